/*
 * Shows the membership card purchase page: a screen of commission tip texts with a back button and
 * a buy button. During setup it sizes a placeholder view to the status bar height, makes the real
 * status bar transparent, styles the tip texts and creates the popup manager. The "rank" value
 * comes from the launching intent, and a buy click passes "rank equals 4" to the popup manager's
 * agreement popup.
 */
package com.zenredor.ticket.ui.activity;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.widget.status.StatusBarHelper;
import com.zenredor.ticket.R;
import com.zenredor.ticket.view.PopupManager;

/**
 * des：会员卡购买页
 */
public class BuyCardActivity extends BaseActivity {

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
    @BindView(R.id.tv_tip8)
    TextView tvTip8;

    /**
     * 自定义view
     */
    private PopupManager cardDialog;
    /**
     * Filled from the "rank" intent extra in initData. The buy click compares it to "4", and the
     * result picks which agreement popup variant PopupManager shows.
     */
    private String rank = "";

    @Override
    protected boolean isStatusBarEnabled() {
        // Returns false because initWidget draws its own transparent status bar through
        // StatusBarHelper.
        return false;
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
    protected int getLayoutId() {
        return R.layout.activity_buy_card;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected void initWidget() {
        //通知栏
        RelativeLayout.LayoutParams fakeStatusBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarHelper.getStatusBarHeight(this));
        // The layout is assumed to hold a fake_status_bar view inside a RelativeLayout. Giving it
        // exactly the status bar's height pushes the content below the transparent system bar.
        View fakeStatusBar = findViewCast(R.id.fake_status_bar);
        fakeStatusBar.setLayoutParams(fakeStatusBarParams);
        StatusBarHelper.setTransparent(this, null);

        initTips();
        // Built after initTips so the popup exists before any buy click reaches onViewClicked.
        cardDialog = new PopupManager(this);
        cardDialog.setBuyListener(new PopupManager.BuyListener() {
            @Override
            public void onBuy(boolean isConfirm) {

            }
        });
    }

    /**
     * Sets the text of tips 2, 3, 5 and 6 with the percentage enlarged 1.3 times and bolded, and
     * sets plain text on tips 7 and 8. Tips 1 and 4 keep their layout text.
     */
    private void initTips() {
        SpannableString tip2 = new SpannableString("• 直接邀请享受分佣比率为45%（例如邀请佣金额为10元，您将享受4.5元佣金奖励）");
        // The offsets are counted by hand: in tip2, index 13 is '4' and the end index 16 is
        // exclusive, so "45%" is styled. Changing the wording means recounting these offsets.
        tip2.setSpan(new RelativeSizeSpan(1.3f), 13, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tip2.setSpan(new StyleSpan(Typeface.BOLD), 13, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTip2.setText(tip2);
        SpannableString tip3 = new SpannableString("• 公司从利润中提取30%作为团队管理奖励");
        // In tip3, indices 10 to 12 hold "30%", so the end index is 13. The same offsets are used
        // for tip6 with "40%".
        tip3.setSpan(new RelativeSizeSpan(1.3f), 10, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tip3.setSpan(new StyleSpan(Typeface.BOLD), 10, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTip3.setText(tip3);
        SpannableString tip5 = new SpannableString("• 直接邀请享受分佣比率为60%（例如邀请佣金额为10元，您将享受6元佣金奖励）");
        tip5.setSpan(new RelativeSizeSpan(1.3f), 13, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tip5.setSpan(new StyleSpan(Typeface.BOLD), 13, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTip5.setText(tip5);
        SpannableString tip6 = new SpannableString("• 公司从利润中提取40%作为团队管理奖励");
        tip6.setSpan(new RelativeSizeSpan(1.3f), 10, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tip6.setSpan(new StyleSpan(Typeface.BOLD), 10, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTip6.setText(tip6);
        tvTip7.setText("本团队推广自品牌");
        tvTip8.setText("全平台推广自品牌");
    }

    @Override
    protected void initData() {
        // Read after the widgets are set up. A missing extra gives null here, not the "" default.
        rank = getIntent().getStringExtra("rank");
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onResult(Object data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_back, R.id.iv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_buy:
                // Passes true only when the rank string is exactly "4". Any other value, including
                // the initial "", passes false.
                cardDialog.showAgreementPopup(rank.equals("4"));
                break;
        }
    }

}
