/*
 * Shows the user's fan count and earnings above a two-tab pager of fan lists, and offers a bottom
 * popup for sharing an invite link. initWidget builds the share popup. initData then reads stored
 * profile values to build the invite URL, fills the pager with two fragments and requests the
 * counts, which handleResponse writes on the main thread. Each of the popup's three buttons shares
 * a web card for inviteUrl and then dismisses the popup. The window is dimmed while the popup
 * shows and restored by the dismiss listener, and the share SDK receives onActivityResult and
 * onDestroy from this activity.
 */
package com.zenredor.ticket.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.util.ShareUtils;
import com.zenredor.commonlibrary.util.BitmapUtils;
import com.zenredor.commonlibrary.util.Logger2;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.status.StatusBarHelper;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.ui.fragment.MineFansFragment;
import com.zenredor.ticket.view.MySlidingTabLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Map;

public class MineFansActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_shouyi)
    TextView tvShouyi;
    @BindView(R.id.tablayout)
    MySlidingTabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;

    private MineFansPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles are matched to the fragments list by index: index 0 is the fragment created with a
     * null argument, and index 1 is the one created with "1".
     */
    private final String[] tabTitles = {"全部", "邀请"};
    private View shareView;
    /**
     * Created once in initWidget and reused for every tap on the invite button.
     */
    private PopupWindow popupWindow;
    private View activityView;
    private String headImg;
    private String mobile;
    private String inviteCode;
    private String inviteUrl;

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
    public void onReload() {

    }

    @Override
    protected boolean hasLoading() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_fans;
    }

    @Override
    protected void initWidget() {
        tvTitle.setText("我的粉丝");
        StatusBarHelper.setColor(this, getResources().getColor(R.color.colorPrimary));

        // The share panel is inflated without a parent so it can become the popup's content; the
        // popup fills the screen width and wraps its height around the options.
        shareView = getLayoutInflater().inflate(R.layout.pop_share, null, false);
        activityView = getLayoutInflater().inflate(R.layout.activity_mine_fans, null, false);

        popupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every dismissal, whether from a share option or from a touch outside, runs this listener
        // and restores full window opacity.
        popupWindow.setOnDismissListener(dismissListener);

        shareView.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share call runs before the dismiss, so the popup closes whether or not the
                // target app is installed.
                shareToQq();
                popupWindow.dismiss();
            }
        });
        shareView.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat();
                popupWindow.dismiss();
            }
        });
        shareView.findViewById(R.id.ll_moment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToMoments();
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        // Missing preferences default to empty strings, so the URL is still built, with empty
        // parameter values.
        headImg = PrefsHelper.getString("user_head_img", "");
        mobile = PrefsHelper.getString("user_mobile", "");
        inviteCode = PrefsHelper.getString("invite_code", "");
        // 头像地址中的 "/" 和 ":" 做转义后作为参数拼接
        inviteUrl = "http://share.example/html/invite.html?phone=" + mobile + "&invite=" + inviteCode + "&avatar="
                + headImg.replace("/", "%2f").replace(":", "%3a");

        // The order of these two adds decides which fragment each tab title labels.
        fragments.add(MineFansFragment.newInstance(null));
        fragments.add(MineFansFragment.newInstance("1"));

        // The adapter holds this same list, so the pager shows exactly the fragments added above.
        pagerAdapter = new MineFansPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        vp.setAdapter(pagerAdapter);

        tablayout.setViewPager(vp, tabTitles);

        vp.setCurrentItem(0);
        // A limit of 2 keeps every page of this two-page pager in memory, so switching tabs does
        // not recreate either list.
        vp.setOffscreenPageLimit(2);

        loadFansInfo();
    }

    private void loadFansInfo() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because handleResponse writes to TextViews.
        App.getInstance().getApiClient().create(ApiService.class).getRelationCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class so it is tracked with the
                        // activity.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object result) {
                        // The Observer is raw, so this unchecked cast assumes the response body
                        // deserializes to a map with string keys.
                        handleResponse((Map<String, Object>) result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The retry listener calls loadFansInfo again, which makes a fresh request
                        // and a new subscription.
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadFansInfo();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void handleResponse(Map<String, Object> result) {
        // Concatenating with an empty string turns any code value into text, including null, which
        // becomes "null" and falls through to the last branch.
        String code = result.get("code") + "";
        // "99" is the success branch; its data map is read for total and amount.
        if (code.equals("99")) {
            Map<String, Object> map = (Map<String, Object>) result.get("data");
            // If total arrives as a floating value such as 12.0, its text is "12.0" and removing
            // ".0" displays 12.
            tvFansNum.setText((map.get("total") + "").replace(".0", ""));
            // amount is shown exactly as received, after the currency sign.
            tvShouyi.setText("¥" + map.get("amount"));
        } else if (code.equals("1002")) {
            ToastUtils.showToast(result.get("msg") + "");
            // "1002" shows the server message and opens LoginActivity with logout=true, started
            // from whichever activity is on top of the stack; this activity is not finished here.
            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
        } else {
            ToastUtils.showToast(result.get("msg") + "");
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_invite:
                showSharePopup();
                break;
        }
    }

    /**
     * QQ好友分享
     */
    private void shareToQq() {
        // Each share method builds the same web card around inviteUrl (title, thumbnail from
        // R.drawable.push, description); only the platform and the installed-app check differ.
        UMWeb web = new UMWeb(inviteUrl);
        web.setTitle("您的好友邀请您加入星选");
        UMImage thumb = new UMImage(this, BitmapUtils.decodeResource(R.drawable.push));
        web.setThumb(thumb);  //缩略图
        web.setDescription("在星选领券再购物，比平常在淘宝购物更省高达50%！");//描述

        // Checking first means a missing app produces a toast instead of a share attempt.
        if (ShareUtils.isQqInstalled(getApplicationContext())) {
            new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        } else {
            ToastUtils.showToast("请先安装QQ");
        }
    }

    /**
     * 微信好友分享
     */
    private void shareToWeChat() {
        UMWeb web = new UMWeb(inviteUrl);
        web.setTitle("您的好友邀请您加入星选");
        UMImage thumb = new UMImage(this, BitmapUtils.decodeResource(R.drawable.push));
        web.setThumb(thumb);  //缩略图
        web.setDescription("在星选领券再购物，比平常在淘宝购物更省高达50%！");//描述

        if (ShareUtils.isWeixinInstalled(getApplicationContext())) {
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        } else {
            ToastUtils.showToast("请先安装微信");
        }
    }

    /**
     * 微信朋友圈分享
     */
    private void shareToMoments() {
        UMWeb web = new UMWeb(inviteUrl);
        web.setTitle("您的好友邀请您加入星选");
        UMImage thumb = new UMImage(this, BitmapUtils.decodeResource(R.drawable.push));
        web.setThumb(thumb);  //缩略图
        web.setDescription("在星选领券再购物，比平常在淘宝购物更省高达50%！");//描述

        // Moments sharing uses the same app as WEIXIN, so it uses the same installed check.
        if (ShareUtils.isWeixinInstalled(getApplicationContext())) {
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        } else {
            ToastUtils.showToast("请先安装微信");
        }
    }

    /**
     * Only the start callback acts, and it only writes a log line; result, error and cancel are
     * empty, so the user gets no outcome message from here.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            Logger2.e("jc", "分享开始" + platform.getName());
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.e("jc", "onActivityResult");
        // Passes the result on to the share SDK so it can complete a share flow that returned from
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources tied to this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onResult(Object o) {
    }

    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    };

    private void showSharePopup() {
        // Making the popup focusable and giving it a background drawable lets a back press or an
        // outside touch dismiss it, which in turn restores the window alpha.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        popupWindow.showAtLocation(activityView, Gravity.BOTTOM, 0, 0);
        // Dims the activity to half opacity while the popup is shown; dismissListener sets it back
        // to 1.0.
        setWindowAlpha(0.5f);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        // Changing the params has no visible effect until they are set back on the window.
        getWindow().setAttributes(lp);
    }

    /**
     * A state-saving pager adapter over a fragment list that the caller supplies; pages are served
     * straight from that list by position.
     */
    private class MineFansPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;

        public ArrayList<Fragment> getFragments() {
            return fragments;
        }

        public MineFansPagerAdapter(FragmentManager fm) {
            super(fm);
            refresh();
        }

        public void refresh() {
        }

        private void setFragments(ArrayList<Fragment> fragments) {
            // The previously held list is emptied before the new one is adopted.
            if (this.fragments != null) {
                this.fragments.clear();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reports zero pages until setFragments has been called.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged
            // rebuilds all pages through getItem.
            return POSITION_NONE;
        }
    }
}
