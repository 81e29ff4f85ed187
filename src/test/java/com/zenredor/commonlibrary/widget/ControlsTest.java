/*
 * Renders and drives custom widgets and adapters from the common library in one activity, with
 * native graphics so pixel colours can be read back from a bitmap of the drawn view. The price
 * slider, gauge and divider are checked by sampling pixels at fixed points, and the slider and
 * drag pager are moved with synthetic MotionEvents. The empty layout, spinner adapter and fragment
 * pager adapter are checked through child visibility, selection and fragment state. The idle,
 * draw, hasColor and touch helpers at the end keep these steps short. Because draw needs a
 * laid-out view, every test that draws idles after setContentView first.
 */
package com.zenredor.commonlibrary.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenredor.commonlibrary.BaseFragment;
import com.zenredor.commonlibrary.adapter.DakaSpinnerAdapter;
import com.zenredor.commonlibrary.adapter.ViewPagerAdapter;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zenredor.ticket.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly set-up activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void priceSliderTakesItsAttributesAndMovesAThumb() {
        // Sets seek_bg_color to blue and seek_text_color to green, the two colours the pixel
        // checks below look for.
        ATDragView slider = new ATDragView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.seek_bg_color, "#0000FF").addAttribute(R.attr.seek_text_color, "#00FF00").build());
        String[] prices = new String[2];
        slider.setPriceList(new ArrayList<>(Arrays.asList("0", "100", "200", "500")), (min, max) -> {
            prices[0] = min;
            prices[1] = max;
        });
        // A fixed 1000×180 size keeps the pixel and ball positions below stable numbers.
        activity.setContentView(slider, new ViewGroup.LayoutParams(1000, 180));
        idle();
        Bitmap before = draw(slider);
        // The background colour shows at x=20; at x=200, right of where the left ball is picked
        // up, the colour 0xFFE12C2B is drawn instead.
        assertEquals(Color.BLUE, before.getPixel(20, 50));
        assertEquals(0xFFE12C2B, before.getPixel(200, 50));
        // Green text must appear somewhere from row 108 to the bottom.
        assertTrue(hasColor(before, Color.GREEN, 108));

        // The press at x=90 picks up the left ball, and the move carries it to 397; touch keeps y
        // at 40.
        touch(slider, MotionEvent.ACTION_DOWN, 90);
        touch(slider, MotionEvent.ACTION_MOVE, 397);
        touch(slider, MotionEvent.ACTION_UP, 397);
        Bitmap after = draw(slider);
        // At 397 the left price reads "145", while the untouched right side reports "不限".
        assertEquals("145", prices[0]);
        assertEquals("不限", prices[1]);
        assertEquals(397, slider.getLeftSeekBallX());
        // x=200 now lies left of the left ball and shows the background blue.
        assertEquals(Color.BLUE, after.getPixel(200, 50));
    }

    @Test
    public void priceSliderDrawsBeforeItsPricesAndKeepsItsBallsApart() {
        // Built without attributes and drawn before any prices are set; the draw must not throw.
        ATDragView slider = new ATDragView(activity);
        activity.setContentView(slider, new ViewGroup.LayoutParams(1000, 180));
        idle();
        draw(slider);
        List<String> list = new ArrayList<>(Arrays.asList("0", "100", "200", "500"));
        String[] prices = new String[2];
        ATDragView.DragListener listener = (min, max) -> {
            prices[0] = min;
            prices[1] = max;
        };
        slider.setPriceList(list, listener);
        slider.setPriceList(list, listener);
        // Two calls on the same list leave it one entry longer, four to five, so the slider adds
        // to the caller's list only once across both calls.
        assertEquals(5, list.size());

        touch(slider, MotionEvent.ACTION_DOWN, 90);
        touch(slider, MotionEvent.ACTION_MOVE, 950);
        touch(slider, MotionEvent.ACTION_UP, 950);
        // Dragged toward 950, the left ball stops short at 910.
        assertEquals(910, slider.getLeftSeekBallX());
        slider.resetSeekBalls();
        // After resetSeekBalls, the press at 910 picks up the right ball; dragged toward 20, it
        // stops at 90 with the maximum price "0".
        touch(slider, MotionEvent.ACTION_DOWN, 910);
        touch(slider, MotionEvent.ACTION_MOVE, 20);
        touch(slider, MotionEvent.ACTION_UP, 20);
        draw(slider);
        assertEquals(90, slider.getRightSeekBallX());
        assertEquals("0", prices[1]);
    }

    @Test
    public void gaugeDrawsItsLogoAndSweepsToTheScore() {
        PanelView gauge = new PanelView(activity);
        // WRAP_CONTENT lets the gauge choose its own size, which must come to 250 wide.
        activity.setContentView(gauge, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        idle();
        assertEquals(250, gauge.getWidth());
        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.gslogo);
        Bitmap start = draw(gauge);
        // The pixel at (125,68) must match the centre pixel of the gslogo resource, so the logo is
        // drawn centred there.
        assertEquals(logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2), start.getPixel(125, 68));
        // (33,91) is black before any score is set.
        assertEquals(Color.BLACK, start.getPixel(33, 91));

        gauge.setSesameValues(700);
        // idleFor advances the looper clock four seconds so the sweep animation can run to its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Bitmap end = draw(gauge);
        assertNotEquals(Color.BLACK, end.getPixel(33, 91));
        // After a score of 700 that point is coloured and fully opaque; after 350 it is black
        // again, so the lower score does not sweep that far.
        assertEquals(255, Color.alpha(end.getPixel(33, 91)));

        gauge.setSesameValues(350);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Color.BLACK, draw(gauge).getPixel(33, 91));
    }

    @Test
    public void dragPagerSpringsBackUntouchedAndThenClosesOnADrag() {
        DragViewPager pager = new DragViewPager(activity);
        View page = new View(activity);
        pager.setCurrentShowView(page);
        boolean[] closed = new boolean[1];
        pager.setAnimCloseListener(new DragViewPager.AnimCloseListener() {
            public void onReset() {
            }

            public void onClose(View child) {
                closed[0] = true;
            }
        });
        activity.setContentView(pager);
        // a drag let go where it began; then one from 30.1 px that springs back, touched on its way
        touch(pager, MotionEvent.ACTION_DOWN, 100, 0);
        touch(pager, MotionEvent.ACTION_MOVE, 200, 100);
        touch(pager, MotionEvent.ACTION_MOVE, 100, 200);
        touch(pager, MotionEvent.ACTION_UP, 100, 300);
        TestSupport.drag(pager, 30.1f, 100);
        // A press 100 ms into the spring-back, posted on the pager's own queue so it lands during
        // the one-second idle below.
        pager.postDelayed(() -> touch(pager, MotionEvent.ACTION_DOWN, 400, 0), 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Even with that press, the page ends at rest with translation 0.
        assertEquals(0, page.getTranslationY(), 0.01);
        // A 400 px drag downward must then call onClose.
        TestSupport.drag(pager, 100, 500);
        assertTrue(closed[0]);
    }

    @Test
    public void emptyLayoutShowsLoadingEmptyAndErrorWithRetry() {
        EmptyLayout empty = new EmptyLayout(activity);
        activity.setContentView(empty);
        // Hidden until a status is set.
        assertEquals(View.GONE, empty.getVisibility());
        View error = empty.findViewById(R.id.rl_empty_layout_error);
        View none = empty.findViewById(R.id.rl_empty_layout_empty);
        View loading = empty.findViewById(R.id.rl_empty_layout_loading);
        ImageView spinner = empty.findViewById(R.id.iv_empty_loading_image);

        empty.setCurrentStatus(EmptyLayout.STATUS_LOADING);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The lists are in the order error, empty, loading.
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.VISIBLE), Arrays.asList(error.getVisibility(), none.getVisibility(), loading.getVisibility()));
        // The loading image is set later, so the test waits for it instead of checking at once.
        waitFor(() -> spinner.getDrawable() != null);

        empty.setCurrentStatus(EmptyLayout.STATUS_EMPTY);
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.GONE), Arrays.asList(error.getVisibility(), none.getVisibility(), loading.getVisibility()));

        int[] retries = new int[1];
        // The listener is set before STATUS_ERROR; clicking the error view must call it once.
        empty.setOnRetryListener(() -> retries[0]++);
        empty.setCurrentStatus(EmptyLayout.STATUS_ERROR);
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE), Arrays.asList(error.getVisibility(), none.getVisibility(), loading.getVisibility()));
        error.performClick();
        assertEquals(1, retries[0]);

        empty.setCurrentStatus(EmptyLayout.STATUS_HIDE);
        // STATUS_HIDE hides the whole layout again.
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void dividerIsDrawnBetweenRows() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addItemDecoration(new ListViewDecoration(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(activity);
                // Rows are 50 px tall and white, so any other colour comes from the decoration.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                row.setBackgroundColor(Color.WHITE);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        idle();
        // The second row starts at 51, not 50: the decoration leaves a 1 px gap under each row.
        assertEquals(51, list.getChildAt(1).getTop());
        Bitmap drawn = draw(list);
        assertEquals(Color.WHITE, drawn.getPixel(10, 25));
        // y=50 is the gap under row one and y=101 the gap under row two (51+50), both drawn in
        // 0xFFEEEEEE.
        assertEquals(0xFFEEEEEE, drawn.getPixel(10, 50));
        assertEquals(0xFFEEEEEE, drawn.getPixel(10, 101));
    }

    @Test
    public void spinnerAdapterFillsASpinner() {
        Spinner spinner = new Spinner(activity);
        DakaSpinnerAdapter adapter = new DakaSpinnerAdapter(activity, new ArrayList<>(Arrays.asList("2019-01", "2019-02")));
        spinner.setAdapter(adapter);
        activity.setContentView(spinner);
        idle();
        // The first item is selected by default.
        assertEquals("2019-01", ((TextView) spinner.getSelectedView()).getText().toString());

        // replaceAll followed by add gives three entries; selecting index 2 must show the added
        // "2020-07".
        adapter.replaceAll(Arrays.asList("2020-05", "2020-06"));
        adapter.add("2020-07");
        spinner.setSelection(2);
        idle();
        assertEquals(3, spinner.getCount());
        assertEquals("2020-07", ((TextView) spinner.getSelectedView()).getText().toString());
    }

    /**
     * A minimal BaseFragment page with no loading view or header, a small layout and no-op hooks,
     * so the pager test sees only fragment lifecycle.
     */
    public static class Page extends BaseFragment {
        protected boolean hasLoading() {
            return false;
        }

        protected int getLayoutId() {
            return R.layout.item_daka_spinner;
        }

        protected boolean hasHeader() {
            return false;
        }

        protected void initView() {
        }

        protected void initData() {
        }

        protected void setListeners() {
        }

        public void onResult(Object result) {
        }

        public void onReload() {
        }
    }

    @Test
    public void pagerAdapterServesItsFragments() {
        ViewPager pager = new ViewPager(activity);
        // Gives the pager a view id, which pages placed by a fragment manager need in their
        // container.
        pager.setId(R.id.content);
        ViewPagerAdapter adapter = new ViewPagerAdapter(activity.getSupportFragmentManager());
        List<BaseFragment> pages = Arrays.asList(new Page(), new Page(), new Page());
        adapter.setData(Arrays.asList("全部", "已结算", "未结算"), pages);
        pager.setAdapter(adapter);
        activity.setContentView(pager);
        idle();
        // With the pager's default offscreen limit of one, pages 0 and 1 are added and page 2 is
        // not; page 0's view sits directly in the pager.
        assertEquals(Arrays.asList(true, true, false), Arrays.asList(pages.get(0).isAdded(), pages.get(1).isAdded(), pages.get(2).isAdded()));
        assertEquals(pager, pages.get(0).getView().getParent());

        pager.setCurrentItem(2, false);
        idle();
        // Jumping to page 2 adds it and marks it visible to the user.
        assertTrue(pages.get(2).isAdded() && pages.get(2).getUserVisibleHint());
        // Titles follow the order passed to setData.
        assertEquals("未结算", pager.getAdapter().getPageTitle(2));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap draw(View view) {
        // createBitmap rejects a zero width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Scans from row fromY to the bottom, left to right, and stops at the first exact colour
     * match.
     */
    private static boolean hasColor(Bitmap bitmap, int color, int fromY) {
        for (int y = fromY; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void touch(View view, int action, float x) {
        // A single-finger event at y=40 with event time 0; only x varies, which suits the
        // horizontal slider.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 40, 0));
    }

    /**
     * Variant for vertical moves: x is fixed at 50, and y and the event time are given, so
     * successive events can be spaced in time.
     */
    private static void touch(View view, int action, float y, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 50, y, 0));
    }
}
