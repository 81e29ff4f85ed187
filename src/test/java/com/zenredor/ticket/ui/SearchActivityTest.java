/*
 * Exercises the search screen: history seeded into prefs, hot words and hot goods loaded from the
 * server, searching by hot word, typed word or history tag, and clearing history. History is
 * stored as search_history_size plus numbered keys search_history_0 upward, and the tests check
 * both the tag layout and these keys. New words go to the front while the stored size stays at
 * three in this run, and a word searched on the result screen comes back through the activity
 * result.
 */
package com.zenredor.ticket.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.GoodDetailActivity;
import com.zenredor.ticket.ui.activity.SearchActivity;
import com.zenredor.ticket.ui.activity.SearchResultActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zenredor.ticket.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search page: history from the prefs, hot words and goods from /search/get, searching and clearing. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /**
     * Reads the text of the i-th child of a TagFlowLayout, so each tag view must be a TextView.
     */
    private static String tag(Activity activity, int layout, int i) {
        return ((TextView) ((TagFlowLayout) activity.findViewById(layout)).getChildAt(i)).getText().toString();
    }

    private static void history() {
        // The size key tells the screen how many numbered keys to read; here three, with key 0
        // shown first.
        PrefsHelper.put("search_history_size", 3);
        PrefsHelper.put("search_history_0", (Object) "a");
        PrefsHelper.put("search_history_1", (Object) "b");
        PrefsHelper.put("search_history_2", (Object) "c");
    }

    @Test
    public void showsHistoryHotWordsAndGoodsAndClearsHistory() {
        history();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_history).getVisibility());
        assertEquals("a", tag(activity, R.id.tag_history, 0));
        assertEquals("c", tag(activity, R.id.tag_history, 2));
        TagFlowLayout hot = activity.findViewById(R.id.tag_hot);
        RecyclerView goods = activity.findViewById(R.id.recycler_today_hot_sale);
        // Hot words and goods arrive asynchronously; the poll waits for both, 6 words and 4 goods,
        // before tapping anything.
        TestSupport.waitFor(() -> hot.getChildCount() == 6 && goods.getAdapter().getItemCount() == 4);
        assertEquals("连衣裙", tag(activity, R.id.tag_hot, 0));
        goods.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first hot good must open its detail with productId 1005 as a long extra; the default
        // 0 would show the extra was missing.
        assertEquals(1005L, detail.getLongExtra("productId", 0));

        click(activity.findViewById(R.id.iv_del));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels the clear, so all three tags remain.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(3, ((TagFlowLayout) activity.findViewById(R.id.tag_history)).getChildCount());
        click(activity.findViewById(R.id.iv_del));
        // Confirming clears the tags, hides the history block and resets the stored size to 0.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, ((TagFlowLayout) activity.findViewById(R.id.tag_history)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_history).getVisibility());
        assertEquals(0, PrefsHelper.get("search_history_size", 0));
    }

    @Test
    public void searchesRecordTheWordAndOpenResults() {
        history();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TagFlowLayout hot = activity.findViewById(R.id.tag_hot);
        TestSupport.waitFor(() -> hot.getChildCount() == 6);
        // Tapping the fourth hot word searches it at once: the result screen opens with it as
        // keyword and it becomes history entry 0.
        hot.getChildAt(3).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("耳机", result.getStringExtra("keyword"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_history).getVisibility());
        assertEquals("耳机", tag(activity, R.id.tag_history, 0));

        EditText field = activity.findViewById(R.id.et_search);
        field.setText("  ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请先输入您所要搜索的内容", ShadowToast.getTextOfLatestToast());
        // Whitespace-only input is trimmed to empty, rejected with a toast and starts nothing.
        assertEquals("", field.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        field.setText("茶");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("茶", shadowOf(activity).getNextStartedActivity().getStringExtra("keyword"));
        assertEquals("茶", tag(activity, R.id.tag_history, 0));
        // Worked case: after 耳机, searching 茶 puts 茶 first, 耳机 second and a third, and with the
        // size held at 3 b and c no longer appear.
        assertEquals("a", tag(activity, R.id.tag_history, 2));
        assertEquals(3, PrefsHelper.get("search_history_size", 0));
        assertEquals("a", PrefsHelper.get("search_history_2", ""));

        ((TagFlowLayout) activity.findViewById(R.id.tag_history)).getChildAt(1).performClick();
        // Index 1 is 耳机 after the 茶 search, so tapping that tag starts a new search for it.
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals("耳机", again.getStringExtra("keyword"));

        // the result screen searches another word, records it and reports the change back
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, again).setup().get();
        RecyclerView found = results.findViewById(R.id.recycler_good);
        // The result screen first loads two goods for 耳机 before the new word is typed.
        TestSupport.waitFor(() -> found.getAdapter().getItemCount() == 2);
        EditText resultField = results.findViewById(R.id.et_search);
        resultField.setText("坚果");
        resultField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching 坚果 reloads the list asynchronously with one good.
        TestSupport.waitFor(() -> found.getAdapter().getItemCount() == 1);
        assertEquals(Activity.RESULT_OK, shadowOf(results).getResultCode());
        // The two screens were built separately, so the result is handed to the search screen by
        // hand; it then shows 坚果 first and still only three tags.
        shadowOf(activity).receiveResult(again, Activity.RESULT_OK, null);
        assertEquals("坚果", tag(activity, R.id.tag_history, 0));
        assertEquals(3, ((TagFlowLayout) activity.findViewById(R.id.tag_history)).getChildCount());

        click(activity.findViewById(R.id.tv_cancel));
        // The cancel button finishes the search screen.
        assertTrue(activity.isFinishing());
    }
}
