/*
 * Shows the signed-in user's membership rank page. On each resume it fetches the member record
 * through ApiService.getUserMember on the io scheduler and handles the reply on the main thread. A
 * reply with code "99" goes to showRankInfo, which reads rankId and the per-rank target and
 * current counts from its "data" map and stores rankId, progress and maxProgress in fields. It
 * then calls showRankTips and animates a bar whose width is the share progress/maxProgress of the
 * background view. showRankTips reads those same fields, so it must run after they are set, while
 * bgWidth is filled separately when the window gains focus.
 */
package com.zenredor.ticket.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSONObject;
import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.status.StatusBarHelper;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;

import java.util.Map;

public class MyVip2Activity extends BaseActivity {

    /**
     * Views injected by ButterKnife from the ids in activity_my_vip2; tvTip1 to tvTip7 are the
     * rows of the upgrade-condition and benefit lists that showRankTips fills per rank.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.view_front)
    View viewFront;
    @BindView(R.id.ll_option)
    LinearLayout llOption;
    @BindView(R.id.tv_option)
    TextView tvOption;
    @BindView(R.id.tv_quanyi)
    TextView tvQuanyi;
    @BindView(R.id.banner)
    ImageView ivBanner;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;
    @BindView(R.id.tv_tip4)
    TextView tvTip4;
    @BindView(R.id.tv_tip5)
    TextView tvTip5;
    @BindView(R.id.tv_tip6)
    TextView tvTip6;
    @BindView(R.id.tv_tip7)
    TextView tvTip7;
    /**
     * Pixel width of viewBg, captured in onWindowFocusChanged; it stays 0 until the window first
     * gains focus, and each animation frame reads whatever value it holds at that moment.
     */
    private int bgWidth;
    /**
     * Kept so onDestroy can cancel a running animation; each call of startProgressAnimation
     * replaces it with a new animator.
     */
    private ValueAnimator progressAnimator;
    /** 最大进度 */
    private int maxProgress = 300;
    /** 当前进度 */
    private int progress = 50;
    /**
     * Layout params of viewFront, reused by every animation frame so that only the width changes
     * before they are applied again.
     */
    private RelativeLayout.LayoutParams frontLayoutParams;
    /**
     * Hook values returned to BaseActivity; only hasLoading returns true, which matches the
     * showLoading and hideLoading calls around the request.
     */
    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_vip2;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        // Sizes the fake_status_bar view to the status bar height so the content starts below it
        // once the status bar is made transparent on the next line.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, StatusBarHelper.getStatusBarHeight(this));
        findViewCast(R.id.fake_status_bar).setLayoutParams(params);
        StatusBarHelper.setTransparent(this, null);
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onResult(Object state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only on first creation, so the rank and counts are
        // refreshed when the user returns from another screen such as BuyCardActivity.
        loadRankInfo();
    }

