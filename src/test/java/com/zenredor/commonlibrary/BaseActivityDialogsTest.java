/*
 * Exercises BaseActivity's dialog and fragment helpers under Robolectric through a minimal Screen
 * subclass. The first test shows a confirm dialog and clicks confirm. It then reuses the same
 * dialog object for a list dialog and for a second confirm, checking which parts are visible each
 * time. The second test switches fragments with showFragment, including after the activity has
 * stopped. The third test shows a BaseFragment in the remembered container and checks that its
 * view field still matches the view after a detach and attach.
 */
package com.zenredor.commonlibrary;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenredor.commonlibrary.mvp.presenter.BasePresenter;
import com.zenredor.ticket.R;
import com.zenredor.ticket.ui.fragment.ImageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static com.zenredor.ticket.TestSupport.find;
import static com.zenredor.ticket.TestSupport.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityDialogsTest {
    /**
     * Turns off the status bar, skin, header and loading and inflates a small layout, so only the
     * helpers under test have an effect.
     */
    public static class Screen extends BaseActivity<Object, BasePresenter> {
        protected boolean isStatusBarEnabled() {
            return false;
        }

        protected boolean isSkinEnabled() {
            return false;
        }

        protected boolean hasHeader() {
            return false;
        }

        protected boolean hasLoading() {
            return false;
        }

        protected int getLayoutId() {
            return R.layout.item_daka_spinner;
        }

        protected void initWidget() {
        }

        protected void initData() {
        }

        public void onResult(Object result) {
        }

        public void onReload() {
        }
    }

    /**
     * A plain support Fragment whose view is a bare TextView, which is enough to check visibility.
     */
    public static class Page extends Fragment {
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(getContext());
        }
    }

    /**
     * Counts setListeners calls so the test can check that the fragment's set-up runs once.
     */
    public static class Pic extends ImageFragment {
        int listeners;

        protected void setListeners() {
            listeners++;
        }
    }

    @Test
    public void confirmAndListDialogs() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Slot 0 counts confirm clicks; slot 1 holds the last list position picked.
        int[] clicks = new int[2];
        screen.showDialog("提示", "确定要退出登录吗？", "确定", "取消", v -> clicks[0]++, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertTrue(find(root, showing("确定要退出登录吗？")).get(0).isShown());
        // Confirm runs its listener once and closes the dialog.
        find(root, showing("确定")).get(0).performClick();
        assertEquals(1, clicks[0]);
        assertFalse(dialog.isShowing());

        screen.showListDialog("选择性别", Arrays.asList("男", "女"), (parent, view, position, id) -> clicks[1] = position);
        // Runs pending main-thread work so the list rows exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog object from the first step is showing again. In list mode its message and
        // cancel views are present but not shown.
        assertTrue(dialog.isShowing());
        assertFalse(find(root, showing("确定要退出登录吗？")).get(0).isShown());
        assertFalse(find(root, showing("取消")).get(0).isShown());
        ListView list = (ListView) find(root, showing("女")).get(0).getParent();
        // Clicking the second row passes position 1 to the listener.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(1, clicks[1]);

        screen.dismissDialog();
        screen.showDialog("提示", "清除缓存？", "确定", "取消", null, null);
        // After dismissDialog, the next confirm dialog shows no list rows.
        assertTrue(find(root, showing("女")).isEmpty());
        find(root, showing("取消")).get(0).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showFragmentSwitchesPages() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        Page first = new Page();
        Page second = new Page();
        // The first call names the container. Later calls without an id reuse it, as the parent id
        // check below shows.
        screen.showFragment(first, android.R.id.content);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.getView().isShown());

        screen.showFragment(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.R.id.content, ((View) second.getView().getParent()).getId());
        assertFalse(first.getView().isShown());
        assertTrue(second.getView().isShown());

        screen.showFragment(first);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.getView().isShown());
        assertFalse(second.getView().isShown());

        // After pause and stop, showFragment still hides the first page and shows the second. This
        // is checked through isHidden rather than through view visibility.
        controller.pause().stop();
        screen.showFragment(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isHidden());
        assertFalse(second.isHidden());
    }

    @Test
    public void baseFragmentInTheRememberedContainer() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Pic pic = new Pic();
        pic.setArguments(new Bundle());
        // Sets the remembered container field directly, so showFragment without an id puts the
        // fragment there.
        screen.fragmentContainerId = android.R.id.content;
        screen.showFragment(pic);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pic.getView().isShown());
        assertEquals(1, pic.listeners);

        pic.showLoadingDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Detach and attach rebuild the fragment's view. The iv field must then point at the iv
        // inside the new view.
        screen.getSupportFragmentManager().beginTransaction().detach(pic).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(pic).commitNow();
        assertSame(pic.getView().findViewById(R.id.iv), ReflectionHelpers.getField(pic, "iv"));
    }
}
