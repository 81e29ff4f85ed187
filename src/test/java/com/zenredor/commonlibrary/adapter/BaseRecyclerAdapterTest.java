/*
 * Checks that BaseRecyclerAdapter forwards a row tap to its item click listener with that row's
 * adapter position and item, and that adding then removing a header view puts the first data item
 * back at position 0. The adapter is subclassed inline with a TextView holder and attached to a
 * RecyclerView inside a real Robolectric activity. The main looper is idled after each change so
 * layout and holder binding actually run before any holder is looked up.
 */
package com.zenredor.commonlibrary.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRecyclerAdapterTest {

    @Test
    public void itemClickReachesListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>() {
            @Override
            public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new Holder(new TextView(parent.getContext()));
            }

            @Override
            public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, String item) {
                ((TextView) holder.itemView).setText(item);
            }
        };
        adapter.setData(new ArrayList<>(Arrays.asList("a", "b", "c")));
        // A one-slot array, because the anonymous listener can only capture effectively final
        // locals but still has to hand its result back.
        final String[] clicked = new String[1];
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String item) {
                // Joining position and item makes a wrong index and a wrong item both show; for
                // example, the tap on row 1 must give "1b".
                clicked[0] = position + item;
            }

            @Override
            public void onItemLongClick(int position, String item) {
            }
        });
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        // Without this idle the RecyclerView has not laid out, and
        // findViewHolderForAdapterPosition below would find no holder.
        shadowOf(Looper.getMainLooper()).idle();

        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("1b", clicked[0]);

        adapter.setHeaderView(new TextView(activity));
        shadowOf(Looper.getMainLooper()).idle();
        // With the header gone, position 0 must hold "a" again rather than stay shifted by one.
        adapter.setHeaderView(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a", ((TextView) recycler.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }
}
