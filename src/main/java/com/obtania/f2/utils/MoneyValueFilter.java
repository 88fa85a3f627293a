package com.obtania.f2.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets a field hold only an amount of money: digits with no leading zero, and at most two
 * decimals. A point typed first becomes "0.".
 */
public class MoneyValueFilter implements InputFilter {
    private static final Pattern MONEY = Pattern.compile("(0|[1-9]\\d*)?(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inserted = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + inserted + dest.subSequence(dend, dest.length());
        if (result.startsWith(".") && dstart == 0 && MONEY.matcher("0" + result).matches()) {
            return "0" + inserted;
        }
        if (MONEY.matcher(result).matches() && !result.startsWith(".")) {
            // null keeps the input as typed
            return null;
        }
        // rejected: the replaced part stays as it was
        return dest.subSequence(dstart, dend);
    }
}
