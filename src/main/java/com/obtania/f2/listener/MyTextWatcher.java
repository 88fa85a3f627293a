package com.obtania.f2.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches a phone number field and hands each value to the listener formatted as "xxx xxxx xxxx"
 * (its digits only, at most 11), so a whole number arrives as 13 characters. The field itself keeps
 * what was typed.
 */
public class MyTextWatcher implements TextWatcher {
    private static final int MAX_DIGITS = 11;

    private final EditText mEditText;
    private InputPhoneNumCompleteListener mListener;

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
        String digits = mEditText.getText().toString().replaceAll("\\D", "");
        if (digits.length() > MAX_DIGITS) {
            digits = digits.substring(0, MAX_DIGITS);
        }
        if (mListener != null) {
            mListener.inputPhoneNumComplete(format(digits));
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

    /**
     * Gets the number formatted after each change; 13 characters make a whole number.
     */
    public interface InputPhoneNumCompleteListener {
        void inputPhoneNumComplete(String s);
    }
}
