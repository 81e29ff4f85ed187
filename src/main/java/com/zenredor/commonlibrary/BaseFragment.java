/*
 * Builds a fragment's root view from a subclass layout, can add a shared header bar and a loading,
 * empty and error overlay, and sends progress and list dialogs to the hosting BaseActivity.
 * Visibility signals from onActivityCreated, setUserVisibleHint, onHiddenChanged, onResume and
 * onPause all go through setVisibleToUser. That method runs onFirstVisible once per view lifetime,
 * starts or ends MobclickAgent page tracking and passes the change down to visible child
 * BaseFragments. When the root view is first built, onCreateView binds views, then calls initView,
 * initData and setListeners in that order. onDestroyView resets the flags, unbinds views, detaches
 * the presenter and disposes added subscriptions.
 */
package com.zenredor.commonlibrary;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenredor.commonlibrary.mvp.presenter.BasePresenter;
import com.zenredor.commonlibrary.mvp.view.BaseView;
import com.zenredor.commonlibrary.util.Logger2;
import com.zenredor.commonlibrary.widget.HeaderConfig;
import com.zenredor.commonlibrary.widget.LoadingLayout;
import com.zenredor.skinlibrary.skin.attr.DynamicAttr;
import com.zenredor.skinlibrary.skin.listener.IDynamicNewView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * 基础Fragment
 *
 */
public abstract class BaseFragment<T, P extends BasePresenter> extends RxFragment implements BaseView<T>, IDynamicNewView {

    /**
     * Set by BaseFragmentMembersInjector and may stay null, so onDestroyView checks it before
     * calling detachView.
     */
    @Inject
    @Nullable
    protected P presenter;
    protected View rootView;
    protected ImageView backButton;
    private LoadingLayout loadingLayout;
    private ViewGroup headerLayout;
    private ImageView headerIcon;
    private TextView headerTitle;
    private TextView headerRightText;
    private ImageView headerRightIcon;

    /**
     * Holds the host activity when it implements IDynamicNewView and null otherwise;
     * addDynamicViews throws in the null case.
     */
    private IDynamicNewView skinListener;
    private LayoutInflater layoutInflater;
    private Unbinder unbinder;
    private CompositeDisposable disposables;
    /**
     * Stays true until the first switch to visible, which is when onFirstVisible runs;
     * onDestroyView sets it back to true.
     */
    private boolean firstLoad = true;
    /**
     * Gates setVisibleToUser, so no visibility change is acted on before onActivityCreated or
     * after onDestroyView.
     */
    private boolean activityCreated = false;
    /**
     * Holds the last state given to setVisibleToUser; requests that match it are ignored, so
     * repeated signals cause no duplicate tracking.
     */
    private boolean visibleToUser = false;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A failed cast leaves the skin listener null, so an activity without skin support can
        // host the fragment until addDynamicViews is called.
        try {
            skinListener = (IDynamicNewView) activity;
        } catch (ClassCastException e) {
            skinListener = null;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Comes from the activity through the getLayoutInflater override below, so an attached
        // activity is required.
        layoutInflater = getLayoutInflater(savedInstanceState);
        // The root view is built once and kept across view destruction, so a fragment coming back
        // from the back stack reuses the same tree, binds it again and does not re-run initHeader
        // or initData.
        if (rootView == null) {
            // With header and loading the tree is FrameLayout[LinearLayout[header, content],
            // LoadingLayout]; header only gives LinearLayout[header, content]; loading only gives
            // FrameLayout[content, LoadingLayout]; neither gives the bare content. The
            // LoadingLayout is added last so it is drawn above the content.
            if (hasHeader()) {
                LinearLayout linearLayout = new LinearLayout(getActivity());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                headerLayout = (ViewGroup) layoutInflater.inflate(R.layout.header_layout, null);
                linearLayout.addView(headerLayout);
                linearLayout.addView(layoutInflater.inflate(getLayoutId(), null));
                if (hasLoading()) {
                    FrameLayout frameLayout = new FrameLayout(getActivity());
                    frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    loadingLayout = new LoadingLayout(getActivity());
                    frameLayout.addView(linearLayout);
                    frameLayout.addView(loadingLayout);
                    rootView = frameLayout;
                } else {
                    rootView = linearLayout;
                }
            } else if (hasLoading()) {
                FrameLayout frameLayout = new FrameLayout(getActivity());
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadingLayout = new LoadingLayout(getActivity());
                frameLayout.addView(layoutInflater.inflate(getLayoutId(), null));
                frameLayout.addView(loadingLayout);
                rootView = frameLayout;
            } else {
                // With no wrapper the layout is inflated against the container with attachToRoot
                // false, so it takes layout params from the container but is not added to it.
                rootView = layoutInflater.inflate(getLayoutId(), container, false);
            }
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
            if (container != null) {
                container.addView(rootView);
            }
            // Binding happens before initHeader so that initView, initData and setListeners can
            // use the bound fields.
            unbinder = ButterKnife.bind(this, rootView);
            initHeader();
            initData();
            setListeners();
        }
        // onDestroyView unbinds and clears unbinder while rootView survives, so a reused tree is
        // bound again here before it is returned.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, rootView);
        }
        // The fragment manager adds the returned view to the container itself, and a view that
        // still has a parent cannot be added elsewhere. So the parent set above, or one left from
        // an earlier attachment, is removed first.
        if (rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Unchecked cast to the caller's type: a wrong type fails with ClassCastException at the
     * assignment, and the result is null before rootView exists.
     */
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * Needs headerLayout from onCreateView and, when hasHeader is true, a BaseActivity host, since
     * the toolbar becomes its support action bar with an empty title. The right side starts as
     * text with the icon hidden, and setHeader can swap them. initView runs with or without a
     * header.
     */
    private void initHeader() {
        if (hasHeader()) {
            headerIcon = headerLayout.findViewById(R.id.riv_header_layout_icon);
            headerTitle = headerLayout.findViewById(R.id.tv_header_layout_title);
            headerRightText = headerLayout.findViewById(R.id.tv_header_layout_right);
            backButton = headerLayout.findViewById(R.id.iv_header_layout_back);
            headerRightIcon = headerLayout.findViewById(R.id.iv_header_layout_right);
            headerRightIcon.setVisibility(View.GONE);
            headerRightText.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).setSupportActionBar(headerLayout.findViewById(R.id.toolbar));
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle("");
        }
        initView();
    }

