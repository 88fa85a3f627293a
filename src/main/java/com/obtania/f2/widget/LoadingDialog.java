/*
 * Shows a loading dialog with a spinner, an optional message and an image that can switch to a
 * success or failure state. The message is kept from the constructor and applied in onCreate. The
 * child views are found only in onCreate, so setMessage, setLoadingSuccess and setLoadingFailure
 * need the dialog to have been created first.
 */
package com.obtania.f2.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtania.f2.R;
import com.obtania.f2.utils.Constants;

/**
 * 自定义dialog
 */
public class LoadingDialog extends Dialog {

    private SpinView spinView;
    private TextView messageTv;
    private ImageView loading_img;
    private String message;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.loading_dialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading);
        Window window = getWindow();
        // A transparent window background means only the layout's own content is visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        spinView = this.findViewById(R.id.loading_view);
        messageTv = this.findViewById(R.id.loading_tv);
        loading_img = this.findViewById(R.id.loading_img);

        // A null or empty message hides the text view; setMessage shows it again.
        if (message != null && !TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        } else {
            messageTv.setVisibility(View.GONE);
        }
        setCancelable(true);
        // The back key can cancel the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    public void setMessage(String msg) {
        messageTv.setText(msg);
        messageTv.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the spinner, shows the fixed success text and swaps the image to the success icon;
     * setLoadingFailure does the same with the failure text and icon.
     */
    public void setLoadingSuccess() {
        spinView.setVisibility(View.GONE);
        messageTv.setText(Constants.LOADING_STR_S);
        messageTv.setVisibility(View.VISIBLE);
        loading_img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_success));
    }

    public void setLoadingFailure() {
        spinView.setVisibility(View.GONE);
        messageTv.setText(Constants.LOADING_STR_F);
        messageTv.setVisibility(View.VISIBLE);
        loading_img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_failure));
    }
}
