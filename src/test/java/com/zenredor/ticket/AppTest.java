/*
 * Calls the app's API through its real client against the stub server. Without a stored token
 * getUser answers code 1002; after signIn stores one, it answers 99 with the signed-in mobile, and
 * getUserMember answers 99 as well. A second test builds the Dagger component with an empty
 * AppConfig and checks that it still supplies Gson and an OkHttp builder.
 */
package com.zenredor.ticket;

import com.alibaba.fastjson.JSONObject;
import com.zenredor.commonlibrary.component.DaggerAppComponent;
import com.zenredor.commonlibrary.module.AppConfig;
import com.zenredor.commonlibrary.module.AppModule;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static com.zenredor.ticket.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @BeforeClass
    public static void server() {
        // Starts the stub server and points the ticket.server property at it before any test runs.
        TestSupport.start();
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread, so waitFor must idle the
     * main looper for the result to arrive. Only a non-null item ends the wait, which fails after
     * about 10 s.
     */
    private static <T> T call(Observable<T> observable) {
        AtomicReference<T> result = new AtomicReference<>();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result::set);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void callsCarryTheStoredToken() {
        ApiService api = App.getInstance().getApiClient().create(ApiService.class);
        // Joining with "" compares the code as text, whatever type the parsed map holds it as.
        assertEquals("1002", "" + call(api.getUser()).get("code"));

        // signIn stores a token, and the following calls must carry it.
        TestSupport.signIn("13800000001");
        Map<String, Object> user = call(api.getUser());
        assertEquals("99", "" + user.get("code"));
        assertEquals("13800000001", ((Map<?, ?>) user.get("data")).get("mobile"));
        JSONObject member = call(api.getUserMember());
        assertEquals("99", member.getString("code"));
    }

    @Test
    public void componentWithoutConfigurers() {
        com.zenredor.commonlibrary.component.AppComponent component = DaggerAppComponent.builder()
                .setAppModule(new AppModule(App.getInstance()))
                .setAppConfig(new AppConfig.Builder().build())
                .build();
        assertNotNull(component.gson());
        assertNotNull(component.okHttpBuilder());
    }
}
