/*
 * Shows six SubMpFragment pages in a ViewPager with fixed tab titles, under a spacer view as tall
 * as the status bar. initView builds the page list, wraps it in a state-saving pager adapter that
 * uses the child fragment manager, and hands the pager and the titles to the tab layout. The data,
 * listener, result and reload hooks are empty, and the fragment asks for neither a header nor a
 * loading view. initView uses the bound tablayout and vp fields, so binding must already have
 * happened when it runs.
 */
package com.zenredor.ticket.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenredor.commonlibrary.BaseFragment;
import com.zenredor.commonlibrary.widget.status.StatusBarHelper;
import com.zenredor.ticket.R;
import com.zenredor.ticket.view.MySlidingTabLayout;

import java.util.ArrayList;

public class MpFragment extends BaseFragment {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    @BindView(R.id.tablayout)
    MySlidingTabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private TabPagerAdapter pagerAdapter;

    @Override
    protected void initView() {
        // Full width, with a height equal to the status bar height, so that the content below
        // starts just under the system bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarHelper.getStatusBarHeight(getActivity()));
        findView(R.id.fake_status_bar).setLayoutParams(params);
        // Replaces the list created by the field initializer, so each run of initView starts with
        // exactly six fresh pages.
        fragments = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            fragments.add(SubMpFragment.newInstance());
        }

        titles=new String[]{"推荐1","推荐2","推荐3","推荐4","推荐5","推荐6"};
        // Uses the child fragment manager because the pages live inside this fragment rather than
        // directly in the activity.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        vp.setAdapter(pagerAdapter);
        // titles has one entry per page, six of each, so tab index i labels page i.
        tablayout.setViewPager(vp,titles);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onResult(Object t) {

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
    public void onReload() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mp;
    }


    /**
     * Serves pages from an external list. It counts zero pages until setFragments supplies that
     * list.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;

        public ArrayList<Fragment> getFragments() {
            return fragments;
        }

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            initialize();
        }

        /**
         * Empties any list held before, then adopts the given list by reference and notifies the
         * pager. Later changes the caller makes to that list show up after the next notify.
         */
        private void setFragments(final ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                this.fragments.clear();
            }
            this.fragments = fragments;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 before setFragments has been called, so the pager shows nothing instead of
            // failing on a null list.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The position comes from the pager and falls within 0 to getCount()-1, so the get
            // call stays in bounds while the list is unchanged.
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // pages are recreated whenever the data set changes
            return POSITION_NONE;
        }

        /**
         * Called from the constructor. Its body is empty.
         */
        public void initialize() {
        }
    }
}
