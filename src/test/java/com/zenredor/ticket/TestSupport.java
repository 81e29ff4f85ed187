package com.zenredor.ticket;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mylhyl.acp.AcpActivity;
import com.zenredor.commonlibrary.storage.PrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server for Robolectric tests. Robolectric makes the Application before the test class
 * is even initialized, so each test class calls {@link #start()} from a @BeforeClass method.
 */
public final class TestSupport {
    /**
     * The two storage permissions, for passing as the varargs of answerPermission.
     */
    public static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Shared by every test class in the JVM: it is started on the first call to start() and never
     * stopped.
     */
    private static StubServer server;

    /**
     * Starts the server once and points ticket.server, which App reads, at it. Also lets ButterKnife's
     * clicks through again: a test that ended before the looper ran its re-enabling task leaves them off.
     */
    public static StubServer start() {
        // This runs before the null check, so every test class gets clicks back, not only the
        // first one.
        enableClicks();
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                // Wrapped as unchecked so @BeforeClass methods and logIn need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        // This is set on every call, not only on the first, so a test that changed the property
        // gets it back. The port comes from getPort, not from the 0 passed above.
        System.setProperty("ticket.server", "127.0.0.1:" + server.getPort());
        return server;
    }

    /** Opens ButterKnife's static click guard, which stays shut when a test ended before its reopening ran. */
    public static void enableClicks() {
        // The field is found by name at runtime, so a rename inside ButterKnife breaks this only
        // when the tests run.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Taps the view as a finger can (only a clickable, enabled view), some time after any earlier tap, and lets
     * the main looper run.
     */
    public static void click(View view) {
        // performClick does not check either flag itself, so without this assert a disabled or
        // unclickable view would still run its listener.
        assertTrue(view.isClickable() && view.isEnabled());
        // The guard is reopened before each tap, so two taps in a row within one test both reach
        // their listeners.
        enableClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after about 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // This uses the wall clock because idle() does not move the looper's clock, while server
        // answers arrive on other threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The check comes after the condition, so a condition that first holds on the last
            // pass still passes.
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                // The sleep gives background threads time to deliver their answers to the looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Logs in with a fresh verify code and stores token and mobile as LoginActivity does. */
    public static void signIn(String mobile) {
        // The cast picks the Object overload of put. "" + turns a missing token into the string
        // "null", not a null value.
        PrefsHelper.put("token", (Object) ("" + logIn(mobile, null).get("token")));
        PrefsHelper.put("user_mobile", (Object) mobile);
    }

    /** Signs a new user up with the inviter's code (or none), storing nothing; returns the user's own invite code. */
    public static String signUp(String mobile, Object inviteCode) {
        // A missing inviteCode comes back as the string "null".
        return "" + logIn(mobile, inviteCode).get("inviteCode");
    }

    /** Asks the server for a verify code and logs in with it, as LoginActivity does; returns the answer's data. */
    private static Map<?, ?> logIn(String mobile, Object inviteCode) {
        ApiService api = App.getComponent().getTicketRepository().getApiService(ApiService.class);
        // The code must be requested before login. blockingFirst waits for the answer on this
        // thread.
        api.getVerifyCode(mobile).blockingFirst();
        Map<String, Object> answer = api.login(new JsonBody(new String[]{"mobile", "verifyCode", "inviteCode"},
                new Object[]{mobile, start().verifyCode(mobile), inviteCode}).toRequestBody()).blockingFirst();
        // The codes are compared as strings, so a numeric 99 and a string "99" both pass.
        assertEquals("99", "" + answer.get("code"));
        return (Map<?, ?>) answer.get("data");
    }

    /** The text of the TextView with the id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A slow finger drag (no fling) on the view from one height to another, in five moves. */
    public static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // This makes seven events 100 ms apart: DOWN, five MOVEs, then UP at the end height. From
        // 300 to 50 the heights are 300, 250, 200, 150, 100, 50, 50.
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 100, action, 50, fromY + (toY - fromY) * Math.min(i, 5) / 5, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Answers the permission screen that the Acp stand-in opened, granting the permissions first if asked to;
     * returns that screen.
     */
    public static AcpActivity answerPermission(boolean grant, String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity consumes the intent, so a second call gives the one after it.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(AcpActivity.class.getName(), ask.getComponent().getClassName());
        AcpActivity acp = Robolectric.buildActivity(AcpActivity.class, ask).setup().get();
        // The permissions are granted before the result arrives, so a permission check inside the
        // callback already sees them.
        if (grant) shadowOf(app).grantPermissions(permissions);
        int[] answers = new int[permissions.length];
        Arrays.fill(answers, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        acp.onRequestPermissionsResult(1, permissions, answers);
        return acp;
    }

    /** The views under root, root included, that match, in the order of the tree. */
    public static List<View> find(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        // Pre-order: a parent comes before its children, and siblings keep their child order.
        if (match.test(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), match));
            }
        }
        return found;
    }

    /** Matches a TextView that shows the text. */
    public static Predicate<View> showing(String text) {
        // contentEquals compares characters, so styled text such as a Spanned still matches.
        return view -> view instanceof TextView && text.contentEquals(((TextView) view).getText());
    }
}
