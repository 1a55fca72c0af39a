package com.valmevo.support.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for amounts: refuses an edit that would leave more than two digits after the point.
 */
public class DecimalInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > 2) {
            return "";
        }
        return null;
    }
}
