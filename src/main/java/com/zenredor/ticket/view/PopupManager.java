/*
 * Builds and shows a set of modal popups for one Activity through a single reused Dialog. Each
 * show method inflates a layout, wires its buttons, replaces the dialog's content view and shows
 * it. Button handlers dismiss first, then either start another screen or notify a listener
 * registered through a setter; a listener that is null is skipped. The agreement popup keeps its
 * tab choice and consent flag in instance fields, and AgreementClickListener changes them through
 * updateSelection. The invite-rank popup turns a member map of upgrade targets and current counts
 * into highlighted text and a proportional progress bar, then records the day it was shown.
 */
package com.zenredor.ticket.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.util.CustomerServiceUtils;
import com.zenredor.commonlibrary.util.DisplayUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.ticket.R;
import com.zenredor.ticket.ui.activity.SearchResultActivity;
import com.zenredor.ticket.ui.activity.WebActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

public class PopupManager {


    /**
     * One Dialog serves every popup, so showing a new popup swaps the content of the same window
     * instead of opening a second one.
     */
    private Dialog dialog;
    private Activity activity;
    private Callback callback;
    private FansConfirmListener fansListener;
    private BuyListener buyListener;
    private InviteListener inviteListener;
    private HongbaoListener hongbaoListener;
    /**
     * Consent flag for the agreement popup: showAgreementPopup resets it to true on each call, the
     * agreement row flips it, and the buy button refuses to go on while it is false.
     */
    private boolean agreed = true;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public PopupManager(Activity activity) {
        this.activity = activity;
        // Created once with the NoDialogTitle style; every show method reuses this instance.
        dialog = new Dialog(activity, R.style.NoDialogTitle);
    }

