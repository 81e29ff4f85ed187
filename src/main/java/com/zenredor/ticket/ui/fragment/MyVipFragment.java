/*
 * Shows the user's membership rank, the tasks needed to reach the next rank and a progress bar
 * toward it. Each page start calls loadMemberInfo, which fetches member data off the main thread.
 * A successful reply flows through bindVipData, which stores the thresholds and current counts in
 * fields and sets rankId, then bindLevelTips, which fills the task rows and estimate texts, then
 * animateProgress. The click listeners set up in initView read rankId later, so taps before the
 * first reply pass an empty rank.
 */
package com.zenredor.ticket.ui.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSONObject;
import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseFragment;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.ui.activity.BuyCardActivity;
import com.zenredor.ticket.ui.activity.LoginActivity;
import com.zenredor.ticket.ui.activity.MainActivity;

import java.util.Map;

public class MyVipFragment extends BaseFragment {
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.view_front)
    View viewFront;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.btn_upgrade)
    TextView btnUpgrade;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_ticket)
    TextView tvTicket;
    @BindView(R.id.tv_example)
    TextView tvExample;
    @BindView(R.id.ll_option)
    LinearLayout llOption;
    @BindView(R.id.ll_team)
    LinearLayout llTeam;
    @BindView(R.id.income_left)
    TextView incomeLeft;
    @BindView(R.id.team_income_left)
    TextView teamIncomeLeft;
    @BindView(R.id.income_right)
    TextView incomeRight;
    @BindView(R.id.team_income_right)
    TextView teamIncomeRight;
    @BindView(R.id.level_left)
    TextView levelLeft;
    @BindView(R.id.level_right)
    TextView levelRight;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;
    @BindView(R.id.tv_state1)
    TextView tvState1;
    @BindView(R.id.tv_state2)
    TextView tvState2;
    @BindView(R.id.tv_state3)
    TextView tvState3;
    @BindView(R.id.ll_team_top)
    LinearLayout llTeamTop;
    @BindView(R.id.rl_team)
    RelativeLayout rlTeam;
    @BindView(R.id.tv_team_example)
    TextView tvTeamExample;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.iv_good)
    ImageView ivGood;
    @BindView(R.id.tv_tmall_price)
    TextView tvTmallPrice;
    @BindView(R.id.tv_ticket_price)
    TextView tvTicketPrice;
    /**
     * Defaults used until a reply arrives, and kept for any rankId outside "0" to "5", since
     * bindVipData only overwrites these two in those branches.
     */
    private long scoreMax = 300; //最大积分
    private long scoreCurrent = 50; //当前积分
    /**
     * Cached layout params of the front bar; the animator mutates its width on each frame and
     * reapplies it.
     */
    private RelativeLayout.LayoutParams frontLayoutParams;
    /**
     * Width of the background bar in pixels, re-read every animation frame and used as the upper
     * bound for the front bar.
     */
    private int bgWidth;
    private ValueAnimator progressAnimator;

    private MainActivity mainActivity;
    Unbinder unbinder;
    /**
     * Rank as a decimal string ("0" to "5") built from the server's long value; empty until the
     * first successful load.
     */
    private String rankId = "";
    /**
     * Holds data.get("appPay") joined to "", so a missing key becomes the four-letter text "null",
     * not an empty string.
     */
    private String appPay = "";

    /**
     * Targets for rank 1's three tasks (team fans, team first orders, direct fans); the
     * now-prefixed fields below hold current progress, and the progress bar sums each group.
     */
    private long oneTeam;
    private long oneTeamOrder;
    private long oneFansNum;

    private long nowOneTeam;
    private long nowOneTeamOrder;
    private long nowOneFansNum;

    /**
     * Rank 2 targets and progress: team members and directly invited members.
     */
    private long twoTeamMember;
    private long twoMember;
    private long nowTwoTeamMember;
    private long nowTwoMember;

    /**
     * Fan-count target for rank 3, compared against nowFansNum; rank 4 uses fourFansNum against
     * the same current count.
     */
    private long threeFansNum;
    private long nowFansNum;

    private long fourFansNum;

    /**
     * Team sales targets for ranks 3 and 4, both compared against nowSalesAmount, and shown with a
     * 万元 unit in the task text.
     */
    private long threeAmount;
    private long fourAmount;
    private long nowSalesAmount;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mainActivity stays null when the fragment is hosted by any other activity.
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_vip;
    }


    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected boolean hasLoading() {
        return false;
    }

    @Override
    protected void initView() {
        // setFlags replaces the paint's whole flag set with the strike-through flag instead of
        // adding it to the existing flags.
        tvTmallPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvState3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only ranks 3 and 4 react; bindLevelTips turns this state label into a "直接升级"
                // button for exactly those ranks.
                if(rankId.equals("3") || rankId.equals("4")) {
                    // Passes the current rank so the purchase screen knows the starting level.
                    startActivity(new Intent(getActivity(),BuyCardActivity.class).putExtra("rank", rankId));
                    if(!rankId.equals("5") && !appPay.equals("close")) {
                        ToastUtils.showToast("暂未开放");
                    }
                }
            }
        });
        // Opens the purchase screen for every rank, including "" if tapped before the member data
        // has loaded.
        findView(R.id.btn_upgrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),BuyCardActivity.class).putExtra("rank", rankId));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {

    }

    @OnClick(R.id.btn_upgrade)
    public void onViewClicked() {
    }

    @Override
    public void trackPageStart() {
        super.trackPageStart();
        // Member data is re-fetched each time the page start is tracked, so the screen refreshes
        // whenever the user returns to it.
        loadMemberInfo();
    }

    private void loadMemberInfo() {
        // The request runs on the io scheduler and the reply is delivered on the main thread,
        // which the view updates in handleResponse require.
        App.getInstance().getApiClient().create(ApiService.class).getUserMember().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to addDisposable so the fragment's base class
                        // can dispose it.
                        addDisposable(d);
                        showToast("");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The reply is cast straight to fastjson's JSONObject; the API is expected
                        // to return that type.
                        handleResponse((JSONObject) o);
                    }

                    public void handleResponse(JSONObject response) {
                        showEmpty();
                        // Reply codes: "99" means success and binds data, "1002" shows the message
                        // and opens the login screen with logout=true, and any other code only
                        // shows the message.
                        String code = response.getString("code");
                        if(code.equals("99")) {
                            bindVipData(response);
                        }else if(code.equals("1002")){
                            ToastUtils.showToast(response.getString("msg"));
                            // The login screen is started from the top activity on the app's stack
                            // rather than from this fragment.
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getTopActivity(), LoginActivity.class).putExtra("logout",true));
                        }else {
                            ToastUtils.showToast(response.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse error the base class shows the error, and its
                        // retry button calls loadMemberInfo again.
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadMemberInfo();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Every key read here must be present: fastjson's getLong returns a Long, and unboxing a
     * missing (null) value into these long fields throws.
     */
    private void bindVipData(JSONObject response) {
        JSONObject data = response.getJSONObject("data");
        oneTeam = data.getLong("oneTeam");
        oneTeamOrder = data.getLong("oneTeamOrder");
        oneFansNum = data.getLong("oneFansNum");

        nowOneTeam = data.getLong("nowoneTeam");
        nowOneTeamOrder = data.getLong("nowoneTeamOrder");
        nowOneFansNum = data.getLong("nowoneFansNum");

        twoTeamMember = data.getLong("twoTeamMember");
        twoMember = data.getLong("twoMember");
        nowTwoTeamMember = data.getLong("nowtwoTeamMember");
        nowTwoMember = data.getLong("nowtwoMember");

        threeFansNum = data.getLong("threeFansNum");
        nowFansNum = data.getLong("nowfansNum");

        fourFansNum = data.getLong("fourFansNum");

        threeAmount = data.getLong("threeAmount");
        fourAmount = data.getLong("fourAmount");
        nowSalesAmount = data.getLong("nowsalesAmount");

        // Example: a server value of 3 becomes the string "3", which the rank comparisons below
        // and in bindLevelTips rely on.
        rankId = data.getLong("rankId")+"";
        String nextRank = data.getString("nextRank");

        // These three labels show the next rank from the server; rank 5 overwrites them below with
        // its own fixed text.
        tvTop.setText("升级为"+nextRank+" 尊享多项特权");
        tvRight.setText(nextRank);
        tvLevel.setText(nextRank);

        if (rankId.equals("0")) {
            tvNickname.setText("我的等级：路人甲");
            // Rank 0 uses 0 of 1 so the bar stays empty and the score reads "0/1".
            scoreMax = 1;
            scoreCurrent = 0;
            tvLeft.setText("路人甲");
            btnUpgrade.setText("立即升级");
        } else if (rankId.equals("1")) {
            tvNickname.setText("我的等级：粉丝");
            // The bar tracks the sum of all three tasks. Example: targets 100, 20 and 10 with
            // progress 50, 5 and 10 give 65/130, so the bar ends half full.
            scoreMax = oneTeam + oneTeamOrder + oneFansNum;
            scoreCurrent = nowOneTeam + nowOneTeamOrder + nowOneFansNum;
            tvLeft.setText("粉丝");
            btnUpgrade.setText("立即升级");
        } else if (rankId.equals("2")) {
            tvNickname.setText("我的等级：会员");
            scoreMax =  twoTeamMember + twoMember;
            scoreCurrent =  nowTwoTeamMember + nowTwoMember;
            tvLeft.setText("会员");
            btnUpgrade.setText("立即升级");
        } else if (rankId.equals("3")) {
            tvNickname.setText("我的等级：经理");
            scoreMax = threeFansNum;
            scoreCurrent = nowFansNum;
            tvLeft.setText("经理");
            btnUpgrade.setText("立即升级");
        }
        else if (rankId.equals("4")) {
            tvNickname.setText("我的等级：总监");
            scoreMax = fourFansNum;
            scoreCurrent = nowFansNum;
            tvLeft.setText("总监");
            btnUpgrade.setText("立即升级");
        }
        else if (rankId.equals("5")) {
            tvNickname.setText("我的等级：庄主");
            // Current equals max, so the bar animates to full; the left label still shows the
            // rank-4 name.
            scoreMax = fourFansNum;
            scoreCurrent = fourFansNum;
            tvLeft.setText("总监");

            tvTop.setText("升级为庄主 尊享多项特权");
            tvRight.setText("庄主");
            tvLevel.setText("庄主");
            btnUpgrade.setText("感谢有你");
        }

        // Must run before animateProgress. It sets appPay, and the animation reads the scoreMax and
        // scoreCurrent values chosen above.
        bindLevelTips(data);

        // Shows the raw totals, for example "65/130", even if current exceeds max.
        tvScore.setText(scoreCurrent + "/" + scoreMax);

        animateProgress();
    }

    /**
     * 绑定升级信息
     *
     * @param data
     */
    private void bindLevelTips(Map<String, Object> data) {
        // Sets which sections show and writes every text tied to the current rank. descStr and
        // rest get a rank-specific ending, and teamDescStr stays empty for rank 0, so its section
        // is skipped.
        appPay = data.get("appPay")+"";
        // The fixed prefix is exactly 19 characters long; the span at index 19 below styles only
        // the amount appended to it.
        String rest = "按去年用户消费计算，升级后每年预计可省";
        String descStr = "";
        String teamDescStr = "";
        // The task list is hidden at the top rank, and the team section is hidden for rank 0.
        llOption.setVisibility(rankId.equals("5")?(View.GONE):(View.VISIBLE));
        llTeam.setVisibility(rankId.equals("0")?(View.GONE):(View.VISIBLE));
        if (rankId.equals("0")) {
            tvTip3.setVisibility(View.GONE);
            tvState3.setVisibility(View.GONE);

            tvTip1.setText("• 注册成为喵庄用户");
            // Rank 0's first task (registering) is always shown as done.
            setTaskState(1,true);

            tvTip2.setText("• 成功下首单");
            levelLeft.setText("路人甲");
            levelRight.setText("粉丝");

            incomeLeft.setText("预计收益¥19.8");
            incomeRight.setText("预计收益¥22.77");

            descStr = "示例：小明升级后原收益升级约115%";
            rest += "¥3000";
        } else if (rankId.equals("1")) {
            teamIncomeLeft.setText("288~1093元/月");
            teamIncomeRight.setText("2974~4320元/月");

            levelLeft.setText("粉丝");
            levelRight.setText("会员");

            incomeLeft.setText("预计收益¥22.77");
            incomeRight.setText("预计收益¥24.75");

            SpannableString str;
            // The text ends with " (now/target)"; the spans start at "(" and run to the end, so
            // that part is drawn at 75% size in grey. Example: target 10, current 3 gives
            // "(3/10)", 3 + 1 + 2 = 6 characters.
            String tipStr1 ="• 直接邀请粉丝数达"+oneFansNum+"人 ("+nowOneFansNum+"/"+oneFansNum+")";
            str = new SpannableString(tipStr1);
            str.setSpan(new RelativeSizeSpan(0.75f), str.length() - 3 - String.valueOf(nowOneFansNum).length() - String.valueOf(oneFansNum).length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //0.75 代表75%的字体大小
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), str.length() - 3 - String.valueOf(nowOneFansNum).length() - String.valueOf(oneFansNum).length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 设置字体颜色
            tvTip1.setText(str);
            // A task counts as done once progress reaches or passes its target.
            setTaskState(1,nowOneFansNum>=oneFansNum);

            SpannableString str2;
            String tipStr2 ="• 团队总粉丝数达"+oneTeam+"人 ("+nowOneTeam+"/"+oneTeam+")";
            str2 = new SpannableString(tipStr2);
            str2.setSpan(new RelativeSizeSpan(0.75f), str2.length() - 3 - String.valueOf(nowOneTeam).length() - String.valueOf(oneTeam).length(), str2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //0.75 代表75%的字体大小
            str2.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), str2.length() - 3 - String.valueOf(nowOneTeam).length() - String.valueOf(oneTeam).length(), str2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 设置字体颜色
            tvTip2.setText(str2);
            setTaskState(2,nowOneTeam>=oneTeam);

            SpannableString str3;
            String tipStr3 ="• 团队粉丝中有"+oneTeamOrder+"人下首单 ("+nowOneTeamOrder+"/"+oneTeamOrder+")";
            str3 = new SpannableString(tipStr3);
            str3.setSpan(new RelativeSizeSpan(0.75f), str3.length() - 3 - String.valueOf(nowOneTeamOrder).length() - String.valueOf(oneTeamOrder).length(), str3.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //0.75 代表75%的字体大小
            str3.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), str3.length() - 3 - String.valueOf(nowOneTeamOrder).length() - String.valueOf(oneTeamOrder).length(), str3.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 设置字体颜色
            tvTip3.setText(str3);
            setTaskState(3,nowOneTeamOrder>=oneTeamOrder);

            descStr = "示例：小明升级后原收益升级约125%";
            teamDescStr = "示例：小明团队总数300人，升级后团队收益增长约15倍";
            rest += "¥5000";
        } else if (rankId.equals("2")) {
            teamIncomeLeft.setText("2974~4320元/月");
            teamIncomeRight.setText("4608~5760元/月");

            levelLeft.setText("会员");
            levelRight.setText("经理");

            incomeLeft.setText("预计收益¥24.75");
            incomeRight.setText("预计收益¥25.74");

            // Rank 2 has only two tasks, so the third row and its state label are hidden.
            tvTip3.setVisibility(View.GONE);
            tvState3.setVisibility(View.GONE);

            SpannableString str;
            String tipStr1 ="• 直接邀请会员数达"+twoMember+"人 ("+nowTwoMember+"/"+twoMember+")";
            str = new SpannableString(tipStr1);
            str.setSpan(new RelativeSizeSpan(0.75f), str.length() - 3 - String.valueOf(nowTwoMember).length() - String.valueOf(twoMember).length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //0.75 代表75%的字体大小
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), str.length() - 3 - String.valueOf(nowTwoMember).length() - String.valueOf(twoMember).length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 设置字体颜色
            tvTip1.setText(str);
            setTaskState(1,nowTwoMember>=twoMember);

            SpannableString str2;
            String tipStr2 ="• 团队总会员数达"+twoTeamMember+"人 ("+nowTwoTeamMember+"/"+twoTeamMember+")";
            str2 = new SpannableString(tipStr2);
            // The two lengths are added in the other order than in rank 1, but the sum and so the
            // span start are the same.
            str2.setSpan(new RelativeSizeSpan(0.75f), str2.length() - 3 - String.valueOf(twoTeamMember).length() - String.valueOf(nowTwoTeamMember).length(), str2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //0.75 代表75%的字体大小
            str2.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), str2.length() - 3 - String.valueOf(twoTeamMember).length() - String.valueOf(nowTwoTeamMember).length(), str2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 设置字体颜色
            tvTip2.setText(str2);
            setTaskState(2,nowTwoTeamMember>=twoTeamMember);

            descStr = "示例：小明升级后原收益升级约130%";
            teamDescStr = "示例：小明团队总数300人，升级后团队收益增长约20倍";
            rest += "¥7000";
        } else if (rankId.equals("3")) {
            teamIncomeLeft.setText("4608~5760元/月");
            teamIncomeRight.setText("6048~12640元/月");

            levelLeft.setText("经理");
            levelRight.setText("总监");

            incomeLeft.setText("预计收益¥25.74");
            incomeRight.setText("预计收益¥28.71");

            SpannableString str;
            String tipStr1 ="• 粉丝总数达"+threeFansNum+"人 ("+nowFansNum+"/"+threeFansNum+")";
            str = new SpannableString(tipStr1);
            str.setSpan(new RelativeSizeSpan(0.75f), str.length() - 3 - String.valueOf(threeFansNum).length() - String.valueOf(nowFansNum).length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //0.75 代表75%的字体大小
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), str.length() - 3 - String.valueOf(threeFansNum).length() - String.valueOf(nowFansNum).length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 设置字体颜色
            tvTip1.setText(str);
            setTaskState(1,nowFansNum>=threeFansNum);

            SpannableString str2;
            // The amounts are printed as plain whole numbers after the 万元 unit, for example
            // "(12/50)"; the span covers the bracketed part as above.
            String tipStr2 ="• 团队销售总额达"+threeAmount+"万元 ("+nowSalesAmount+"/"+threeAmount+")";
            str2 = new SpannableString(tipStr2);
            str2.setSpan(new RelativeSizeSpan(0.75f), str2.length() - 3 - String.valueOf(threeAmount).length() - String.valueOf(nowSalesAmount).length(), str2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //0.75 代表75%的字体大小
            str2.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), str2.length() - 3 - String.valueOf(threeAmount).length() - String.valueOf(nowSalesAmount).length(), str2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 设置字体颜色
            tvTip2.setText(str2);
            setTaskState(2,nowSalesAmount>=threeAmount);

            // For ranks 3 and 4 the third row is a purchase offer, not a tracked task; its label
            // looks unfinished and its tap is handled in initView.
            tvTip3.setText("• 购买权益礼包直升总监");
            tvState3.setText("直接升级");
            tvState3.setTextColor(Color.parseColor("#4F2B01"));
            tvState3.setBackground(getResources().getDrawable(R.drawable.bg_vip_unfinish));

            descStr = "示例：小明升级后原收益升级约145%";
            teamDescStr = "示例：小明团队总数300人，升级后团队收益增长约30倍";
            rest += "¥14000";
        } else if (rankId.equals("4")) {
            teamIncomeLeft.setText("6048~12640元/月");
            teamIncomeRight.setText("13672~18940元/月");

            levelLeft.setText("总监");
            levelRight.setText("庄主");

            incomeLeft.setText("预计收益¥28.71");
            incomeRight.setText("预计收益¥31.68");

            SpannableString str;
            String tipStr1 ="• 粉丝总数达"+fourFansNum+"人 ("+nowFansNum+"/"+fourFansNum+")";
            str = new SpannableString(tipStr1);
            str.setSpan(new RelativeSizeSpan(0.75f), str.length() - 3 - String.valueOf(fourFansNum).length() - String.valueOf(nowFansNum).length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //0.75 代表75%的字体大小
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), str.length() - 3 - String.valueOf(fourFansNum).length() - String.valueOf(nowFansNum).length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 设置字体颜色
            tvTip1.setText(str);
            setTaskState(1,nowFansNum>=fourFansNum);

            SpannableString str2;
            String tipStr2 ="• 团队销售总额达"+fourAmount+"万元 ("+nowSalesAmount+"/"+fourAmount+")";
            str2 = new SpannableString(tipStr2);
            str2.setSpan(new RelativeSizeSpan(0.75f), str2.length() - 3 - String.valueOf(fourAmount).length() - String.valueOf(nowSalesAmount).length(), str2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //0.75 代表75%的字体大小
            str2.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), str2.length() - 3 - String.valueOf(fourAmount).length() - String.valueOf(nowSalesAmount).length(), str2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 设置字体颜色
            tvTip2.setText(str2);
            setTaskState(2,nowSalesAmount>=fourAmount);

            tvTip3.setText("• 购买权益礼包抢滩喵庄");
            tvState3.setText("直接升级");
            tvState3.setTextColor(Color.parseColor("#4F2B01"));
            tvState3.setBackground(getResources().getDrawable(R.drawable.bg_vip_unfinish));

            descStr = "示例：小明升级后原收益升级约160%";
            teamDescStr = "示例：小明团队总数300人，升级后团队收益增长约40倍";
            rest += "¥180000";
        }
        else if (rankId.equals("5")) {
            teamIncomeLeft.setText("6048~12640元/月");
            teamIncomeRight.setText("13672~18940元/月");

            levelLeft.setText("总监");
            levelRight.setText("庄主");

            incomeLeft.setText("预计收益¥28.71");
            incomeRight.setText("预计收益¥31.68");

            descStr = "示例：小明升级后原收益升级约160%";
            teamDescStr = "示例：小明团队总数300人，升级后团队收益增长约40倍";
            rest += "¥180000";
        }

        SpannableString str3 = new SpannableString(descStr);
        // Colors the last four characters, the percentage, for example "115%" in "约115%". descStr
        // is only set for ranks 0 to 5; for any other rank it stays empty, the start index becomes
        // -4 and setSpan throws.
        str3.setSpan(new ForegroundColorSpan(Color.parseColor("#E8C192")), descStr.length() - 4, descStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //设置指定位置文字颜色
        tvExample.setText(str3);

        SpannableString str4 = new SpannableString(rest);
        // Enlarges and bolds everything after the 19-character prefix, for example "¥3000" for
        // rank 0.
        str4.setSpan(new RelativeSizeSpan(1.2f), 19, rest.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        str4.setSpan(new StyleSpan(Typeface.BOLD), 19, rest.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTip.setText(str4);

        // Rank 0 sets no team text, so tvTeamExample keeps whatever it had; its section is hidden
        // anyway.
        if(!TextUtils.isEmpty(teamDescStr)) {
            SpannableString str5 = new SpannableString(teamDescStr);
            // Colors the last three characters, the multiplier, for example "15倍" in "约15倍".
            str5.setSpan(new ForegroundColorSpan(Color.parseColor("#E8C192")), teamDescStr.length() - 3, teamDescStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //设置指定位置文字颜色
            tvTeamExample.setText(str5);
        }
    }

    /**
     * Maps task number 1 to 3 onto its state label and sets done or not-done text, color and
     * background together; any other number changes nothing.
     */
    private void setTaskState(int no,boolean isFinish){
        if(no==1){
            tvState1.setText(isFinish?"已完成":"未完成");
            tvState1.setTextColor(isFinish?Color.parseColor("#333333"):Color.parseColor("#4F2B01"));
            tvState1.setBackground(getResources().getDrawable(isFinish?R.drawable.bg_vip_finish:R.drawable.bg_vip_unfinish));
        }else if(no==2){
            tvState2.setText(isFinish?"已完成":"未完成");
            tvState2.setTextColor(isFinish?Color.parseColor("#333333"):Color.parseColor("#4F2B01"));
            tvState2.setBackground(getResources().getDrawable(isFinish?R.drawable.bg_vip_finish:R.drawable.bg_vip_unfinish));
        }else if(no==3){
            tvState3.setText(isFinish?"已完成":"未完成");
            tvState3.setTextColor(isFinish?Color.parseColor("#333333"):Color.parseColor("#4F2B01"));
            tvState3.setBackground(getResources().getDrawable(isFinish?R.drawable.bg_vip_finish:R.drawable.bg_vip_unfinish));
        }
    }

    private void animateProgress() {
        // Skips the animation if the views are no longer bound.
        if (viewFront == null) {
            return;
        }

        //获取控件布局属性
        frontLayoutParams = (RelativeLayout.LayoutParams) viewFront.getLayoutParams();
        // Animates from 0 up to the current score over one second, not over the fraction, so each
        // frame divides by scoreMax to get a width.
        progressAnimator = ValueAnimator.ofFloat(0, scoreCurrent);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                float percent = (float) valueAnimator.getAnimatedValue();
                // Read on every frame: the first answer can come before the first layout pass.
                bgWidth = viewBg.getWidth();
                //设置线条长度
                int width = (int) (percent / scoreMax * bgWidth);
                //动态的绘制
                frontLayoutParams.width = Math.min(width, bgWidth);

                //通过布局来设置
                if (viewFront == null) {
                    return;
                }

                // Reapplying the params asks for a new layout pass, which is what makes the width
                // change show.
                viewFront.setLayoutParams(frontLayoutParams);
            }
        });
        progressAnimator.setDuration(1000).start();

    }

    @Override
    public void onDestroyView() {
        // Cancelling stops further frame updates from touching the views after they are released.
        if(progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResult(Object o) {

    }

    @Override
    public void onReload() {

    }
}
