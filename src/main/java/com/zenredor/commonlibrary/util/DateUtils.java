package com.zenredor.commonlibrary.util;

import java.util.Locale;

public class DateUtils {

    /** Formats a count-down as HH:mm:ss, e.g. 3723000 ms gives "01:02:03". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Locale.US keeps ASCII digits. Hours run past 24, so 90000000 ms gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
