/*
 * Builds a share screen for one product passed as the "data" intent extra; initData fills the
 * price texts and the image list. Copy, ll_qq and ll_wx clicks, on the screen and in the bottom
 * popup, all build one clipboard string. It joins shareContent, rebateText when showIncome is set,
 * inviteText when showInvite is set, and tklText. Saving maps the adapter's selected positions to
 * URLs, requests storage permissions through Acp and downloads on a worker thread. initWidget must
 * run before initData, which uses the imgAdapter and imgUrls created there.
 */
package com.zenredor.ticket.ui.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.util.ImageUtils;
import com.zenredor.commonlibrary.util.ShareUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.ShareImgAdapter;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_yugu_price)
    TextView tvYuguPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_ticket_price)
    TextView tvTicketPrice;
    @BindView(R.id.tv_download_price)
    TextView tvDownloadPrice;
    @BindView(R.id.recycler_img)
    RecyclerView recyclerImg;
    @BindView(R.id.tv_tkl)
    TextView tvTkl;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.ll_imgs)
    LinearLayout llImgs;
    @BindView(R.id.iv_visible_invite)
    ImageView ivVisibleInvite;
    @BindView(R.id.iv_visible_income)
    ImageView ivVisibleIncome;
    @BindView(R.id.card_saved)
    CardView cardSaved;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    /**
     * Product map read in initData under the keys title, price, couponPrice, rebate, keyword and
     * imgUrls; it stays null when the extra is absent.
     */
    private Map<String, Object> shareData;
    /**
     * Parts of the copied text. Every copy action joins them in this order: shareContent,
     * rebateText when showIncome is set, inviteText when showInvite is set, then a blank line and
     * tklText.
     */
    private String shareContent = "";
    private String rebateText = "";
    private String inviteText = "";
    private String tklText;
    /**
     * URLs shown by imgAdapter. Entries in imgAdapter.getSelectedPositions() index into this list,
     * and initData clears and refills it in place.
     */
    private List<String> imgUrls;
    private ShareImgAdapter imgAdapter;

    /**
     * Both flags start true and flip on the ll_visible_income and ll_visible_invite clicks. They
     * decide which optional lines each copy includes and whether tvDownloadPrice and tvInvite are
     * visible.
     */
    private boolean showIncome = true;
    private boolean showInvite = true;

    /**
     * Created with the activity, so it posts to the looper of the constructing thread; it only
     * schedules hideSavedCardTask.
     */
    private Handler handler = new Handler();

    @Override
    protected boolean hasLoading() {
        return false;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initWidget() {
        // The invite code comes from stored preferences and defaults to an empty string, which
        // leaves only the label.
        inviteText = "【注册请填写邀请码】 " + PrefsHelper.get("invite_code", "");
        tvInvite.setText(inviteText);

        imgUrls = new ArrayList<>();
        imgAdapter = new ShareImgAdapter();
        imgAdapter.setData(imgUrls);
        recyclerImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerImg.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, Object o) {
                // A tap toggles the position in the adapter's selection list, which is changed
                // directly and then redrawn in full. Integer.valueOf makes remove drop the
                // matching value, while remove(int) would drop by index. Example: [0, 2], tap 2
                // gives [0], tap 2 again gives [0, 2].
                List<Integer> selectedPoses = imgAdapter.getSelectedPositions();
                if (selectedPoses.contains(i)) {
                    selectedPoses.remove(Integer.valueOf(i));
                } else {
                    selectedPoses.add(i);
                }
                imgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(int i, Object o) {

            }
        });
        // The adapter's own select control uses the same toggle as an item tap, so both paths edit
        // one selection list.
        imgAdapter.setOnImageSelectListener(new ShareImgAdapter.OnImageSelectListener() {
            @Override
            public void onSelect(int position) {
                List<Integer> selectedPoses = imgAdapter.getSelectedPositions();
                if (selectedPoses.contains(position)) {
                    selectedPoses.remove(Integer.valueOf(position));
                } else {
                    selectedPoses.add(position);
                }
                imgAdapter.notifyDataSetChanged();
            }
        });

        // These ids are looked up in the activity layout; the popup has its own copies, wired in
        // initSharePopup.
        findViewCast(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareUtils.isQqInstalled(ShareActivity.this)) {
                    if (!isFinishing()) {
                        // 复制剪贴板，并启动QQ
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Example with showIncome off and showInvite on: shareContent, newline,
                        // inviteText, blank line, tklText.
                        String textToCopy = shareContent;
                        if (showIncome) textToCopy += "\n" + rebateText;
                        if (showInvite) textToCopy += "\n" + inviteText;
                        textToCopy += "\n\n" + tklText;
                        cmb.setText(textToCopy);
                        ShareUtils.launchQq(ShareActivity.this);
                    }
                } else {
                    ToastUtils.showToast("请先安装QQ");
                }
            }
        });

        findViewCast(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareUtils.isWeixinInstalled(ShareActivity.this)) {
                    if (!isFinishing()) {
                        // 复制剪贴板，并启动微信
                        ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                        String textToCopy = shareContent;
                        if (showIncome) textToCopy += "\n" + rebateText;
                        if (showInvite) textToCopy += "\n" + inviteText;
                        textToCopy += "\n\n" + tklText;
                        cmb.setText(textToCopy);
                        ShareUtils.launchWeixin(ShareActivity.this);
                    }
                } else {
                    ToastUtils.showToast("请先安装微信");
                }
            }
        });
        findViewCast(R.id.ll_save_imgs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions become URLs in selection order, which is the order they were added,
                // not list order. An empty selection shows a toast and never asks for permissions.
                final List<String> toDownloads = new ArrayList<>();
                for (Integer i : imgAdapter.getSelectedPositions()) {
                    toDownloads.add(imgUrls.get(i));
                }
                if (toDownloads.isEmpty()) {
                    ToastUtils.showToast("请先选择图片");
                    return;
                }
                saveImages(toDownloads);
            }
        });
        // The popup is built once here; the ll_share click only shows it.
        initSharePopup();
    }

    // Builds the share popup and its actions
    private void initSharePopup() {
        // Inflated with no parent, so the popup content stays unattached until the PopupWindow
        // shows it.
        popupView = getLayoutInflater().inflate(R.layout.pop_share_new, null, false);
        anchorView = getLayoutInflater().inflate(R.layout.activity_share, null, false);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(dismissListener);

        popupView.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareUtils.isQqInstalled(ShareActivity.this)) {
                    if (!isFinishing()) {
                        // 复制剪贴板，并启动QQ
                        ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                        String textToCopy = shareContent;
                        if (showIncome) textToCopy += "\n" + rebateText;
                        if (showInvite) textToCopy += "\n" + inviteText;
                        textToCopy += "\n\n" + tklText;
                        cmb.setText(textToCopy);
                        ShareUtils.launchQq(ShareActivity.this);
                    }
                } else {
                    ToastUtils.showToast("请先安装QQ");
                }
                // The popup is dismissed after either branch, including the not-installed toast.
                popupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareUtils.isWeixinInstalled(ShareActivity.this)) {
                    if (!isFinishing()) {
                        // 复制剪贴板，并启动微信
                        ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                        String textToCopy = shareContent;
                        if (showIncome) textToCopy += "\n" + rebateText;
                        if (showInvite) textToCopy += "\n" + inviteText;
                        textToCopy += "\n\n" + tklText;
                        cmb.setText(textToCopy);
                        ShareUtils.launchWeixin(ShareActivity.this);
                    }
                } else {
                    ToastUtils.showToast("请先安装微信");
                }
                popupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.ll_save_imgs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the popup closes before the selection check, so an empty selection shows
                // its toast with the popup already gone.
                popupWindow.dismiss();
                final List<String> toDownloads = new ArrayList<>();
                for (Integer i : imgAdapter.getSelectedPositions()) {
                    toDownloads.add(imgUrls.get(i));
                }
                if (toDownloads.isEmpty()) {
                    ToastUtils.showToast("请先选择图片");
                    return;
                }
                saveImages(toDownloads);
            }
        });
    }

    @Override
    protected void initData() {
        tvTitle.setText("分享");
        // Unchecked cast of the extra to a Map. A missing extra returns early, leaving the price
        // views and the image list untouched.
        shareData = (Map<String, Object>) getIntent().getSerializableExtra("data");
        if (shareData == null) return;
        tvYuguPrice.setText("￥" + shareData.get("rebate"));

        // Appending "" turns the title value into a String whatever its type.
        String name = shareData.get("title") + "";
        String marketText = "【在售价】 " + shareData.get("price") + "元";
        String ticketText = "【券后价】 " + shareData.get("couponPrice") + "元";
        rebateText = "【下载喵庄再省】 " + shareData.get("rebate") + "元";
        tvName.setText(name);
        tvMarketPrice.setText(marketText);
        tvTicketPrice.setText(ticketText);
        tvDownloadPrice.setText(rebateText);

        tklText = "复制这条信息" + shareData.get("keyword") + ",打开【手机淘宝】 即可查看";
        tvTkl.setText(tklText);
        // Holds only the name, market and coupon lines. The rebate and invite lines are added at
        // copy time, so the visibility toggles apply to the next copy.
        shareContent = name + "\n" + marketText + "\n" + ticketText;

        // This local shadows the field; this.imgUrls is the list the adapter shows.
        List<String> imgUrls = (List<String>) shareData.get("imgUrls");
        if (imgUrls != null && imgUrls.size() > 0) {
            this.imgUrls.clear();
            this.imgUrls.addAll(imgUrls);
            // Select the first image by default
            List<Integer> selectedPoses = imgAdapter.getSelectedPositions();
            // Position 0 is pre-selected, so a save with no taps still downloads the first image;
            // the contains check avoids a duplicate entry.
            if (!selectedPoses.contains(0)) selectedPoses.add(0);
            imgAdapter.notifyDataSetChanged();
        } else {
            // GONE rather than INVISIBLE, so the rest of the layout closes up over both sections.
            llSave.setVisibility(View.GONE);
            llImgs.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(Object o) {

    }

    @Override
    public void onReload() {

    }

    @OnClick({R.id.tv_back, R.id.ll_copy, R.id.ll_share, R.id.ll_save, R.id.tv_copy_tkl, R.id.ll_visible_income, R.id.ll_visible_invite})
    public void onViewClicked(View v) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_copy:
                // Same text as the share buttons, followed by the confirmation card instead of
                // launching an app.
                String textToCopy = shareContent;
                if (showIncome) textToCopy += "\n" + rebateText;
                if (showInvite) textToCopy += "\n" + inviteText;
                textToCopy += "\n\n" + tklText;
                cmb.setText(textToCopy);
                showSavedCard();
                break;
            case R.id.ll_share:
                showPopup();
                break;
            case R.id.ll_save:
                // Same URL mapping and empty check as the other save buttons; return here exits
                // the whole handler.
                final List<String> toDownloads = new ArrayList<>();
                for (Integer i : imgAdapter.getSelectedPositions()) {
                    toDownloads.add(imgUrls.get(i));
                }
                if (toDownloads.isEmpty()) {
                    ToastUtils.showToast("请先选择图片");
                    return;
                }
                saveImages(toDownloads);
                break;
            case R.id.tv_copy_tkl:
                // Copies tklText alone, without the product lines.
                cmb.setText(tklText);
                showSavedCard();
                break;
            case R.id.ll_visible_income:
                showIncome = !showIncome;
                // The icon and tvDownloadPrice follow the new flag value, so the screen shows what
                // the next copy will include.
                ivVisibleIncome.setImageResource(showIncome ? R.mipmap.round_on : R.mipmap.round_off);
                tvDownloadPrice.setVisibility(showIncome ? View.VISIBLE : View.GONE);
                break;
            case R.id.ll_visible_invite:
                showInvite = !showInvite;
                ivVisibleInvite.setImageResource(showInvite ? R.mipmap.round_on : R.mipmap.round_off);
                tvInvite.setVisibility(showInvite ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Fades the confirmation card in over one second, and setFillAfter keeps it opaque afterwards.
     * Removing any pending hide before posting means rapid taps never queue several fade-outs.
     */
    private void showSavedCard() {
        cardSaved.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        cardSaved.startAnimation(alphaAnimation);
        // The card fades in over 1000 ms, and the fade-out starts at 1500 ms after the last tap.
        handler.removeCallbacks(hideSavedCardTask);
        handler.postDelayed(hideSavedCardTask, 1500);
    }

    /**
     * Fades the card out over one second, and only the animation-end callback sets it GONE.
     */
    private Runnable hideSavedCardTask = new Runnable() {
        @Override
        public void run() {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setFillAfter(true);
            cardSaved.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    cardSaved.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    };

    private void saveImages(final List<String> toDownloads) {
        // Acp requests both storage permissions. The download starts only from onGranted, and
        // onDenied only shows a toast.
        Acp.getInstance(getApplicationContext()).request(new AcpOptions.Builder()
                .setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).build(), new AcpListener() {
            @Override
            public void onGranted() {
                // The progress UI is shown before the worker starts and hidden in the
                // runOnUiThread block after the loop ends.
                showProgressMessage("");
                // Download and save the images off the UI thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean saved = true;
                        for (int i = 0; i < toDownloads.size(); i++) {
                            String url = toDownloads.get(i);
                            // &= evaluates the right side every time, so every URL is downloaded
                            // and saved even after a failure, and one failure makes the result
                            // false. Example: three images where the second fails leave saved as
                            // true, false, false.
                            saved &= ImageUtils.saveToGallery(ImageUtils.loadBitmap(url));
                        }
                        // Copied to a final local so the UI-thread runnable can read it.
                        final boolean allSaved = saved;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(allSaved ? "保存成功" : "保存失败");
                                hideLoading();
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtils.showToast("保存图片需要打开权限");
            }
        });
    }

    /**
     * Assigned in initSharePopup, which initWidget calls; showPopup and the popup handlers assume
     * that has already run.
     */
    private PopupWindow popupWindow;
    private View anchorView;
    private View popupView;

    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Undoes the 0.5 dimming from showPopup however the popup was closed.
            setWindowAlpha(1f);
        }
    };

    private void showPopup() {
        // Focusable plus a background drawable let an outside touch or the back key dismiss the
        // popup, which then fires dismissListener.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        // Shown at the bottom edge with no offset, full width as sized in initSharePopup.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * Alpha on the activity window's attributes affects the whole window: 0.5 dims it behind the
     * popup and 1 restores it.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
