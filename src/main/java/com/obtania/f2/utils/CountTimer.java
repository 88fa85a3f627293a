/*
 * Countdown for a resend button: each tick shows whole seconds left (59999 ms shows as 59),
 * disables clicks and sets black text; finishing restores the resend label and re-enables clicks.
 */
package com.obtania.f2.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.obtania.f2.FApplication;
import com.obtania.f2.R;

public class CountTimer extends CountDownTimer {

    private TextView mTextView;

    public CountTimer(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.mTextView = tv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setText(millisUntilFinished / 1000 + "s重新获取");
        mTextView.setClickable(false);
        mTextView.setTextColor(FApplication.getInstance().getResources().getColor(R.color.black));
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新发送");
        mTextView.setClickable(true);
    }
}