    public void showSearchPopup(String content) {
        View v = LayoutInflater.from(activity).inflate(R.layout.pop_search, null);
        TextView tv_content = v.findViewById(R.id.tv_content);
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        TextView tv_search = v.findViewById(R.id.tv_search);
        tv_content.setText(content);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The text shown in the popup is passed on unchanged as the "keyword" extra, so
                // the search screen queries exactly what the user saw.
                activity.startActivity(new Intent(activity, SearchResultActivity.class).putExtra("keyword", content));
            }
        });
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    public void setFansListener(FansConfirmListener listener) {
        this.fansListener = listener;
    }

    public void showInvitePopup(String imgUrl, String nickname, String fans_num) {
        View v = LayoutInflater.from(activity).inflate(R.layout.pop_select_invite, null);
        CircleImageView iv_head = v.findViewById(R.id.iv_head);
        TextView tv_confirm = v.findViewById(R.id.tv_confirm);
        TextView tv_nickname = v.findViewById(R.id.tv_nickname);
        TextView tv_fans_num = v.findViewById(R.id.tv_fans_num);
        tv_nickname.setText(nickname);
        // String concatenation means a null fans_num is shown as the word null after the prefix.
        tv_fans_num.setText("粉丝数" + fans_num);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (fansListener != null) {
                    fansListener.onConfirm();
                }
            }
        });
        // The avatar is loaded through the app-wide image loader with the application context,
        // center-cropped, with the placeholder shown until the image arrives.
        AppContext.getInstance().getImageLoader().load(AppContext.getContext(), iv_head, imgUrl,
                DisplayOptions.newBuilder().centerCrop()
                        .placeholder(R.mipmap.place).build());

        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }


    /**
     * Centred popup whose button dismisses and opens the given url in WebActivity; the close icon
     * only dismisses.
     */
    public void showAuthenPopup(String url){
        View v= LayoutInflater.from(activity).inflate(R.layout.pop_alert_taobao_authen,null);
        v.findViewById(R.id.iv_close).setOnClickListener(view -> dialog.dismiss());
        v.findViewById(R.id.btn_authen).setOnClickListener(view -> {
            dialog.dismiss();
            WebActivity.launch(activity,url);
        });
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }
    /**
     * Centred popup whose button dismisses and then starts a chat through
     * CustomerServiceUtils.startChat; the close icon only dismisses.
     */
    public void showKefuPopup(){
        View v = LayoutInflater.from(activity).inflate(R.layout.pop_kefu, null);
        v.findViewById(R.id.iv_close).setOnClickListener(view -> dialog.dismiss());
        v.findViewById(R.id.tv_zixun).setOnClickListener(view -> {
            dialog.dismiss();
            CustomerServiceUtils.startChat(activity);
        });
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    public void setBuyListener(BuyListener listener) {
        this.buyListener = listener;
    }

    /**
     * Selected tab of the agreement popup: true for the second tab (tv2, v2), false for the first.
     * The buy button hands its current value to BuyListener.onBuy.
     */
    private boolean checked;

    public void showAgreementPopup(boolean isLogin) {
        View v = LayoutInflater.from(activity).inflate(R.layout.pop_quanyika, null);

        TextView tv1 = v.findViewById(R.id.tv1);
        TextView tv2 = v.findViewById(R.id.tv2);
        View v1 = v.findViewById(R.id.v1);
        View v2 = v.findViewById(R.id.v2);
        ImageView iv_xieyi = v.findViewById(R.id.iv_xieyi);
        TextView tv_xieyi = v.findViewById(R.id.tv_xieyi);

        agreed = true;
        // The starting tab follows isLogin: true starts on the second tab, false on the first.
        checked = isLogin;

        // The selected tab shows its bar and 18sp text. The other hides its bar and drops to 15sp;
        // INVISIBLE keeps the bar's space, so the layout does not shift. The same four lines
        // repeat in both click paths.
        v1.setVisibility(checked ? View.INVISIBLE : View.VISIBLE);
        v2.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        tv1.setTextSize(checked ? 15 : 18);
        tv2.setTextSize(checked ? 18 : 15);

        // isLogin is captured here and not re-read, so the first tab's behaviour stays fixed for
        // the life of this popup view.
        View.OnClickListener listener = new AgreementClickListener(this, isLogin, v1, v2, tv1, tv2);
        tv1.setOnClickListener(listener);

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second tab can always be selected, whatever isLogin was.
                checked = true;
                v1.setVisibility(checked ? View.INVISIBLE : View.VISIBLE);
                v2.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
                tv1.setTextSize(checked ? 15 : 18);
                tv2.setTextSize(checked ? 18 : 15);
            }
        });

        v.findViewById(R.id.iv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With consent off, a toast is shown and the dialog stays open. Otherwise the
                // dialog is dismissed and the current tab is reported.
                if(!agreed){
                    ToastUtils.showToast("请先阅读并同意协议");
                    return;
                }
                dialog.dismiss();
                if (buyListener != null) {
                   buyListener.onBuy(checked);
                }
            }
        });

        v.findViewById(R.id.ll_xieyi).setOnClickListener(view -> {
            // The icon is picked from the value before the flip: agreed true shows the unselected
            // icon and then becomes false, so the icon and the flag stay in step.
            iv_xieyi.setImageResource(agreed? R.mipmap.quanyi_button_unselect:R.mipmap.quanyi_button_select);
            agreed = !agreed;
        });

        SpannableString spannableString = new SpannableString("我已阅读并同意喵庄权益卡购买协议");
        // Index 7 is just past the seven-character consent prefix, so the clickable range runs
        // from the agreement title to the end of the string.
        int start = 7;
        int end = spannableString.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.launch(activity, "http://shop.example/html/purchaseAgreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Tinted yellow with no underline, so the link reads as highlighted text rather
                // than a default link.
                ds.setColor(Color.parseColor("#FFD900"));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_xieyi.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would be drawn but would never receive
        // taps.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Called by AgreementClickListener when the first tab is tapped. isLogin is the value captured
     * when the popup was built. If it is true, only a toast is shown and the tabs stay as they
     * are. If it is false, the first tab is selected and checked becomes false, so a later buy
     * reports that tab.
     */
    final void updateSelection(boolean isLogin, View v1, View v2, TextView tv1, TextView tv2, View view) {
        if (isLogin) {
            ToastUtils.showToast("您目前已成为总监");
        } else {
            checked = false;
            v1.setVisibility(checked ? View.INVISIBLE : View.VISIBLE);
            v2.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            tv1.setTextSize(checked ? 15 : 18);
            tv2.setTextSize(checked ? 18 : 15);
        }
    }

    /**
     * Shows the bottom-anchored upgrade popup for the member's current rank. Numeric map values
     * must be Doubles for the (double) casts to unbox. Ranks 0 to 4 each fill in texts, enlarged
     * spans and the progress bar. Any other rankId leaves only the shared caption and the
     * nicknames set, with the invite button still wired.
     */
    public void showInviteRankPopup(Map<String, Object> member) {
        View v = LayoutInflater.from(activity).inflate(R.layout.pop_invite, null);
        TextView tv_tip1 = v.findViewById(R.id.tv_tip1);
        TextView tv_name1 = v.findViewById(R.id.tv_name1);
        TextView tv_talk1 = v.findViewById(R.id.tv_talk1);

        TextView tv_tip2 = v.findViewById(R.id.tv_tip2);
        TextView tv_name2 = v.findViewById(R.id.tv_name2);
        TextView tv_talk2 = v.findViewById(R.id.tv_talk2);

        // Both name fields show the stored nickname, or an empty string if none is stored.
        tv_name1.setText(PrefsHelper.getString("user_nickname", ""));
        tv_name2.setText(PrefsHelper.getString("user_nickname", ""));

        TextView tv_option = v.findViewById(R.id.tv_option);
        TextView tv_progress = v.findViewById(R.id.tv_progress);

        View view_bg = v.findViewById(R.id.view_bg);
        View view_progress = v.findViewById(R.id.view_progress);

        // This is the declared width from the layout params, not a measured one; the progress bar
        // is sized as a fraction of it.
        int width = view_bg.getLayoutParams().width;
        ViewGroup.LayoutParams layoutParams = view_progress.getLayoutParams();

        tv_tip1.setText("自购享受\n券后优惠");

        // Concatenating with "" turns a Double 2.0 into "2.0", and replace strips ".0" to give
        // "2". A missing key yields "null", which matches no branch.
        String rankId = ("" + member.get("rankId")).replace(".0", "");
        String nowfansNum = ("" + member.get("nowfansNum")).replace(".0", "");

        if (rankId.equals("0")) {
            tv_option.setText("升级粉丝 享受特权");
            tv_tip2.setText("享受直接邀请\n人佣金的15%");

            SpannableString sp = new SpannableString("特大好消息，注册成为喵庄用户并成功下首单即可成为粉丝");
            // Enlarges characters 17 to 21 of the fixed sentence by 1.2x.
            sp.setSpan(new RelativeSizeSpan(1.2f), 17, 22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_talk1.setText(sp);
            tv_talk2.setText("成为粉丝后 自购少花钱，分享多赚金");

            SpannableString sp1 = new SpannableString("注册喵庄，成功下单华丽升级");
            // Colours the four characters that start at index 5 of the fixed caption.
            sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4D50")), 5, 5 + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_progress.setText(sp1);

            // Rank 0 has no numeric target, so the bar is collapsed to zero width.
            layoutParams.width = 0;
            view_progress.setLayoutParams(layoutParams);

        } else if (rankId.equals("1")) {
            tv_option.setText("升级会员 享受特权");
            tv_tip2.setText("享受直接邀请\n人佣金的25%");
            // Rank 1 has three targets: direct fans, team fans and team members with a first
            // order. The current values of all three are summed into nowoneTeam.
            int oneTeam = (int) ((double) member.get("oneTeam"));
            int oneTeamOrder = (int) ((double) member.get("oneTeamOrder"));
            int oneFansNum = (int) ((double) member.get("oneFansNum"));
            int nowoneTeam = (int) ((double) member.get("nowoneTeam"))
                    + (int) ((double) member.get("nowoneTeamOrder"))
                    + (int) ((double) member.get("nowoneFansNum"));

            SpannableString sp = new SpannableString("特大好消息 直邀粉丝数达" + oneFansNum + "人，团队粉丝数达"
                    + oneTeam + "人，团队粉丝中有" + oneTeamOrder + "人下首单即可成为会员");
            // The offsets follow the fixed text: 12 characters come before the first number, and
            // each connecting phrase is 8 characters. With oneFansNum=5, oneTeam=10 and
            // oneTeamOrder=2, the enlarged ranges are [12,13), [21,23) and [31,32).
            sp.setSpan(new RelativeSizeSpan(1.2f), 12, 12 + ("" + oneFansNum).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(new RelativeSizeSpan(1.2f), 12 + 8 + ("" + oneFansNum).length(), 12 + 8 + ("" + oneFansNum).length() + ("" + oneTeam).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(new RelativeSizeSpan(1.2f), 12 + 16 + ("" + oneFansNum).length() + ("" + oneTeam).length(), 12 + 16 + ("" + oneFansNum).length() + ("" + oneTeam).length() + ("" + oneTeamOrder).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_talk1.setText(sp);
            tv_talk2.setText("成为会员后 自购少花钱，分享多赚金");

            // Example: oneFansNum=5, oneTeam=10, oneTeamOrder=2 and a combined current count of 7
            // give total=17 and subNum=17-7=10; the progress ratio below is 7/17.
            int total = oneFansNum + oneTeam + oneTeamOrder;
            // Goes negative when the current sum is already past the combined target, and is shown
            // as it is.
            int subNum = total - nowoneTeam;

            try {
                SpannableString sp1 = new SpannableString("已有粉丝" + nowoneTeam + "人，还差" + subNum + "粉丝华丽升级");
                // The prefix and the middle phrase are four characters each, so subNum starts at
                // len(nowoneTeam)+8. The end adds two more, so the colour covers the remaining
                // count and the two characters after it. With nowoneTeam=7 and subNum=10, the
                // range is [9,13).
                sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4D50")), ("" + nowoneTeam).length() + 8, ("" + nowoneTeam).length() + 10 + String.valueOf(subNum).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_progress.setText(sp1);

                // The ratio scales the track width: 7/17 ≈ 0.412 on a 300px track gives (int)123.5
                // = 123px. A ratio of exactly 0 falls back to a 16dp stub so the bar stays
                // visible.
                float progress = Float.parseFloat("" + nowoneTeam) / Float.parseFloat("" + total);
                if (progress == 0) {
                    layoutParams.width = DisplayUtils.dpToPx(activity, 16.0F);
                } else {
                    layoutParams.width = (int) (progress * width);
                }
                view_progress.setLayoutParams(layoutParams);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (rankId.equals("2")) {
            tv_option.setText("升级经理 享受特权");
            tv_tip2.setText("享受直接邀请\n人佣金的30%");

            // Rank 2 has two targets, direct members and team members; their current counts are
            // summed for the progress line.
            int twoMember = (int) ((double) member.get("twoMember"));
            int twoTeamMember = (int) ((double) member.get("twoTeamMember"));
            int nowtwoMember = (int) ((double) member.get("nowtwoMember")) + (int) ((double) member.get("nowtwoTeamMember"));

            SpannableString sp = new SpannableString("特大好消息 直邀会员数达" + twoMember + "人，团队总会员数达"
                    + twoTeamMember + "人即可成为经理");
            // 12 characters come before the first number and the connecting phrase is 9
            // characters. With twoMember=3 and twoTeamMember=20, the ranges are [12,13) and
            // [22,24).
            sp.setSpan(new RelativeSizeSpan(1.2f), 12, 12 + ("" + twoMember).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(new RelativeSizeSpan(1.2f), 12 + 9 + ("" + twoMember).length(), 12 + 9 + ("" + twoMember).length() + ("" + twoTeamMember).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_talk1.setText(sp);
            tv_talk2.setText("成为经理后 自购少花钱，分享多赚金");

            int total = twoMember + twoTeamMember;
            int subNum = total - nowtwoMember;

            try {
                SpannableString sp1 = new SpannableString("已有会员" + nowtwoMember + "人，还差" + subNum + "会员华丽升级");
                sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4D50")), ("" + nowtwoMember).length() + 8, ("" + nowtwoMember).length() + 10 + String.valueOf(subNum).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_progress.setText(sp1);

                // Same sizing rule as rank 1: current members over the combined target, with the
                // 16dp minimum when nothing has been reached yet.
                float progress = Float.parseFloat("" + nowtwoMember) / Float.parseFloat("" + total);
                if (progress == 0) {
                    layoutParams.width = DisplayUtils.dpToPx(activity, 16.0F);
                } else {
                    layoutParams.width = (int) (progress * width);
                }
                view_progress.setLayoutParams(layoutParams);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (rankId.equals("3")) {
            tv_option.setText("升级总监 享受特权");
            tv_tip2.setText("享受直接邀请\n人佣金的45%");

            // Ranks 3 and 4 keep their targets as strings and compare them with nowfansNum, which
            // was read once above.
            String threeFansNum = ("" + member.get("threeFansNum")).replace(".0", "");
            String threeAmount = ("" + member.get("threeAmount")).replace(".0", "");
            SpannableString sp = new SpannableString("特大好消息 粉丝总数达" + threeFansNum + "人，团队销售总额达"
                    + threeAmount + "万元即可成为总监");
            sp.setSpan(new RelativeSizeSpan(1.2f), 11, 11 + threeFansNum.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // Here the prefix is 11 characters and the phrase between the numbers is 9. The second
            // span ends two characters after the amount, so the unit that follows is enlarged with
            // it. With threeFansNum="100" and threeAmount="50", the ranges are [11,14) and
            // [23,27).
            sp.setSpan(new RelativeSizeSpan(1.2f), 11 + 9 + threeFansNum.length(), 11 + 11 + threeFansNum.length() + threeAmount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_talk1.setText(sp);
            tv_talk2.setText("成为总监后 自购少花钱，分享多赚金");

            try {
                // Integer.valueOf throws NumberFormatException on text that is not an integer,
                // such as "null" or "12.5". The catch then leaves the progress caption and the bar
                // as inflated.
                int subNum = Integer.valueOf(threeFansNum) - Integer.valueOf(nowfansNum);
                SpannableString sp1 = new SpannableString("已有粉丝" + nowfansNum + "人，还差" +
                        subNum + "粉丝华丽升级");
                sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4D50")),
                        nowfansNum.length() + 8,
                        nowfansNum.length() + 10 + String.valueOf(subNum).length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_progress.setText(sp1);
                // Float division of current fans by target fans. A result of exactly 0 gets the
                // 16dp minimum width.
                float progress = Float.parseFloat(nowfansNum) / Float.parseFloat(threeFansNum);
                if (progress == 0) {
                    layoutParams.width = DisplayUtils.dpToPx(activity, 16.0F);
                } else {
                    layoutParams.width = (int) (progress * width);
                }
                view_progress.setLayoutParams(layoutParams);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (rankId.equals("4")) {
            tv_option.setText("升级庄主 享受特权");
            tv_tip2.setText("享受直接邀请\n人佣金的60%");

            // Rank 4 mirrors rank 3 with its own targets; the span and progress arithmetic is the
            // same.
            String fourFansNum = ("" + member.get("fourFansNum")).replace(".0", "");
            String fourAmount = ("" + member.get("fourAmount")).replace(".0", "");
            SpannableString sp = new SpannableString("特大好消息 粉丝总数达" + fourFansNum + "人，团队销售总额达"
                    + fourAmount + "万元即可成为庄主");
            sp.setSpan(new RelativeSizeSpan(1.2f), 11, 11 + fourFansNum.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(new RelativeSizeSpan(1.2f), 11 + 9 + fourFansNum.length(), 11 + 11 + fourFansNum.length() + fourAmount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_talk1.setText(sp);
            tv_talk2.setText("成为庄主后 自购少花钱，分享多赚金");

            try {
                int subNum = Integer.valueOf(fourFansNum) - Integer.valueOf(nowfansNum);
                SpannableString sp1 = new SpannableString("已有粉丝" + nowfansNum + "人，还差" +
                        subNum + "粉丝华丽升级");
                sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4D50")),
                        nowfansNum.length() + 8,
                        nowfansNum.length() + 10 + String.valueOf(subNum).length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_progress.setText(sp1);
                float progress = Float.parseFloat(nowfansNum) / Float.parseFloat(fourFansNum);
                if (progress == 0) {
                    layoutParams.width = DisplayUtils.dpToPx(activity, 16.0F);
                } else {
                    layoutParams.width = (int) (progress * width);
                }
                view_progress.setLayoutParams(layoutParams);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        v.findViewById(R.id.btn_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wired for every rank. It dismisses before notifying the invite listener, if one
                // is set.
                dialog.dismiss();
                if (inviteListener != null) {
                    inviteListener.onInvite();
                }
            }
        });

        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        // Remember the day (GMT+8) this popup was last shown
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Pinning the zone makes the stored yyyy-MM-dd string independent of the device's own time
        // zone.
        day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        PrefsHelper.put("pop_invite_date", day.format(Calendar.getInstance().getTime()));
    }

    public void setInviteListener(InviteListener listener) {
        this.inviteListener = listener;
    }

    public void setHongbaoListener(HongbaoListener listener) {
        this.hongbaoListener = listener;
    }

    /**
     * Centred popup that cannot be cancelled, so back presses and outside taps do not close it.
     * Only the close icon and the claim button dismiss it, and each then calls its own
     * HongbaoListener method.
     */
    public void showHongbaoPopup() {
        View v = LayoutInflater.from(activity).inflate(R.layout.pop_hongbao, null);
        v.findViewById(R.id.iv_close).setOnClickListener(view -> {
            dialog.dismiss();
            if (hongbaoListener != null) {
                hongbaoListener.onClose();
            }
        });
        v.findViewById(R.id.btn_lingqu).setOnClickListener(view -> {
            dialog.dismiss();
            if (hongbaoListener != null) {
                hongbaoListener.onClaim();
            }
        });
        dialog.setContentView(v);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    public interface Callback {
        void onAction();
    }

    public interface FansConfirmListener {
        void onConfirm();
    }

    /**
     * checked is the tab selected when buy is tapped: true for the second tab, false for the
     * first.
     */
    public interface BuyListener {
        void onBuy(boolean checked);
    }

    public interface InviteListener {
        void onInvite();
    }

    /**
     * Each method runs after the dialog has been dismissed by its matching button.
     */
    public interface HongbaoListener {
        void onClaim();
        void onClose();
    }
}
