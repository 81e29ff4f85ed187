package com.zenredor.commonlibrary.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenredor.commonlibrary.AppContext;

/**
 * The app's settings in one SharedPreferences file. Keys in use: token, user_mobile, invite_code,
 * user_head_img, user_nickname, pop_invite_date, flImg_url, search_history_size, search_history_N.
 */
public class PrefsHelper {

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("ticket_prefs", Context.MODE_PRIVATE);
    }

    /** Stores an Integer as an int and anything else as a String. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Anything that is not an Integer is cast to String, so a Long or a Boolean throws
            // ClassCastException.
            editor.putString(key, (String) value);
        }
        // apply() writes to disk in the background, but the new value can be read at once.
        editor.apply();
    }

    /** Reads an int when the default is an Integer, otherwise a String. */
    public static Object get(String key, Object def) {
        // The default's type picks the getter, so read with the same type the value was stored
        // with.
        return def instanceof Integer ? prefs().getInt(key, (Integer) def) : prefs().getString(key, (String) def);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }
}
