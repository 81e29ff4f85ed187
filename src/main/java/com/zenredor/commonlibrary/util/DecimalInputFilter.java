/*
 * Input filter that checks the text an edit would produce against a pattern of digits with an
 * optional point and a bounded number of decimals.
 */
package com.zenredor.commonlibrary.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/** Lets an amount through only with at most the given number of decimals. */
public class DecimalInputFilter implements InputFilter {
    private final Pattern pattern;

    public DecimalInputFilter(int digits) {
        // With digits 2, "12.34", "12." and "" match, while "12.345" and "-1" do not.
        pattern = Pattern.compile("\\d*(\\.\\d{0," + digits + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the field text as it would read after the edit; returning null keeps the edit
        // and "" drops it.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        return pattern.matcher(result).matches() ? null : "";
    }
}
