/*
 * Hosts four CommissionStateFragment pages in a ViewPager with a sliding tab strip titled All,
 * Paid, Settled and Expired. initData builds the pages with the status arguments null, "1", "2"
 * and "3", hands them to PagerAdapter, and links the tabs to the pager. It then opens the page
 * index given in the "page" argument. setKeyword passes a keyword to every page's setFilter.
 */
package com.zenredor.ticket.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zenredor.commonlibrary.BaseFragment;
import com.zenredor.ticket.R;
import com.zenredor.ticket.view.MySlidingTabLayout;

import java.util.ArrayList;

public class CommissionDetailFragment extends BaseFragment {

    private PagerAdapter pagerAdapter;

    @BindView(R.id.tablayout)
    MySlidingTabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;

    private ArrayList<CommissionStateFragment> fragments = new ArrayList<>();

    /**
     * Titles are matched to pages by index, so titles[i] labels fragments.get(i).
     */
    private final String[] titles = {"全部", "已付款", "已结算", "已失效"};

    @Override
    public void onResult(Object result) {

    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commission_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean hasLoading() {
        return false;
    }

    @Override
    protected void initData() {
        // The argument order must follow titles: null for the All tab, then "1", "2" and "3".
        fragments.add(CommissionStateFragment.newInstance(null));
        fragments.add(CommissionStateFragment.newInstance("1"));
        fragments.add(CommissionStateFragment.newInstance("2"));
        fragments.add(CommissionStateFragment.newInstance("3"));

        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        vp.setAdapter(pagerAdapter);
        tablayout.setViewPager(vp, titles);
        vp.setCurrentItem(0);
        // A limit of 3 keeps three pages on each side of the current one, which covers all four
        // pages from any position.
        vp.setOffscreenPageLimit(3);
        // getArguments must not be null here, or this throws; "page" defaults to 0 and should be
        // between 0 and 3.
        int page = getArguments().getInt("page", 0);
        vp.setCurrentItem(page);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onReload() {

    }

    private class PagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<CommissionStateFragment> fragments;

        public ArrayList<CommissionStateFragment> getFragments() {
            return fragments;
        }

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            initialize();
        }

        /* 设置界面数据 */
        private void setFragments(ArrayList<CommissionStateFragment> fragments) {
            // The list held so far is cleared before the new one replaces it, so passing the same
            // list object again would empty it first.
            if (this.fragments != null) {
                this.fragments.clear();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        public void initialize() {

        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate its pages on each
            // notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    public void setKeyword(String keyword) {
        // Before initData runs the list is empty, so calling this earlier does nothing.
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).setFilter(keyword);
        }
    }
}