    private void loadRankInfo() {
        App.getInstance().getApiClient().create(ApiService.class).getUserMember()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registers the subscription with the base activity and shows the loading
                        // state before any reply arrives; handleResponse is the matching place
                        // that hides it.
                        addDisposable(disposable);
                        showLoading();
                    }
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        handleResponse(jsonObject);

                    }
                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the base error view is shown with a click listener
                        // that simply runs loadRankInfo again, which subscribes anew and shows
                        // loading again.
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadRankInfo();

                            }
                        });
                    }
                    @Override
                    public void onComplete() {
                    }

                    // Hides loading first so it is cleared whatever the code. Code "99" is the
                    // only one that updates the page; "1002" shows the server message and opens
                    // LoginActivity with the extra logout set to true, started from the activity
                    // on top of the AppContext stack; any other code just shows the message and
                    // leaves the page unchanged.
                    public void handleResponse(JSONObject response) {
                        hideLoading();
                        String code = response.getString("code");
                        if (code.equals("99")) {
                            showRankInfo(response);
                        }
                        else {
                            if (code.equals("1002")){
                                ToastUtils.showToast(response.getString("msg"));
                                startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                            }
                            else {
                                ToastUtils.showToast(response.getString("msg"));
                            }
                        }
                    }
                });
    }

    /**
     * Rank as a string, "" until the first successful reply; showRankInfo sets it, and
     * showRankTips and the banner click read it, so the banner sends "" if tapped before data
     * arrives.
     */
    private String rankId = "";

    /**
     * Reads the "data" map and picks a branch by rankId "0" to "5". Each branch sets the nickname
     * label, the labels at both ends of the bar, and maxProgress and progress from that rank's
     * target and current counts. A rankId outside that set touches none of these, leaving the
     * previous values (at first 50 of 300).
     */
    private void showRankInfo(Map<String, Object> response) {
        Map<String,Object> map = (Map<String, Object>) response.get("data");
        // The id may arrive as a decimal number, so its text is trimmed: 2.0 becomes "2.0" and
        // then "2", which is the form the branches below compare against.
        rankId = (map.get("rankId") + "").replace(".0","");
        String nextRank = map.get("nextRank") + "";

        if (rankId.equals("0")){
            tvNickname.setText("我的等级：路人甲");
            // Rank 0 uses a fixed 0 of 1, so the bar stays empty and the score reads "0/1".
            maxProgress = 1;
            progress = 0;
            tvLeft.setText("路人甲");
            tvRight.setText(nextRank);
        }else if (rankId.equals("1")){
            tvNickname.setText("我的等级：粉丝");

            // Each count is unboxed as a double and truncated to int; the target is the sum of
            // three thresholds and progress the sum of three current counts, e.g. targets 10, 20
            // and 5 give maxProgress 35, and current 4, 6 and 1 give progress 11.
            int oneTeam = (int) ((double) map.get("oneTeam"));
            int oneTeamOrder = (int) ((double) map.get("oneTeamOrder"));
            int oneFansNum = (int) ((double) map.get("oneFansNum"));
            maxProgress = oneTeam + oneTeamOrder + oneFansNum;


            int nowoneTeam = (int) ((double) map.get("nowoneTeam"));
            int nowoneTeamOrder = (int) ((double) map.get("nowoneTeamOrder"));
            int nowoneFansNum = (int) ((double) map.get("nowoneFansNum"));
            progress = nowoneTeam + nowoneTeamOrder + nowoneFansNum;

            tvLeft.setText("粉丝");
            tvRight.setText(nextRank);
        }else if (rankId.equals("2")){
            tvNickname.setText("我的等级：会员");

            // Rank 2 sums two thresholds and two current counts the same way.
            int twoTeamMember = (int) ((double) map.get("twoTeamMember"));
            int twoMember = (int) ((double) map.get("twoMember"));
            maxProgress = twoTeamMember + twoMember;

            int nowtwoTeamMember = (int) ((double) map.get("nowtwoTeamMember"));
            int nowtwoMember = (int) ((double) map.get("nowtwoMember"));
            progress = nowtwoTeamMember + nowtwoMember;

            tvLeft.setText("会员");
            tvRight.setText(nextRank);
        }else if (rankId.equals("3")){
            tvNickname.setText("我的等级：经理");

            // Ranks 3 and 4 each measure a single fans count against that rank's threshold, both
            // reading the current value from nowfansNum.
            int threeFansNum = (int) ((double) map.get("threeFansNum"));
            maxProgress = threeFansNum;

            int nowfansNum = (int) ((double) map.get("nowfansNum"));
            progress = nowfansNum;

            tvLeft.setText("经理");
            tvRight.setText(nextRank);
        }else if (rankId.equals("4")){
            tvNickname.setText("我的等级：总监");

            int fourFansNum = (int) ((double) map.get("fourFansNum"));
            maxProgress = fourFansNum;

            int nowfansNum = (int) ((double) map.get("nowfansNum"));
            progress = nowfansNum;

            tvLeft.setText("总监");
            tvRight.setText(nextRank);
        }else if (rankId.equals("5")){
            tvNickname.setText("我的等级：庄主");

            // For rank 5 both progress and maxProgress are read from fourFansNum, so the bar fills
            // completely and the right label is blank.
            int fourFansNum = (int) ((double) map.get("fourFansNum"));
            maxProgress = fourFansNum;

            int nowfansNum = (int) ((double) map.get("fourFansNum"));
            progress = nowfansNum;

            tvLeft.setText("庄主");
            tvRight.setText("");
        }

        /** 显示权利信息 */
        showRankTips(map);

        // Runs after showRankTips, with both fields already set above; the score shows progress
        // over target, e.g. "11/35".
        tvScore.setText(progress + "/" + maxProgress);
        // progress and maxProgress must be assigned before this call, because the animator takes
        // progress as its end value and reads maxProgress on every frame.
        startProgressAnimation();


        // The avatar comes from the user_head_img preference, not from this reply, cropped to a
        // circle with the default head image as placeholder.
        AppContext.getInstance().getImageLoader()
                .load(AppContext.getContext(), ivHead, PrefsHelper.getString("user_head_img",""), DisplayOptions.newBuilder()
                        .circleCrop()
                        .placeholder(R.mipmap.head)
                        .build());


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The width is read only when focus is gained, since viewBg has been laid out by then;
        // losing focus keeps the last width.
        if (hasFocus){
            bgWidth = viewBg.getWidth();
        }
    }

    /**
     * Animates the front bar from zero to the share progress/maxProgress of bgWidth over 1000 ms,
     * returning early when viewFront is null.
     */
    private void startProgressAnimation() {
        if (viewFront == null){
            return;
        }
        frontLayoutParams = (RelativeLayout.LayoutParams) viewFront.getLayoutParams();
        // The animated value runs from 0 to progress, a count rather than a fraction; each frame
        // turns it into pixels.
        progressAnimator = ValueAnimator.ofFloat(0, progress);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // Float division keeps the fraction: with maxProgress 300, bgWidth 600 and an
                // animated value of 25, width is 25 / 300 × 600 = 50 pixels, and the final frame
                // at progress 50 gives 100 pixels.
                int width = (int) (animatedValue / maxProgress * bgWidth);
                frontLayoutParams.width = width;
                // The params are updated before this check but applied only while the view exists,
                // so a frame arriving after the view is gone changes nothing on screen.
                if (viewFront == null){
                    return;
                }
                viewFront.setLayoutParams(frontLayoutParams);
            }
        });

        progressAnimator.setDuration(1000).start();

    }

    @Override
    protected void onDestroy() {
        // Cancels the animator before the base teardown so its update listener stops touching
        // viewFront, then clears the field.
        if (progressAnimator != null){
            progressAnimator.cancel();
            progressAnimator = null;
        }
        super.onDestroy();

    }

    @OnClick({R.id.banner, R.id.tv_back})
    public void onViewClicked(View view) {
        // Handles the two ids bound above; tv_back simply closes this activity.
        switch (view.getId()) {
            case R.id.banner:
                //这里的rank传给购卡页面
                startActivity(new Intent(this, BuyCardActivity.class).putExtra("rank",rankId));
                break;
            case R.id.tv_back:
                this.finish();
                break;
        }
    }

    /**
     * Fills the upgrade-condition and benefit rows for the rank in rankId, so it depends on
     * showRankInfo having set that field first. Numbers in the condition rows come from the same
     * map, and each inserted number is enlarged 1.3 times and set bold by spans whose start index
     * equals the length of the fixed prefix before it.
     */
    private void showRankTips(Map<String,Object> map) {
        // Concatenation turns a missing key into the text "null", which counts as not "close", so
        // the banner then follows the rank rule alone.
        String appPay = map.get("appPay") + "";

        // The purchase banner is shown for ranks other than 5 unless appPay is "close"; rank 5
        // never shows it.
        if (!rankId.equals("5") && !appPay.equals("close")){
            ivBanner.setVisibility(View.VISIBLE);
        }else {
            ivBanner.setVisibility(View.GONE);
        }
        // Rank 5 has no next level, so the whole upgrade-condition block is hidden for it.
        llOption.setVisibility(rankId.equals("5") ? View.GONE : View.VISIBLE);
        // A tip hidden for an earlier rank is shown again; each rank below hides what it lacks.
        tvTip3.setVisibility(View.VISIBLE);
        tvTip6.setVisibility(View.VISIBLE);
        tvTip7.setVisibility(View.VISIBLE);

        // Rank 0 shows fixed conditions and hides rows 3, 6 and 7, leaving rows 1, 2, 4 and 5.
        if (rankId.equals("0")){
            tvOption.setText("粉丝升级条件");
            tvQuanyi.setText("粉丝权益");
            tvTip3.setVisibility(View.GONE);
            tvTip6.setVisibility(View.GONE);
            tvTip7.setVisibility(View.GONE);

            tvTip1.setText("• 注册成为悦购用户");
            tvTip2.setText("• 成功下首单");
            tvTip4.setText("• 自购享受券后优惠");

            SpannableString tip5 = new SpannableString("• 直接邀请享受分佣比率为15%（例如邀请佣金额为10元，您将享受1.5元佣金奖励）");
            // Index 13 is the length of the prefix "• 直接邀请享受分佣比率为" (bullet, space and eleven
            // characters), so 13 to 16 covers exactly the three characters of "15%"; the same
            // range fits every rate row below, since each rate has two digits.
            tip5.setSpan(new RelativeSizeSpan(1.3f), 13, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip5.setSpan(new StyleSpan(Typeface.BOLD), 13, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip5.setText(tip5);

        }else if (rankId.equals("1")){
            tvOption.setText("会员升级条件");
            tvQuanyi.setText("会员权益");
            tvTip7.setVisibility(View.GONE);

            // Numbers become text the same way as rankId, so 10.0 shows as "10".
            String oneFansNum = (map.get("oneFansNum") + "").replace(".0", "");
            String oneTeam = (map.get("oneTeam") + "").replace(".0", "");
            String oneTeamOrder = (map.get("oneTeamOrder") + "").replace(".0", "");


            SpannableString tip1 = new SpannableString("• 直接邀请粉丝数达" + oneFansNum + "人");
            // The prefix "• 直接邀请粉丝数达" has 10 characters, so with oneFansNum "10" the span covers
            // indices 10 to 12, the two digits, leaving "人" plain.
            tip1.setSpan(new RelativeSizeSpan(1.3f), 10, 10 + oneFansNum.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip1.setSpan(new StyleSpan(Typeface.BOLD), 10, 10 + oneFansNum.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip1.setText(tip1);

            SpannableString tip2 = new SpannableString("• 团队总粉丝数达" + oneTeam + "人");
            // The prefix "• 团队总粉丝数达" has 9 characters, so the span starts at 9 and is as long as
            // the number text.
            tip2.setSpan(new RelativeSizeSpan(1.3f), 9, 9 + oneTeam.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip2.setSpan(new StyleSpan(Typeface.BOLD), 9, 9 + oneTeam.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip2.setText(tip2);

            SpannableString tip3 = new SpannableString("• 团队粉丝中有" + oneTeamOrder + "人下首单");
            // The prefix "• 团队粉丝中有" has 8 characters; the span ends before "人下首单".
            tip3.setSpan(new RelativeSizeSpan(1.3f), 8, 8 + oneTeamOrder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip3.setSpan(new StyleSpan(Typeface.BOLD), 8, 8 + oneTeamOrder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip3.setText(tip3);

            tvTip4.setText("• 自购享受券后优惠");

            SpannableString tip5 = new SpannableString("• 直接邀请享受分佣比率为25%（例如邀请佣金额为10元，您将享受2.5元佣金奖励）");
            tip5.setSpan(new RelativeSizeSpan(1.3f), 13, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip5.setSpan(new StyleSpan(Typeface.BOLD), 13, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip5.setText(tip5);

            SpannableString tip6 = new SpannableString("• 公司从利润中提取15%作为团队管理奖励");
            // The prefix "• 公司从利润中提取" has 10 characters, so 10 to 13 covers the two-digit rate and
            // the percent sign.
            tip6.setSpan(new RelativeSizeSpan(1.3f), 10, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip6.setSpan(new StyleSpan(Typeface.BOLD), 10, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip6.setText(tip6);
        }else if (rankId.equals("2")){
            tvOption.setText("经理升级条件");
            tvQuanyi.setText("经理权益");
            // Rank 2 has only two conditions, so row 3 is hidden along with row 7.
            tvTip3.setVisibility(View.GONE);
            tvTip7.setVisibility(View.GONE);

            String twoMember = (map.get("twoMember") + "").replace(".0", "");
            String twoTeamMember = (map.get("twoTeamMember") + "").replace(".0", "");

            SpannableString tip1 = new SpannableString("• 直接邀请会员数达" + twoMember + "人");
            tip1.setSpan(new RelativeSizeSpan(1.3f), 10, 10 + twoMember.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip1.setSpan(new StyleSpan(Typeface.BOLD), 10, 10 + twoMember.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip1.setText(tip1);

            SpannableString tip2 = new SpannableString("• 团队总会员数达" + twoTeamMember + "人");
            tip2.setSpan(new RelativeSizeSpan(1.3f), 9, 9 + twoTeamMember.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip2.setSpan(new StyleSpan(Typeface.BOLD), 9, 9 + twoTeamMember.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip2.setText(tip2);

            tvTip4.setText("• 自购享受券后优惠");

            SpannableString tip5 = new SpannableString("• 直接邀请享受分佣比率为30%（例如邀请佣金额为10元，您将享受3元佣金奖励）");
            tip5.setSpan(new RelativeSizeSpan(1.3f), 13, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip5.setSpan(new StyleSpan(Typeface.BOLD), 13, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip5.setText(tip5);

            SpannableString tip6 = new SpannableString("• 公司从利润中提取20%作为团队管理奖励");
            tip6.setSpan(new RelativeSizeSpan(1.3f), 10, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip6.setSpan(new StyleSpan(Typeface.BOLD), 10, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip6.setText(tip6);


        }else if (rankId.equals("3")){
            tvOption.setText("总监升级条件");
            tvQuanyi.setText("总监权益");

            String threeFansNum = (map.get("threeFansNum") + "").replace(".0", "");
            String threeAmount = (map.get("threeAmount") + "").replace(".0", "");

            SpannableString tip1 = new SpannableString("• 粉丝总数达" + threeFansNum + "人");
            // The prefix "• 粉丝总数达" has 7 characters; the amount row below starts at 9 and its span
            // ends before "万元".
            tip1.setSpan(new RelativeSizeSpan(1.3f), 7, 7 + threeFansNum.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip1.setSpan(new StyleSpan(Typeface.BOLD), 7, 7 + threeFansNum.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip1.setText(tip1);

            SpannableString tip2 = new SpannableString("• 团队销售总额达" + threeAmount + "万元");
            tip2.setSpan(new RelativeSizeSpan(1.3f), 9, 9 + threeAmount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip2.setSpan(new StyleSpan(Typeface.BOLD), 9, 9 + threeAmount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip2.setText(tip2);

            tvTip3.setText("• 购买权益礼包直升总监");

            tvTip4.setText("• 自购享受券后优惠");

            SpannableString tip5 = new SpannableString("• 直接邀请享受分佣比率为45%（例如邀请佣金额为10元，您将享受4.5元佣金奖励）");
            tip5.setSpan(new RelativeSizeSpan(1.3f), 13, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip5.setSpan(new StyleSpan(Typeface.BOLD), 13, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip5.setText(tip5);

            SpannableString tip6 = new SpannableString("• 公司从利润中提取30%作为团队管理奖励");
            tip6.setSpan(new RelativeSizeSpan(1.3f), 10, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip6.setSpan(new StyleSpan(Typeface.BOLD), 10, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip6.setText(tip6);

            // Rows 3 and 7 stay visible for ranks 3 and 4, having been reset to visible at the top
            // of this method.
            tvTip7.setText("本团队推广自品牌");


        }else if (rankId.equals("4")){
            tvOption.setText("庄主升级条件");
            tvQuanyi.setText("庄主权益");

            String fourFansNum = (map.get("fourFansNum") + "").replace(".0", "");
            String fourAmount = (map.get("fourAmount") + "").replace(".0", "");


            SpannableString tip1 = new SpannableString("• 粉丝总数达" + fourFansNum + "人");
            tip1.setSpan(new RelativeSizeSpan(1.3f), 7, 7 + fourFansNum.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip1.setSpan(new StyleSpan(Typeface.BOLD), 7, 7 + fourFansNum.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip1.setText(tip1);

            SpannableString tip2 = new SpannableString("• 团队销售总额达" + fourAmount + "万元");
            tip2.setSpan(new RelativeSizeSpan(1.3f), 9, 9 + fourAmount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip2.setSpan(new StyleSpan(Typeface.BOLD), 9, 9 + fourAmount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip2.setText(tip2);

            tvTip3.setText("• 购买权益礼包抢滩悦购");

            tvTip4.setText("• 自购享受券后优惠");

            SpannableString tip5 = new SpannableString("• 直接邀请享受分佣比率为60%（例如邀请佣金额为10元，您将享受6元佣金奖励）");
            tip5.setSpan(new RelativeSizeSpan(1.3f), 13, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip5.setSpan(new StyleSpan(Typeface.BOLD), 13, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip5.setText(tip5);

            SpannableString tip6 = new SpannableString("• 公司从利润中提取40%作为团队管理奖励");
            tip6.setSpan(new RelativeSizeSpan(1.3f), 10, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip6.setSpan(new StyleSpan(Typeface.BOLD), 10, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip6.setText(tip6);

            tvTip7.setText("全平台推广自品牌");

        }else if (rankId.equals("5")){

            // Only the benefit rows are rewritten for rank 5, because the condition block is
            // hidden above; rows 1 to 3 keep whatever text they already hold.
            tvQuanyi.setText("庄主权益");
            tvTip4.setText("• 自购享受券后优惠");

            SpannableString tip5 = new SpannableString("• 直接邀请享受分佣比率为60%（例如邀请佣金额为10元，您将享受6元佣金奖励）");
            tip5.setSpan(new RelativeSizeSpan(1.3f), 13, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip5.setSpan(new StyleSpan(Typeface.BOLD), 13, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip5.setText(tip5);

            SpannableString tip6 = new SpannableString("• 公司从利润中提取40%作为团队管理奖励");
            tip6.setSpan(new RelativeSizeSpan(1.3f), 10, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set size
            tip6.setSpan(new StyleSpan(Typeface.BOLD), 10, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// set bold
            tvTip6.setText(tip6);

            tvTip7.setText("全平台推广自品牌");


        }

    }


}
