/*
 * Shows a list of image URLs full screen, one ImageFragment per page, starting at the given
 * position. start packs the URLs and the position into the intent, optionally with a scale-up
 * animation from a view, and onCreate reads them back into a DragViewPager. The adapter tracks the
 * primary fragment and, after each update, hands that fragment's view to the pager for dragging.
 * When the pager reports a close, the activity finishes.
 */
package com.zenredor.imagereview.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zenredor.commonlibrary.widget.DragViewPager;
import com.zenredor.ticket.R;
import com.zenredor.ticket.ui.fragment.ImageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures, one ImageFragment per page; dragging a picture down and away closes it.
 */
public class ImagePagerActivity extends FragmentActivity {

    /** view, when given, is where the pager grows from. */
    public static void start(Activity activity, List<String> urls, int position, View view) {
        // The URLs are copied into an ArrayList because the string-list extra requires that type.
        Intent intent = new Intent(activity, ImagePagerActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(urls)).putExtra("position", position);
        // The animation scales up from the whole bounds of the view, from offset 0,0 to its width
        // and height. A null view starts the activity with no options.
        ActivityCompat.startActivity(activity, intent, view == null ? null
                : ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_pager);
        final List<String> urls = getIntent().getStringArrayListExtra("urls");
        final DragViewPager pager = findViewById(R.id.vp);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            private Fragment current;

            @Override
            public Fragment getItem(int position) {
                return ImageFragment.newInstance(urls.get(position));
            }

            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
                // ViewPager sets the primary item before it calls finishUpdate, so current is the
                // page on screen by that point.
                current = (Fragment) object;
            }

            @Override
            public void finishUpdate(ViewGroup container) {
                super.finishUpdate(container);
                // The page's view exists once the update is committed; the drag moves it.
                pager.setCurrentShowView(current.getView());
            }
        });
        // Called after setAdapter so the position can be applied; it falls back to 0 when the
        // extra is missing.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        pager.setAnimCloseListener(new DragViewPager.AnimCloseListener() {
            @Override
            public void onReset() {
            }

            @Override
            public void onClose(View child) {
                finish();
            }
        });
    }
}
