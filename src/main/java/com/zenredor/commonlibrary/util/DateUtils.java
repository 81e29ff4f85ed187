package com.zenredor.commonlibrary.util;

import java.util.Locale;

public class DateUtils {

    /** Formats a count-down as HH:mm:ss, e.g. 3723000 ms gives "01:02:03". */
    public static String formatDuration(long millis) {
        long s = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
