/*
 * Displays one image whose path comes from the "url" argument, loaded through the app's image
 * loader with a placeholder shown meanwhile. It has no header, no loading view and no listeners,
 * and newInstance is what puts the argument in place.
 */
package com.zenredor.ticket.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenredor.commonlibrary.BaseFragment;
import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.ticket.R;

public class ImageFragment extends BaseFragment {
    @BindView(R.id.iv)
    ImageView iv;

    /**
     * 加载模式
     */
    @Override
    protected boolean hasLoading() {
        return false;
    }

    /**
     * 头部模式
     */
    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_img;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initData() {
        // getArguments() is null for an instance not made through newInstance, which would throw
        // here; a missing "url" key gives a null path.
        String path = getArguments().getString("url");
        // Loads with the application context and the place mipmap as placeholder.
        AppContext.getInstance().getImageLoader().load(AppContext.getContext(), iv, path, DisplayOptions.newBuilder().placeholder(R.mipmap.place).build());
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onResult(Object params) {

    }

    /**
     * Stores path under "url" in the fragment's arguments, where initData reads it.
     */
    public static ImageFragment newInstance(String path) {

        Bundle args = new Bundle();
        args.putString("url", path);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
