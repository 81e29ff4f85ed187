package com.zenredor.ticket;

import android.os.Looper;
import android.view.View;

import com.zenredor.commonlibrary.storage.PrefsHelper;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server for Robolectric tests. Robolectric makes the Application before the test class
 * is even initialized, so each test class calls {@link #start()} from a @BeforeClass method.
 */
public final class TestSupport {
    private static StubServer server;

    /**
     * Starts the server once and points ticket.server, which App reads, at it. Also lets ButterKnife's
     * clicks through again: a test that ended before the looper ran its re-enabling task leaves them off.
     */
    public static StubServer start() {
        enableClicks();
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("ticket.server", "127.0.0.1:" + server.getPort());
        return server;
    }

    /** Opens ButterKnife's static click guard, which stays shut when a test ended before its reopening ran. */
    public static void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Taps the view as a user does, some time after any earlier tap, and lets the main looper run. */
    public static void click(View view) {
        enableClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after about 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Logs in with a fresh verify code and stores token and mobile as LoginActivity does. */
    public static void signIn(String mobile) {
        ApiService api = App.getComponent().getTicketRepository().getApiService(ApiService.class);
        api.getVerifyCode(mobile).blockingFirst();
        Map<String, Object> answer = api.login(new JsonBody(new String[]{"mobile", "verifyCode", "inviteCode"},
                new Object[]{mobile, start().verifyCode(mobile), null}).toRequestBody()).blockingFirst();
        assertEquals("99", "" + answer.get("code"));
        PrefsHelper.put("token", (Object) ("" + ((Map<?, ?>) answer.get("data")).get("token")));
        PrefsHelper.put("user_mobile", (Object) mobile);
    }
}