    protected View findViewById(int id) {
        return rootView != null ? rootView.findViewById(id) : null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before the check below because setVisibleToUser ignores every call while
        // activityCreated is false; a hint received earlier is picked up here through
        // getUserVisibleHint.
        activityCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            setVisibleToUser(true);
        }
    }

    /**
     * Before onActivityCreated only the hint is stored. After it, only a hint that differs from
     * visibleToUser is passed on.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (activityCreated) {
            if (isVisibleToUser && !visibleToUser) {
                setVisibleToUser(true);
            } else if (!isVisibleToUser && visibleToUser) {
                setVisibleToUser(false);
            }
        }
    }

    /**
     * Handles show and hide transactions. setVisibleToUser drops the call when the state already
     * matches or, for showing, when a parent BaseFragment is not visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            setVisibleToUser(false);
        } else {
            setVisibleToUser(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // firstLoad excludes the first resume, whose switch to visible comes from
        // onActivityCreated. Example: on return from another activity, onPause had set
        // visibleToUser to false; if the fragment is still shown with a true hint, it becomes
        // visible again and tracking restarts.
        if (!firstLoad && !isHidden() && !visibleToUser && getUserVisibleHint()) {
            setVisibleToUser(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a visible page whose hint is true is switched off, so a pager page that is off
        // screen is left as it is.
        if (visibleToUser && getUserVisibleHint()) {
            setVisibleToUser(false);
        }
    }

    /**
     * The field is set before children are told, so each child's isParentHidden check sees this
     * fragment as visible. When hiding, children end tracking before this page does. On the first
     * switch, onFirstVisible runs before trackPageStart.
     */
    private void setVisibleToUser(boolean isVisible) {
        // A parent BaseFragment that is not visible blocks a switch to visible but never a switch
        // to hidden.
        if (isVisible && isParentHidden()) {
            return;
        }

        if (visibleToUser != isVisible && activityCreated) {
            visibleToUser = isVisible;
            if (isVisible) {
                if (firstLoad) {
                    firstLoad = false;
                    onFirstVisible();
                }
                trackPageStart();
                dispatchChildVisibility(true);
            } else {
                dispatchChildVisibility(false);
                trackPageEnd();
            }
        }
    }

    /**
     * Only a BaseFragment parent counts; with no parent, or a parent of another fragment type,
     * this returns false.
     */
    private boolean isParentHidden() {
        Fragment fragment = getParentFragment();
        return fragment instanceof BaseFragment && !((BaseFragment) fragment).isPageVisible();
    }

    /**
     * Children that are hidden or have a false hint are skipped. Each child that is passed the
     * change repeats the same checks and passes it on to its own children, so it reaches the whole
     * nested tree.
     */
    private void dispatchChildVisibility(boolean visible) {
        FragmentManager manager = getChildFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment child : fragments) {
                if (child instanceof BaseFragment
                        && !child.isHidden() && child.getUserVisibleHint()) {
                    ((BaseFragment) child).setVisibleToUser(visible);
                }
            }
        }
    }

    protected abstract boolean hasLoading();

    public void onFirstVisible() {

    }

    /**
     * The page name is the runtime subclass's simple name; subclasses can override both tracking
     * hooks.
     */
    public void trackPageStart() {
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    public void trackPageEnd() {
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    public boolean isPageVisible() {
        return visibleToUser;
    }

    /**
     * True only between onCreateView returning and onDestroyView, while the framework holds a
     * view.
     */
    public boolean isViewCreated() {
        return getView() != null;
    }

    protected abstract int getLayoutId();

    protected abstract boolean hasHeader();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListeners();

    /**
     * Does nothing without a header. A background color of 0 or a right icon resource of 0 counts
     * as unset. A custom view replaces the whole toolbar content and returns, skipping every other
     * field. On the right an icon takes precedence over text, and with neither both are hidden.
     * When shown, the back button finishes the host activity.
     */
    public void setHeader(HeaderConfig config) {
        if (!hasHeader()) {
            return;
        }
        if (config.getBackgroundColor() != 0) {
            headerLayout.setBackgroundColor(config.getBackgroundColor());
        }
        if (config.getCustomView() != null) {
            ViewGroup viewGroup = headerLayout.findViewById(R.id.toolbar);
            viewGroup.removeAllViews();
            viewGroup.addView(config.getCustomView());
            return;
        }
        if (config.getIcon() != null) {
            headerIcon.setVisibility(View.VISIBLE);
        } else {
            headerIcon.setVisibility(View.GONE);
        }
        if (config.getRightIconRes() != 0) {
            headerRightText.setVisibility(View.GONE);
            headerRightIcon.setVisibility(View.VISIBLE);
            headerRightIcon.setImageResource(config.getRightIconRes());
            headerRightIcon.setOnClickListener(config.getRightClickListener());
        } else if (config.getRightText() != null) {
            headerRightText.setVisibility(View.VISIBLE);
            headerRightIcon.setVisibility(View.GONE);
            headerRightText.setText(config.getRightText());
            headerRightText.setOnClickListener(config.getRightClickListener());
        } else {
            headerRightText.setVisibility(View.GONE);
            headerRightIcon.setVisibility(View.GONE);
        }
        if (config.getTitle() != null) {
            headerTitle.setVisibility(View.VISIBLE);
            headerTitle.setText(config.getTitle());
        } else {
            headerTitle.setVisibility(View.GONE);
        }
        if (config.isShowBack()) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        if (!getActivity().isFinishing()) {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showProgress(msg);
            }
        }
    }

    /**
     * Switches the overlay back to the content; does nothing when hasLoading was false.
     */
    @Override
    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.showContent();
        }
    }

    @Override
    public void hideProgress() {
        if (!getActivity().isFinishing()) {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).dismissProgress();
            }
        }
    }

    /**
     * Like the list dialog helper below, does nothing unless the host is a BaseActivity that is
     * not finishing.
     */
    protected void showLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            if (!getActivity().isFinishing()) {
                ((BaseActivity) getActivity()).showProgress("");
            }
        }
    }

    protected void showSelectDialog(String title, List<String> items, AdapterView.OnItemClickListener onItemClickListener) {
        if (getActivity() instanceof BaseActivity) {
            if (!getActivity().isFinishing()) {
                ((BaseActivity) getActivity()).showListDialog(title, items, onItemClickListener);
            }
        }
    }

    @Override
    public void showProgressMessage(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
        showLoadingText("");
    }

    @Override
    public void showError(String message, View.OnClickListener retryListener) {
        showErrorMessage(message, retryListener);
    }

    @Override
    public void showEmptyMessage(String message) {
        if (loadingLayout != null) {
            loadingLayout.showEmpty(message);
        }
    }

    @Override
    public void showNetError(View.OnClickListener retryListener) {
        showErrorMessage("暂无网络，请检查网络连接...", retryListener);
    }

    /**
     * Dismisses the host's progress dialog first so it does not stay over the error state. A null
     * retry listener keeps the listener the overlay already had.
     */
    @Override
    public void showErrorMessage(String message, View.OnClickListener retryListener) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgress();
        }
        if (loadingLayout != null) {
            loadingLayout.showError(message);
            if (retryListener != null) {
                loadingLayout.setOnRetryListener(retryListener);
            }
        }
    }

    /**
     * Picks the overlay message from the failure. HTTP 408, 404 and 504 share a poor-network
     * message; 500, 502 and 503 each get a message naming the code; other HTTP codes get a general
     * network message; non-HTTP throwables get a general exception message. Example: an
     * HttpException with code 502 logs "502" and shows the 502 message. Unlike showErrorMessage,
     * this does not dismiss the progress dialog.
     */
    @Override
    public void showThrowableError(Throwable throwable, View.OnClickListener retryListener) {
        if (loadingLayout != null) {
            if (throwable instanceof HttpException) {
                HttpException exception = (HttpException) throwable;
                Logger2.e("subscriber", exception.code() + "");
                switch (exception.code()) {
                    case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
                    case HttpURLConnection.HTTP_NOT_FOUND:
                        loadingLayout.showError("网络不给力，请稍后重试～");
                        break;
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        loadingLayout.showError("网络或服务器发生异常500，请稍后重试～");
                        break;
                    case HttpURLConnection.HTTP_BAD_GATEWAY:
                        loadingLayout.showError("网络或服务器发生异常502，请稍后重试～");
                        break;
                    case HttpURLConnection.HTTP_UNAVAILABLE:
                        loadingLayout.showError("网络或服务器发生异常503，请稍后重试～");
                        break;
                    case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                        loadingLayout.showError("网络不给力，请稍后重试～");
                        break;
                    default:
                        loadingLayout.showError("网络错误，请稍后重试～");
                        break;
                }
            } else {
                loadingLayout.showError("发生异常，请稍后重试～");
            }
            if (retryListener != null) {
                loadingLayout.setOnRetryListener(retryListener);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Resetting activityCreated and firstLoad makes a view recreated from the back stack wait
        // for onActivityCreated again and fire onFirstVisible on its next switch to visible;
        // initData does not run again because rootView is kept.
        activityCreated = false;
        firstLoad = true;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (presenter != null) {
            presenter.detachView();
        }
        clearDisposables();
        // Cleared after disposal because a disposed CompositeDisposable disposes anything added to
        // it later; addDisposable then builds a new one.
        disposables = null;
        super.onDestroyView();
    }

    @Override
    public void showLoadingText(String message) {
        if (loadingLayout != null) {
            loadingLayout.showLoadingMessage(message);
        }
    }

    @Override
    public void showEmpty() {
        if (getActivity() instanceof BaseActivity) {
            if (!getActivity().isFinishing()) {
                ((BaseActivity) getActivity()).dismissProgress();
            }
        }
        if (loadingLayout != null) {
            loadingLayout.showEmpty();
        }
    }

    @Override
    public <Y> LifecycleTransformer<Y> bindLifecycle() {
        // RxFragment's transformer, which ends the stream at the lifecycle event opposite to the
        // one where it was bound.
        return this.bindToLifecycle();
    }

    public ImageView getHeaderIcon() {
        return headerIcon;
    }

    @Override
    public void addDynamicViews(final View view, List<DynamicAttr> dynamicNewViews) {
        // Forwards skin attributes to the host activity and throws RuntimeException when onAttach
        // found no IDynamicNewView host.
        if (skinListener != null) {
            skinListener.addDynamicViews(view, dynamicNewViews);
        } else {
            throw new RuntimeException("IDynamicNewView should be implements !");
        }
    }

    /**
     * Wraps one attribute name and resource id in a one-item list for addDynamicViews.
     */
    public void addDynamicView(View view, String attrName, int attrValueResId) {
        List<DynamicAttr> dynamicNewViewElements = new ArrayList<>();
        dynamicNewViewElements.add(new DynamicAttr(attrName, attrValueResId));
        addDynamicViews(view, dynamicNewViewElements);
    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return getActivity().getLayoutInflater();
    }

    /**
     * Created on first use, and again after onDestroyView has cleared it.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    private void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
