/*
 * Checks that ApplicationDelegate finds module registries through the application's manifest
 * meta-data and calls what they install in lifecycle order. The test stores Registry's class name
 * in the meta-data, then runs attachContext, initApplication and initLater. It creates an activity
 * before initLater and another after it. Finally it compares the shared calls list against the
 * expected order.
 */
package com.zenredor.commonlibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.zenredor.commonlibrary.module2.AppModule;
import com.zenredor.commonlibrary.module2.ModuleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplicationDelegateTest {
    /**
     * Static so the anonymous module and callbacks can record into it. The test clears it first,
     * because it outlives each run.
     */
    static final List<String> calls = new ArrayList<>();

    /** Named in the manifest's meta-data by the test; records what the delegate hands it. */
    public static class Registry implements ModuleRegistry {
        @Override
        public void installModules(Context baseContext, List<AppModule> modules) {
            // Adds one module whose three hooks each record their own name.
            modules.add(new AppModule() {
                @Override
                public void attachContext(Context context) {
                    calls.add("attachContext");
                }

                @Override
                public void initApplication(Application app) {
                    calls.add("initApplication");
                }

                @Override
                public void initLater(Application app) {
                    calls.add("initLater");
                }
            });
        }

        @Override
        public void registerCallbacks(Context baseContext, List<Application.ActivityLifecycleCallbacks> callbacks) {
            // Only onActivityCreated records anything, so the list shows activity creations and no
            // other lifecycle steps.
            callbacks.add(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    calls.add("created");
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    @Test
    public void fansOutToTheRegistriesTheManifestNames() {
        Application app = RuntimeEnvironment.getApplication();
        // Writes meta-data into the package manager's stored application info, so later reads of
        // the application's meta-data see it.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        // The key is the registry's class name and the value is the literal "ModuleRegistry".
        info.metaData.putString(Registry.class.getName(), "ModuleRegistry");
        calls.clear();

        ApplicationDelegate delegate = new ApplicationDelegate();
        delegate.attachContext(app);
        delegate.initApplication(app);
        // One activity is created between initApplication and initLater, and a second one after
        // initLater.
        Robolectric.buildActivity(Activity.class).create();
        delegate.initLater(app);
        Robolectric.buildActivity(Activity.class).create();

        // Only one "created" is expected even though two activities are created. So the callbacks
        // must be registered by initApplication and no longer active after initLater, and each
        // module hook must run exactly once.
        assertEquals(Arrays.asList("attachContext", "initApplication", "created", "initLater"), calls);
    }
}
