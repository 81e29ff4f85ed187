/*
 * Shows an invite screen that builds a share link from the stored phone, invite code and avatar,
 * fetches invite settings from the server, and offers a bottom popup for sharing to QQ, WeChat
 * chat or WeChat moments, saving an image, or copying a keyword. initData builds shareUrl and
 * starts the request. handleInviteInfo then fills imgUrl and taoKeyword, so the save and copy rows
 * only act after a response with code "99". Showing the popup dims the window and its dismiss
 * listener restores it. Share results come back through onActivityResult to the share SDK, which
 * is released in onDestroy.
 */
package com.zenredor.ticket.ui.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.util.ShareUtils;
import com.zenredor.commonlibrary.util.BitmapUtils;
import com.zenredor.commonlibrary.util.ImageUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.util.Logger2;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.List;
import java.util.Map;

public class InviteFriendActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String shareUrl;
    private String userHeadImg, userMobile, inviteCode;

    private String imgUrl, taoKeyword;
    private PopupWindow popupWindow;
    private View popupView, activityView;
    /**
     * Handles custom share-board entries: only items with no SHARE_MEDIA are routed, matched by
     * keyword text against the QQ and WeChat labels, to the same share methods the popup rows use.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("QQ")) {
                    shareToQq();
                } else if (snsPlatform.mKeyword.equals("微信")) {
                    shareToWechat();
                }
            }
        }
    };

    /**
     * Set as the callback on every ShareAction built here; only the start event does anything,
     * logging the platform name.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger2.e("dev", "分享开始" + platform.getName());
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void initWidget() {
        tvTitle.setText("邀请好友");

        // Inflated without a parent so the popup owns it; the row listeners below and the
        // visibility changes in handleInviteInfo all act on this same instance.
        popupView = getLayoutInflater().inflate(R.layout.pop_share, null, false);
        // A separate inflation of the screen layout, used only as the anchor passed to
        // showAtLocation.
        activityView = getLayoutInflater().inflate(R.layout.activity_invite_friend, null, false);

        // Full width and content height, so with Gravity.BOTTOM the sheet spans the bottom edge.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Runs however the popup is closed, undoing the dimming that showPopup applies.
        popupWindow.setOnDismissListener(dismissListener);

        popupView.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQq();
            }
        });
        popupView.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat();
            }
        });
        popupView.findViewById(R.id.ll_moment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToMoments();

            }
        });
        popupView.findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgUrl stays null until a code "99" response supplies it, so a tap before then
                // does nothing and leaves the popup open.
                if (!TextUtils.isEmpty(imgUrl)) {
                    // This call starts the permission request and the image download.
                    saveImage();
                    // Dismissed at once, before permission is granted or the download ends;
                    // progress is then shown by the activity itself.
                    popupWindow.dismiss();
                }
            }
        });
        popupView.findViewById(R.id.ll_copy_tkl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the save row: with no keyword received yet, the tap is ignored.
                if (!TextUtils.isEmpty(taoKeyword)) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(taoKeyword);
                    ToastUtils.showToast("复制淘口令成功");
                    popupWindow.dismiss();
                }
            }
        });
    }

    // Requests storage permissions, then downloads the invite image and saves it on a worker thread
    private void saveImage() {
        Acp.getInstance(getApplicationContext())
                .request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Shown before the worker starts and hidden only in the UI-thread
                        // callback, so it covers both loading and saving.
                        showProgressMessage("");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The network load and the gallery write both run on this
                                // background thread; the result is final so the posted runnable
                                // can read it.
                                final boolean saved = ImageUtils.saveToGallery(ImageUtils.loadBitmap(imgUrl));
                                // Toasts and hiding the dialog touch UI, so they are posted back
                                // to the main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast(saved ? "保存成功" : "保存失败");
                                        hideLoading();
                                    }
                                });
                            }
                        }).start();

                    }

                    @Override
                    public void onDenied(List<String> list) {
                        // On denial no dialog was shown and nothing was saved, so a toast is all
                        // that is needed.
                        ToastUtils.showToast("权限拒绝");
                    }
                });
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
    public void onReload() {

    }

    @Override
    public void onResult(Object object) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initData() {
        userHeadImg = PrefsHelper.getString("user_head_img", "");
        userMobile = PrefsHelper.getString("user_mobile", "");
        inviteCode = PrefsHelper.getString("invite_code", "");
        // The avatar is escaped by hand, only "/" to %2f and ":" to %3a, so a value like h:/p
        // becomes h%3a%2fp; phone and invite code go in raw, and empty stored values give empty
        // parameters.
        shareUrl = "http://share.example/html/invite.html?phone=" + userMobile + "&invite=" + inviteCode + "&avatar=" + userHeadImg.replace("/", "%2f").replace(":", "%3a");
        Logger2.e("dev", shareUrl);
        // Sharing needs only shareUrl, which is already set here; the response only affects the
        // save and copy rows.
        loadInviteInfo();


    }

    private void loadInviteInfo() {
        // Runs on the IO scheduler and delivers on the main thread, which handleInviteInfo needs
        // because it changes view visibility.
        App.getInstance().getApiClient().create(ApiService.class).getInviteConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> response) {
                        handleInviteInfo(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void handleInviteInfo(Map<String, Object> response) {
        // Appending "" turns any code type into text, e.g. an Integer 99 into "99" and a missing
        // code into "null", which matches no branch and falls through to the message toast.
        String code = response.get("code") + "";
        if (code.equals("99")) {
            popupView.findViewById(R.id.ll_save).setVisibility(View.VISIBLE);
            popupView.findViewById(R.id.ll_copy_tkl).setVisibility(View.VISIBLE);
            Map<String, Object> dataMap = (Map<String, Object>) response.get("data");
            // Each key is read only if present, so a missing key keeps the earlier value (null at
            // first) and the popup guards keep that row inert; a present key holding null becomes
            // the text "null".
            if (dataMap.containsKey("imgUrl"))
                imgUrl = dataMap.get("imgUrl") + "";
            if (dataMap.containsKey("keyword"))
                taoKeyword = dataMap.get("keyword") + "";

        } else if (code.equals("1002")) {
            // Shows the server message, then opens LoginActivity with logout set, started from
            // whichever activity is on top of the app's stack rather than from this one.
            ToastUtils.showToast(response.get("msg") + "");
            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class)
                    .putExtra("logout", true));

        } else {
            ToastUtils.showToast(response.get("msg") + "");
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_invitee})
    public void onViewClicked(View view) {
        // Both ids are bound in the view binding class, which calls this with the clicked view.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_invitee:
                showPopup();
                break;
        }
    }

    @Override
    protected boolean hasLoading() {
        return false;
    }

    /**
     * The three share methods build the same web card from shareUrl with a drawable thumbnail and
     * differ only in target platform and install check; if the client app is missing, a toast
     * replaces the share.
     */
    private void shareToMoments() {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("您的好友邀请您加入喵庄");//标题
        web.setThumb(new UMImage(this, BitmapUtils.decodeResource(R.drawable.push)));  //缩略图
        web.setDescription("在喵庄领券再购物，比平常在淘宝购物更省高达50%！");//描述
        if (ShareUtils.isWeixinInstalled(getApplicationContext())) {
            new ShareAction(InviteFriendActivity.this)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        } else {
            ToastUtils.showToast("请先安装微信");
        }
    }

    private void shareToWechat() {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("您的好友邀请您加入喵庄");//标题
        web.setThumb(new UMImage(this, BitmapUtils.decodeResource(R.drawable.push)));  //缩略图
        web.setDescription("在喵庄领券再购物，比平常在淘宝购物更省高达50%！");//描述
        if (ShareUtils.isWeixinInstalled(getApplicationContext())) {
            new ShareAction(InviteFriendActivity.this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        } else {
            ToastUtils.showToast("请先安装微信");
        }
    }

    private void shareToQq() {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("您的好友邀请您加入喵庄");//标题
        web.setThumb(new UMImage(this, BitmapUtils.decodeResource(R.drawable.push)));  //缩略图
        web.setDescription("在喵庄领券再购物，比平常在淘宝购物更省高达50%！");//描述
        // QQ is checked here instead of WeChat before sharing.
        if (ShareUtils.isQqInstalled(getApplicationContext())) {
            new ShareAction(InviteFriendActivity.this)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        } else {
            ToastUtils.showToast("请先安装QQ");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.e("dev", "onActivityResult");
        // Forwards every activity result to the share SDK so share flows that return through
        // another app can finish.
        UMShareAPI.get(InviteFriendActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls release on the share SDK instance for this activity after the base teardown.
        UMShareAPI.get(InviteFriendActivity.this).release();
    }

    private void showPopup() {

        // Focusable with a background drawable set, so a touch outside or the back key can close
        // the popup and trigger dismissListener.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        popupWindow.showAtLocation(activityView, Gravity.BOTTOM, 0, 0);
        // Dims the activity to half opacity while the popup is up; dismissListener sets it back to
        // 1.0.
        setWindowAlpha(0.5f);
    }

    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);

        }
    };

    /**
     * Changes the whole window's alpha by rewriting its layout params, not just the content
     * view's.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }
}
