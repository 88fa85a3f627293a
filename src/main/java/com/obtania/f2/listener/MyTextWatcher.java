package com.obtania.f2.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats a phone number field as "xxx xxxx xxxx" while it is typed (digits only, at most 11)
 * and hands each formatted value to the listener.
 */
public class MyTextWatcher implements TextWatcher {
    private static final int MAX_DIGITS = 11;

    private final EditText mEditText;
    private InputPhoneNumCompleteListener mListener;
    private boolean mFormatting = false;

    public MyTextWatcher(EditText editText) {
        mEditText = editText;
    }

    public void setInputPhoneNumCompleteListener(InputPhoneNumCompleteListener listener) {
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) {
            return;
        }
        String text = s.toString();
        int cursor = mEditText.getSelectionEnd() < 0 ? text.length() : Math.min(mEditText.getSelectionEnd(), text.length());
        int digitsBeforeCursor = text.substring(0, cursor).replaceAll("\\D", "").length();
        String digits = text.replaceAll("\\D", "");
        if (digits.length() > MAX_DIGITS) {
            digits = digits.substring(0, MAX_DIGITS);
        }
        String formatted = format(digits);
        if (!formatted.equals(text)) {
            mFormatting = true;
            s.replace(0, s.length(), formatted);
            mFormatting = false;
            mEditText.setSelection(cursorAfterDigits(formatted, Math.min(digitsBeforeCursor, digits.length())));
        }
        if (mListener != null) {
            mListener.inputPhoneNumComplete(formatted);
        }
    }

    /**
     * "13812345678" gives "138 1234 5678"; shorter input is split the same way as far as it goes.
     */
    private static String format(String digits) {
        StringBuilder sb = new StringBuilder(digits);
        if (sb.length() > 7) {
            sb.insert(7, ' ');
        }
        if (sb.length() > 3) {
            sb.insert(3, ' ');
        }
        return sb.toString();
    }

    private static int cursorAfterDigits(String formatted, int digitCount) {
        if (digitCount == 0) {
            return 0;
        }
        int seen = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (Character.isDigit(formatted.charAt(i)) && ++seen == digitCount) {
                return i + 1;
            }
        }
        return formatted.length();
    }

    /**
     * Gets the field's formatted text after each change; 13 characters make a whole number.
     */
    public interface InputPhoneNumCompleteListener {
        void inputPhoneNumComplete(String s);
    }
}
