/*
 * Tests the search result screen, opened with a keyword extra. The first test checks that results
 * show their shop row, that dragging the refresher one way and then the other each moves the list,
 * returns it to rest and keeps the same two items, and that a row opens its detail. The second
 * checks the empty view for an unknown word, the clear button, the blank-input toast, and that a
 * new search records history and sets RESULT_OK.
 */
package com.zenredor.ticket.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.GoodDetailActivity;
import com.zenredor.ticket.ui.activity.SearchResultActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result page: results with shops, refresh and load more, the empty view, searching again and clearing. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    private static SearchResultActivity open(String keyword) {
        // The keyword is passed in the launch intent, and the tests expect results for it right
        // after setup without typing.
        return Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("keyword", keyword)).setup().get();
    }

    @Test
    public void showsResultsWithShopsRefreshesLoadsMoreAndOpensDetail() {
        SearchResultActivity activity = open("耳机");
        RecyclerView goods = activity.findViewById(R.id.recycler_good);
        // Waiting on laid-out children rather than the adapter count lets the test read views
        // inside row 0.
        TestSupport.waitFor(() -> goods.getChildCount() == 2);
        assertEquals("声学数码专营店", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals(View.VISIBLE, goods.getChildAt(0).findViewById(R.id.ll_shop).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());

        View refresher = activity.findViewById(R.id.refresher);
        View list = activity.findViewById(R.id.recycler_good);
        // The first drag moves the list up (negative translation) and the later one moves it down;
        // each time the test waits for the translation to return to 0 and still finds 2 items.
        TestSupport.drag(refresher, 300, -100);
        assertTrue(list.getTranslationY() < 0);
        TestSupport.waitFor(() -> list.getTranslationY() == 0);
        assertEquals(2, goods.getAdapter().getItemCount());
        TestSupport.drag(refresher, 300, 700);
        assertTrue(list.getTranslationY() > 0);
        TestSupport.waitFor(() -> list.getTranslationY() == 0);
        assertEquals(2, goods.getAdapter().getItemCount());

        goods.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second row opens its detail with productId 1010 as a long extra.
        assertEquals(1010L, detail.getLongExtra("productId", 0));
    }

    @Test
    public void showsTheEmptyViewClearsAndSearchesAgain() {
        // History starts empty so the later check can expect exactly one stored word.
        PrefsHelper.put("search_history_size", 0);
        SearchResultActivity activity = open("没有这个");
        // The loader is found by position, the second child of the content root's first child; an
        // empty result has no row to wait for, so its hiding marks the end of the request.
        View loader = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        TestSupport.waitFor(() -> loader.getVisibility() == View.GONE);
        View empty = activity.findViewById(R.id.ll_empty);
        RecyclerView goods = activity.findViewById(R.id.recycler_good);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // With no results the empty view is shown and the list hidden.
        assertEquals(View.GONE, goods.getVisibility());

        EditText field = activity.findViewById(R.id.et_search);
        View clear = activity.findViewById(R.id.iv_clear);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        // Idling the main looper lets pending main-thread work from the click run before the field
        // and icon are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        field.setText(" ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请先输入您所要搜索的内容", ShadowToast.getTextOfLatestToast());
        // Whitespace-only input is trimmed to empty and rejected with a toast.
        assertEquals("", field.getText().toString());

        field.setText("茶");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> goods.getChildCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());
        // The new word is the only history entry, at key 0, and the screen reports RESULT_OK to
        // whoever opened it.
        assertEquals(1, PrefsHelper.get("search_history_size", 0));
        assertEquals("茶", PrefsHelper.get("search_history_0", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
