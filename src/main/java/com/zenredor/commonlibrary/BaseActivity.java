/*
 * Base screen for activities: it builds the window from subclass switches, follows skin changes
 * and gives presenters a shared view surface. onCreate installs the skin inflater factory before
 * super.onCreate. It then wraps the subclass layout in an optional header and an optional loading
 * overlay, binds views with ButterKnife, and calls initViews and then initData. The BaseView
 * callbacks send progress, loading, error and empty states either to the progress dialog or to the
 * LoadingLayout, which exists only when hasLoading is true. onDestroy releases the binder, the
 * presenter's view, the subscriptions and the skin registration set up along the way.
 */
package com.zenredor.commonlibrary;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.LayoutInflaterCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zenredor.commonlibrary.factory.InjectionException;
import com.zenredor.commonlibrary.mvp.presenter.BasePresenter;
import com.zenredor.commonlibrary.mvp.view.BaseView;
import com.zenredor.commonlibrary.util.Logger2;
import com.zenredor.commonlibrary.widget.CommonDialog;
import com.zenredor.commonlibrary.widget.HeaderConfig;
import com.zenredor.commonlibrary.widget.LoadingLayout;
import com.zenredor.commonlibrary.widget.ProgressDialog;
import com.zenredor.commonlibrary.widget.RoundAngleImageView;
import com.zenredor.commonlibrary.widget.status.StatusBarHelper;
import com.zenredor.skinlibrary.skin.SkinInflaterFactory;
import com.zenredor.skinlibrary.skin.SkinManager;
import com.zenredor.skinlibrary.skin.attr.SkinAttribute;
import com.zenredor.skinlibrary.skin.listener.DynamicViewListener;
import com.zenredor.skinlibrary.skin.listener.SkinUpdateListener;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * T is the data type passed to BaseView; P is the injected presenter type, whose view is detached
 * in onDestroy.
 */
