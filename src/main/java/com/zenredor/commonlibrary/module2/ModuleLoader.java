/*
 * Reads the app's manifest meta-data and instantiates every class whose entry value is the string
 * ModuleRegistry, returning them in a new list.
 */
package com.zenredor.commonlibrary.module2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the ModuleRegistry classes that the manifest names, each as an application
 * {@code <meta-data android:name="class name" android:value="ModuleRegistry"/>}, and makes one of each.
 */
public class ModuleLoader {
    private final Context context;

    public ModuleLoader(Context context) {
        this.context = context;
    }

    public List<ModuleRegistry> load() {
        List<ModuleRegistry> modules = new ArrayList<>();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An application with no meta-data gives an empty list.
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    // Only an exact string match counts; other entries, including ones with
                    // non-string values, are skipped.
                    if ("ModuleRegistry".equals(metaData.get(key))) {
                        // The key must be a fully qualified class name with a public no-argument
                        // constructor, and the class must implement ModuleRegistry.
                        modules.add((ModuleRegistry) Class.forName(key).newInstance());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, from a missing class to a failed cast, stops the whole load instead of
            // skipping that entry.
            throw new IllegalStateException("Cannot load the module registries", e);
        }
        return modules;
    }
}
