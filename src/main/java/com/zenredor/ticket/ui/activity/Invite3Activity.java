/*
 * Shows the server's invitation posters as a paged carousel, and lets the user save the selected
 * poster to the gallery or share it from a bottom popup. initWidget sizes the pager, forwards
 * touches from the surrounding layout and builds the reusable share popup. initData calls
 * loadPosters, and its response fills inviteList and fragments in step, with one ImageFragment per
 * entry. imageUrl tracks the selected poster: it is set after a load and on every page change, and
 * save and share both read it and refuse when it is null or empty. Sharing goes through
 * UMShareAPI, which receives activity results here and is released in onDestroy.
 */
package com.zenredor.ticket.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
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
import com.zenredor.commonlibrary.util.ImageUtils;
import com.zenredor.commonlibrary.util.Logger2;
import com.zenredor.commonlibrary.util.ShareUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.ui.fragment.ImageFragment;
import com.zenredor.ticket.utils.ScalePageTransformer;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Invite3Activity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Poster entries from the response "data". Entry i backs fragment i and pager page i, so
     * onPageSelected can index this list by page position.
     */
    private List<Map<String, Object>> inviteList;
    private ArrayList<Fragment> fragments;
    private ImagePagerAdapter adapter;
    /**
     * URL of the poster on the selected page. It stays null until a response with at least one
     * entry arrives.
     */
    private String imageUrl;
    private View sharePopupView;
    private PopupWindow sharePopup;
    /**
     * A second, unattached inflation of the activity layout, used only as the parent view passed
     * to showAtLocation for the share popup.
     */
    private View activityView;
    /**
     * Only onStart does anything, and it logs the platform name. Result, error and cancel are
     * ignored, so this listener gives the user no feedback after a share.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger2.e("app","分享开始" + platform.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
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
        return R.layout.activity_invite3;
    }

    @Override
    protected void initWidget() {
        tvTitle.setText("邀请好友");
        inviteList = new ArrayList<>();
        fragments = new ArrayList<>();
        vp.setPageTransformer(true, new ScalePageTransformer());
        // The pager is narrower than the screen, so touches on the surrounding layout are handed
        // to it and swipes there still turn pages.
        ll.setOnTouchListener((view, motionEvent) -> {
            return vp.dispatchTouchEvent(motionEvent);
        });
        //设置ViewPager宽度和页间距
        ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();
        // Example: 1080 px wide screen gives a pager 864 px wide and a page margin of -(int)16.2 =
        // -16 px. The negative margin pulls the neighbouring pages 16 px closer so their edges
        // show beside the current poster.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        vp.setLayoutParams(layoutParams);
        vp.setPageMargin(-(int) (getResources().getDisplayMetrics().widthPixels * 0.015f));

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Concatenating with "" turns a missing "imgUrl" into the string "null", not a
                // Java null, so the empty checks before save and share do not catch it.
                imageUrl = inviteList.get(position).get("imgUrl") + "";

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Inflated once and reused on every show. Each of the three items runs its share method
        // and then dismisses the popup, which fires dismissListener to undo the dimming.
        sharePopupView = getLayoutInflater().inflate(R.layout.pop_share, null, false);
        activityView = getLayoutInflater().inflate(R.layout.activity_invite3, null, false);
        sharePopup = new PopupWindow(sharePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePopup.setOnDismissListener(dismissListener);
        sharePopupView.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQq();
                sharePopup.dismiss();
            }
        });
        sharePopupView.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat();
                sharePopup.dismiss();
            }
        });
        sharePopupView.findViewById(R.id.ll_moment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechatMoments();
                sharePopup.dismiss();
            }
        });

    }

    @Override
    protected void initData() {
        loadPosters();
    }

    /**
     * Fetches the poster config. Failures show an error whose retry calls
     * this method again.
     */
    private void loadPosters() {
        // The request runs on the IO scheduler and its callbacks run on the main thread.
        // onSubscribe registers the disposable with the base activity so it can be disposed with
        // the activity.
        App.getInstance().getApiClient().create(ApiService.class).getPlaybillConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
                showLoading();
            }

            @Override
            public void onNext(Map<String, Object> objectMap) {
                handleResponse(objectMap);
            }

            @Override
            public void onError(Throwable e) {
                // The retry action resubscribes from scratch, showing the loading view again.
                showThrowableError(e, v -> loadPosters());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Hides loading first so every branch ends with the indicator closed. Code "99" loads posters,
     * "1002" shows msg and opens login with the logout flag, and any other code only shows msg.
     */
    public void handleResponse(Map<String, Object> stringObjectMap) {
        hideLoading();
        String code = stringObjectMap.get("code") + "";
        if (code.equals("99")) {
            // Unchecked cast. "data" must be a List of maps, each expected to carry "imgUrl".
            List data = (List) stringObjectMap.get("data");
            // Both lists are cleared together so they stay index-aligned when refilled.
            inviteList.clear();
            fragments.clear();
            if (data != null && data.size()>0){
                inviteList.addAll(data);
                for (Map item : inviteList) {
                    fragments.add(ImageFragment.newInstance(item.get("imgUrl") + ""));
                }
                //---------------------设置Fragment----------------------
                adapter = new ImagePagerAdapter(getSupportFragmentManager());
                adapter.setFragments(fragments);
                vp.setAdapter(adapter);
                // Keeps two pages on each side of the current one alive, so the side pages shown
                // by the negative margin already have their fragments.
                vp.setOffscreenPageLimit(2);
                //----------------------设置默认选中第一个Fragment------------------------
                vp.setCurrentItem(0);
                // Set directly so save and share work before the user swipes even once.
                imageUrl = inviteList.get(0).get("imgUrl") + "";
            }

        } else if (code.equals("1002")) {
            //1002,token失效
            ToastUtils.showToast(stringObjectMap.get("msg") + "");
            // Starts from whatever activity is on top of the stack. This activity is not finished
            // here.
            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
        } else {
            //调用失败时的提示
            ToastUtils.showToast(stringObjectMap.get("msg") + "");
        }
    }

    @Override
    public void onReload() {

    }

    /**
     * Save and share share the same guard: with no imageUrl they only show a toast.
     */
    @OnClick({R.id.tv_back, R.id.btn_save, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_save:
                if (imageUrl == null || imageUrl.isEmpty()){
                    ToastUtils.showToast("暂无图片");
                    return;
                }
                saveImage();
                break;
            case R.id.btn_share:
                if (imageUrl == null || imageUrl.isEmpty()){
                    ToastUtils.showToast("暂无图片");
                    return;
                }
                showSharePopup();
                break;
        }
    }

    /**
     * Asks for both storage permissions through Acp before touching the gallery. A denial only
     * shows a toast, and nothing is saved.
     */
    private void saveImage() {
        AcpOptions.Builder builder = new AcpOptions.Builder().setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Acp.getInstance(getApplicationContext()).request(builder.build(), new AcpListener() {
            @Override
            public void onGranted() {
                showProgressMessage("");
                // The network load and file write run off the main thread. Only the toast and
                // hiding the progress go back to the UI thread. The toast shows whether
                // ImageUtils.saveToGallery saved the poster.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // imageUrl is read when the thread runs, not when the button was tapped.
                        Bitmap bitmap = ImageUtils.loadBitmap(imageUrl);
                        final boolean saved = ImageUtils.saveToGallery(bitmap);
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
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.showToast("权限拒绝");
            }
        });
    }

    private void shareToQq() {
        // The same URL is used for the image and its thumbnail. The three share methods build
        // identical media and differ only in target platform and install check.
        UMImage image = new UMImage(this, imageUrl);
        image.setTitle("您的好友邀请您加入示例商城");
        UMImage thumb = new UMImage(this, imageUrl);
        image.setThumb(thumb);
        image.setDescription("在示例商城领券再购物，比平常在淘宝购物更省高达50%！");
        // Checks that the client is installed first. Without it only a toast appears and
        // ShareAction is never created.
        if (ShareUtils.isQqInstalled(getApplicationContext())) {
            new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(image)
                    .setCallback(shareListener).share();
        } else {
            ToastUtils.showToast("请先安装QQ");
        }
    }

    private void shareToWechat() {
        UMImage image = new UMImage(this, imageUrl);
        image.setTitle("您的好友邀请您加入示例商城");
        UMImage thumb = new UMImage(this, imageUrl);
        image.setThumb(thumb);
        image.setDescription("在示例商城领券再购物，比平常在淘宝购物更省高达50%！");
        if (ShareUtils.isWeixinInstalled(getApplicationContext())) {
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(image)
                    .setCallback(shareListener).share();
        } else {
            ToastUtils.showToast("请先安装微信");
        }
    }

    private void shareToWechatMoments() {
        UMImage image = new UMImage(this, imageUrl);
        image.setTitle("您的好友邀请您加入示例商城");
        UMImage thumb = new UMImage(this, imageUrl);
        image.setThumb(thumb);
        image.setDescription("在示例商城领券再购物，比平常在淘宝购物更省高达50%！");
        // Moments uses the same install check as shareToWechat, since both go through the same
        // client.
        if (ShareUtils.isWeixinInstalled(getApplicationContext())) {
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(image)
                    .setCallback(shareListener).share();
        } else {
            ToastUtils.showToast("请先安装微信");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.e("app","onActivityResult");
        // Hands every result to the share SDK so responses from the external share flow reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity after the base class has torn down.
        UMShareAPI.get(this).release();
    }


    @Override
    public void onResult(Object object) {

    }


    /**
     * getItemPosition always returns POSITION_NONE, so notifyDataSetChanged destroys and recreates
     * every page instead of keeping fragments from an earlier list.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
            setUp();
        }

        private ArrayList<Fragment> fragments;

        /**
         * On a new adapter this.fragments is still null, so the first call clears nothing before
         * taking the list.
         */
        private void setFragments(ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                this.fragments.clear();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 until setFragments has been called, so an empty adapter is valid.
            return fragments == null ? 0 : fragments.size();
        }

        public ArrayList<Fragment> getFragments() {
            return fragments;
        }

        public void setUp() {

        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Restores full window opacity on any dismissal: item tap, outside touch or back. It pairs
     * with the 0.5 dimming in showSharePopup.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    };

    private void showSharePopup() {
        // Focusable plus a background drawable lets touches outside the popup and the back key
        // dismiss it.
        sharePopup.setFocusable(true);
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setAnimationStyle(R.style.popupAnimation);
        sharePopup.showAtLocation(activityView, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * Changes the alpha of this activity's whole window, which is how the page behind the popup is
     * dimmed.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