public abstract class BaseActivity<T, P extends BasePresenter> extends RxAppCompatActivity
        implements BaseView<T>, DynamicViewListener, SkinUpdateListener {

    /**
     * Set by ButterKnife.bind in onCreate, then unbound and cleared in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * The fragment most recently shown through showFragment; the next call hides it before showing
     * the new one.
     */
    protected Fragment currentFragment;

    /**
     * 将初始化泛型类，依赖注入
     */
    @Nullable
    @Inject
    protected P presenter;

    /**
     * Created lazily by addDisposable. onDestroy disposes it and sets it back to null, so a later
     * addDisposable starts a fresh container.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * skin 进行换肤的工厂
     */
    private SkinInflaterFactory skinFactory;
    /**
     * 内容布局
     */
    private View contentView;
    /**
     * 加载布局
     */
    private LoadingLayout loadingLayout;
    /**
     * titleBar 布局
     */
    private AppBarLayout headerLayout;
    /**
     * 进度条对话框
     */
    private ProgressDialog progressDialog;
    /**
     * Shared by showDialog and showListDialog and created in initViews, so it is null until
     * onCreate has reached that call.
     */
    protected CommonDialog dialog;
    /**
     * 标题栏组件
     */
    private RoundAngleImageView headerIcon;
    /**
     * Along with the other header views, filled in initViews only when hasHeader is true;
     * otherwise they stay null, and setHeaderConfig returns before touching them.
     */
    private ImageView rightImage;
    protected LinearLayout backLayout;
    protected ImageView backImage;
    private TextView rightText;
    private TextView titleText;

    public ImageView getBackImage() {
        return backImage;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A LayoutInflater takes only one factory, so the skin factory is set before
        // super.onCreate can install AppCompat's own; this lets it see every inflated view.
        skinFactory = new SkinInflaterFactory();
        LayoutInflaterCompat.setFactory(getLayoutInflater(), skinFactory);
        super.onCreate(savedInstanceState);
        //加入观察者
        SkinManager.getInstance().attach(this);
        // Applied once at creation; onSkinUpdate applies it again after each skin change.
        applyStatusBarColor();
        // With a header, the root is a vertical LinearLayout: the header first, then either the
        // content alone or a FrameLayout that stacks the LoadingLayout over the content.
        if (hasHeader()) {
            //根布局
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            //标题栏
            headerLayout = (AppBarLayout) LayoutInflater.from(this).inflate(R.layout.header_layout, null);
            linearLayout.addView(headerLayout);
            //内容布局
            contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            //是否有加载布局
            if (hasLoading()) {
                //loading状态的布局
                FrameLayout frameLayout = new FrameLayout(this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadingLayout = new LoadingLayout(this);
                // Added before loadingLayout, so the loading overlay draws on top of the content.
                frameLayout.addView(contentView);
                frameLayout.addView(loadingLayout);
                linearLayout.addView(frameLayout);
                setContentView(linearLayout);
                // Bound against the hand-built root, because the views were attached manually
                // rather than through setContentView(layoutId).
                unbinder = ButterKnife.bind(this, linearLayout);
            } else {
                linearLayout.addView(contentView);
                setContentView(linearLayout);
                unbinder = ButterKnife.bind(this, linearLayout);
            }
        } else {
            //不存在标题栏
            if (hasLoading()) {
                //loading状态的布局
                FrameLayout frameLayout = new FrameLayout(this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadingLayout = new LoadingLayout(this);
                contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
                contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                frameLayout.addView(contentView);
                frameLayout.addView(loadingLayout);
                setContentView(frameLayout);
                unbinder = ButterKnife.bind(this, frameLayout);
            } else {
                // Plain case: no wrapper is built, so headerLayout and loadingLayout stay null and
                // every loading-state method below does nothing.
                setContentView(getLayoutId());
                unbinder = ButterKnife.bind(this);
            }
        }
        // initViews runs first so that the header views, both dialogs and the initWidget setup
        // exist before initData starts.
        initViews();
        initData();
    }

    protected RoundAngleImageView getHeaderIcon() {
        return headerIcon;
    }

    /**
     * The return type is inferred from the assignment target; a mismatched type fails with
     * ClassCastException where the result is used.
     */
    protected <T extends View> T findViewCast(int id) {
        return super.findViewById(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the runtime subclass name, so each concrete activity is tracked
        // separately; onPause closes the page with the same name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    protected TextView getTitleText() {
        return titleText;
    }

    /**
     * 初始化view
     */
    protected void initViews() {
        // Relies on headerLayout from onCreate. The right image starts hidden and the right text
        // visible, and the toolbar becomes the support action bar with its own title cleared so
        // only titleText shows a title.
        if (hasHeader()) {
            headerIcon = headerLayout.findViewById(R.id.riv_header_layout_icon);
            titleText = headerLayout.findViewById(R.id.tv_header_layout_title);
            rightText = headerLayout.findViewById(R.id.tv_header_layout_right);
            backImage = headerLayout.findViewById(R.id.iv_header_layout_back);
            backLayout = headerLayout.findViewById(R.id.ll_back);
            rightImage = headerLayout.findViewById(R.id.iv_header_layout_right);
            rightImage.setVisibility(View.GONE);
            rightText.setVisibility(View.VISIBLE);
            setSupportActionBar(headerLayout.findViewById(R.id.toolbar));
            getSupportActionBar().setTitle("");
        }
        // Both dialogs are created for every activity, with or without a header, so the dialog
        // methods work in either layout.
        progressDialog = new ProgressDialog(this, "全力加载中…");
        dialog = new CommonDialog(this);
        initWidget();
    }

    /**
     * 初始化标题栏属性
     *
     * @param config 需要设置的属性
     */
    public void setHeaderConfig(HeaderConfig config) {
        if (!hasHeader()) {
            return;
        }
        // Zero counts as unset and leaves the toolbar's current colour.
        if (config.getBackgroundColor() != 0) {
            headerLayout.findViewById(R.id.toolbar).setBackgroundColor(config.getBackgroundColor());
        }
        // A custom view replaces every toolbar child, including the icon, title and back views,
        // and ends the method, so the remaining settings in config are ignored.
        if (config.getCustomView() != null) {
            ViewGroup view = headerLayout.findViewById(R.id.toolbar);
            view.removeAllViews();
            view.addView(config.getCustomView());
            return;
        }
        if (config.getIcon() != null) {
            headerIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(config.getIcon()).into(headerIcon);
        } else {
            headerIcon.setVisibility(View.GONE);
        }
        // The right icon wins over the right text. For example, a config with both rightIconRes
        // and rightText set shows only the image; with neither set, both are hidden. The same
        // click listener goes to whichever one is shown.
        if (config.getRightIconRes() != 0) {
            rightText.setVisibility(View.GONE);
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(config.getRightIconRes());
            rightImage.setOnClickListener(config.getRightClickListener());
        } else if (config.getRightText() != null) {
            rightText.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.GONE);
            rightText.setText(config.getRightText());
            rightText.setOnClickListener(config.getRightClickListener());
        } else {
            rightText.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
        }
        if (config.getTitle() != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(config.getTitle());
        } else {
            titleText.setVisibility(View.GONE);
        }
        // The back area calls onBackClick, so subclasses can override that method instead of
        // rebinding the listener.
        if (config.isShowBack()) {
            backLayout.setVisibility(View.VISIBLE);
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });
        } else {
            backLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 返回按钮，子类可重写
     */
    protected void onBackClick() {
        finish();
    }

    public void showDialog(String title, String content, String confirmText, String cancelText, View.OnClickListener confirmOk, View.OnClickListener confirmCancel) {
        // Reuses the single shared dialog, so each call overwrites the title, message and buttons
        // of any earlier call.
        dialog.setTitleText(title).setMessageText(content).setPositiveButton(confirmText, confirmOk).setNegativeButton(cancelText, confirmCancel).show();
    }

    public void dismissDialog() {
        // Guarded because dialog is created only in initViews and may not be showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void cancelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public void showProgress(String message) {
        // Not shown once the activity is finishing, so no dialog window opens for a screen that is
        // going away.
        if (!isFinishing()) {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void cancelProgress() {
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public void showListDialog(String title, List<String> items, AdapterView.OnItemClickListener onItemClickListener) {
        // The layout's root must be a ListView or the cast fails. The shared dialog is reused with
        // its buttons hidden, so a row click is the only action offered.
        ListView listView = (ListView) getLayoutInflater().inflate(R.layout.base_dialog_list, null);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(onItemClickListener);
        dialog.setCustomView(listView).setTitleText(title)
                .setButtonsVisible(false).show();
    }

    public void showFragment(Fragment fragment) {
        showFragment(fragment, 0);
    }

    /**
     * Remembered across calls: showFragment(fragment), which passes 0, reuses the last nonzero id.
     * Because it starts at 0, the first call must pass a real container id or a subclass must set
     * this field.
     */
    protected int fragmentContainerId = 0;

    /**
     * 显示fragment
     *
     * @param fragment Fragment
     * @param frameId  layout layout id
     */
    public void showFragment(Fragment fragment, int frameId) {
        // The id is updated before the null check, so a call with a null fragment still changes
        // the container.
        if (frameId != 0) {
            fragmentContainerId = frameId;
        }
        if (fragment == null) {
            return;
        }
        // For the first fragment there is nothing to hide, so it is simply added and recorded.
        if (currentFragment == null) {
            getSupportFragmentManager().beginTransaction().add(fragmentContainerId, fragment).show(fragment).commitAllowingStateLoss();
            currentFragment = fragment;
            return;
        }
        // An already-added fragment is only shown again, keeping its views and state; a new one is
        // added to the container. commitAllowingStateLoss allows the switch after state is saved,
        // but the change may be lost if the activity is restored.
        if (fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().hide(currentFragment).add(fragmentContainerId, fragment).show(fragment).commitAllowingStateLoss();
        }
        currentFragment = fragment;
    }

    @Override
    public void showProgressMessage(String message) {
        showProgress(message);
    }

    @Override
    public void showLoading() {
        // Does nothing when hasLoading is false, since no LoadingLayout exists.
        if (loadingLayout != null) {
            Logger2.e("jc","showLoading");
            loadingLayout.showLoading();
        }
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void showNetError(View.OnClickListener listener) {
        showError("暂无网络，请检查网络连接...", listener);
    }

    /***
     * 显示加载失败界面
     * @param errMsg   错误信息
     * @param listener 加载失败，点击布局刷新监听
     */
    @Override
    public void showError(String errMsg, View.OnClickListener listener) {
        // The progress dialog is closed first so it does not cover the error view.
        dismissProgress();
        if (loadingLayout != null) {
            loadingLayout.showError(errMsg);
            // The retry and back handlers are set only when a listener is given; with null, the
            // error shows with whatever handlers were set before.
            if (null != listener) {
                loadingLayout.setOnRetryListener(listener);
                loadingLayout.setOnBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closePage();
                    }
                });
            }
        }
    }

    /**
     * 关闭页面
     */
    public void closePage() {
        finish();
    }

    @Override
    public void showThrowableError(Throwable e, View.OnClickListener listener) {
        // InjectionException is treated as having no network. HttpException codes map to messages,
        // with 408 and 504 sharing the timeout text; an unlisted code such as 401 gets the default
        // text, and any other throwable gets a generic message.
        if (e instanceof InjectionException) {
            showError("暂无网络，请检查网络连接...", listener);
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            Logger2.e("subscriber", httpException.code() + "");
            switch (httpException.code()) {
                case 404:
                    showError("服务器不存在该地址～", listener);
                    break;
                case 408:
                    showError("网络不给力，请稍后重试～", listener);
                    break;
                case 500:
                    showError("网络或服务器发生异常500，请稍后重试～", listener);
                    break;
                case 502:
                    showError("网络或服务器发生异常502，请稍后重试～", listener);
                    break;
                case 503:
                    showError("网络或服务器发生异常503，请稍后重试～", listener);
                    break;
                case 504:
                    showError("网络不给力，请稍后重试～", listener);
                    break;
                default:
                    showError("网络错误，请稍后重试～", listener);
            }
        } else {
            showError("发生异常，请稍后重试～", listener);
        }
    }

    /**
     * 显示内容为空时的界面
     *
     * @param errMsg 错误信息
     */
    @Override
    public void showEmptyMessage(String errMsg) {
        if (loadingLayout != null) {
            loadingLayout.showEmpty(errMsg);
        }
    }

    @Override
    public void hideLoading() {
        dismissProgress();
        if (loadingLayout != null) {
            loadingLayout.showContent();
        }
    }

    @Override
    public void showToast(String message) {
        // Delivered through showProgressMessage, which puts this text in the progress dialog.
        showProgressMessage(message);
    }

    @Override
    public void showLoadingText(String message) {
        showLoading();
    }

    @Override
    public void showErrorMessage(String message, View.OnClickListener listener) {
        showError(message, listener);
    }

    @Override
    public void showEmpty() {
        hideLoading();
    }

    @Override
    public void onSkinUpdate() {
        Logger2.i("SkinBaseActivity", "onThemeUpdate");
        // An activity with skinning off stays attached to SkinManager but ignores updates.
        if (!isSkinEnabled()) return;
        skinFactory.applySkin();
        applyStatusBarColor();
    }

    public void applyStatusBarColor() {
        // Also checked when called from onCreate, so activities that opt out never get their
        // status bar recoloured.
        if (!isStatusBarEnabled()) return;
        int statusBarColor = SkinManager.getInstance().getStatusBarColor();
        if (statusBarColor != -1) {
            StatusBarHelper.setColor(this, statusBarColor);
        } else {
            StatusBarHelper.setColor(this, -1);
        }
    }

    @Override
    public void applySkin(View view, List<SkinAttribute> viewAttrs) {
        // Views created in code register here so that later skin changes reach them as well.
        skinFactory.addSkinViews(this, view, viewAttrs);
    }

    protected void applySkinAttr(View view, String resName, int attrValueRefId) {
        skinFactory.addSkinAttr(this, view, resName, attrValueRefId);
    }

    protected void applySkinViews(View view, List<SkinAttribute> viewAttrs) {
        skinFactory.addSkinViews(this, view, viewAttrs);
    }

    /**
     * 将RxLifecycle的生命周期交给基类
     */
    @Override
    public <Y> LifecycleTransformer<Y> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: unbind views, detach the presenter, dispose subscriptions, leave
        // SkinManager, then clean the factory's tracked views.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Null when injection did not supply a presenter, as the Nullable annotation allows.
        if (presenter != null) {
            presenter.detachView();
        }
        releaseDisposables();
        disposables = null;
        SkinManager.getInstance().detach(this);
        skinFactory.clean();
    }

    /**
     * 添加订阅
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // Created on first use, so activities that never subscribe allocate no container.
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * 释放接触订阅
     */
    private void releaseDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calls getResources to reset any non-default font scale before super spreads the new
        // configuration.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public Resources getResources() {
        // Any fontScale other than 1, such as 1.3 from a large system text setting, is replaced by
        // a default Configuration, so text sizes do not follow the system font size.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 以下方法子类必须实现
     */
    protected abstract boolean isStatusBarEnabled();

    /**
     * Gates onSkinUpdate; when false, skin changes leave this activity as it is.
     */
    protected abstract boolean isSkinEnabled();

    /**
     * Read in onCreate, initViews and setHeaderConfig; it should return the same value each time,
     * because the header views exist only if it was true in onCreate.
     */
    protected abstract boolean hasHeader();

    /**
     * Decides in onCreate whether a LoadingLayout is built; the loading, error and empty methods
     * act only when it was true.
     */
    protected abstract boolean hasLoading();

    /**
     * Inflated inside the wrapper layouts, or passed to setContentView when there is neither a
     * header nor a loading layout.
     */
    protected abstract int getLayoutId();

    /**
     * Called at the end of initViews, after the header views and dialogs are ready.
     */
    protected abstract void initWidget();

    /**
     * Called last in onCreate, after initViews and initWidget.
     */
    protected abstract void initData();
}
