package com.obtania.f2.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obtania.f2.R;

/**
 * The app's own confirm dialog: an optional title, a message, and either a left/right button pair
 * or a single button. Built in steps: the constructor, then builder(), then the button listeners,
 * then show().
 */
public class AlertDialog {

    private final Context mContext;
    private final String mTitle;
    private final String mMsg;
    private final String mLeftText;
    private final String mRightText;
    private final String mSingleText;
    private final boolean mShowTitle;
    private final boolean mCancelable;
    private final boolean mCanceledOnTouchOutside;
    private final boolean mDoubleDismissOnClick;
    private final boolean mDoubleButtons;

    private Dialog mDialog;
    private Button mLeftButton;
    private Button mRightButton;
    private Button mSingleButton;

    /**
     * Two buttons, left and right.
     *
     * @param showTitle              shows the title line
     * @param cancelable             back closes the dialog
     * @param canceledOnTouchOutside a touch outside closes the dialog
     * @param dismissOnClick         either button closes the dialog after its listener ran
     */
    public AlertDialog(Context context, String title, String msg, String leftBtn, String rightBtn,
                       boolean showTitle, boolean cancelable, boolean canceledOnTouchOutside,
                       boolean dismissOnClick) {
        mContext = context;
        mTitle = title;
        mMsg = msg;
        mLeftText = leftBtn;
        mRightText = rightBtn;
        mSingleText = null;
        mShowTitle = showTitle;
        mCancelable = cancelable;
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        mDoubleDismissOnClick = dismissOnClick;
        mDoubleButtons = true;
    }

    /**
     * One button; whether it closes the dialog is given with setPositiveButton.
     */
    public AlertDialog(Context context, String title, String msg, String btn,
                       boolean showTitle, boolean cancelable, boolean canceledOnTouchOutside) {
        mContext = context;
        mTitle = title;
        mMsg = msg;
        mLeftText = null;
        mRightText = null;
        mSingleText = btn;
        mShowTitle = showTitle;
        mCancelable = cancelable;
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        mDoubleDismissOnClick = true;
        mDoubleButtons = false;
    }

    /**
     * Creates the dialog and its views. Call once, before the button setters.
     */
    public AlertDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alert_dialog, null);
        TextView title = view.findViewById(R.id.alert_dialog_title);
        TextView msg = view.findViewById(R.id.alert_dialog_msg);
        View doubleButtons = view.findViewById(R.id.alert_dialog_double);
        mLeftButton = view.findViewById(R.id.alert_dialog_left);
        mRightButton = view.findViewById(R.id.alert_dialog_right);
        mSingleButton = view.findViewById(R.id.alert_dialog_single);

        title.setVisibility(mShowTitle && !TextUtils.isEmpty(mTitle) ? View.VISIBLE : View.GONE);
        title.setText(mTitle);
        msg.setVisibility(TextUtils.isEmpty(mMsg) ? View.GONE : View.VISIBLE);
        msg.setText(mMsg);
        doubleButtons.setVisibility(mDoubleButtons ? View.VISIBLE : View.GONE);
        mSingleButton.setVisibility(mDoubleButtons ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(mLeftText)) {
            mLeftButton.setText(mLeftText);
        }
        if (!TextUtils.isEmpty(mRightText)) {
            mRightButton.setText(mRightText);
        }
        if (!TextUtils.isEmpty(mSingleText)) {
            mSingleButton.setText(mSingleText);
        }
        // Until a listener is set, a button only closes the dialog.
        mLeftButton.setOnClickListener(v -> dismiss());
        mRightButton.setOnClickListener(v -> dismiss());
        mSingleButton.setOnClickListener(v -> dismiss());

        mDialog = new Dialog(mContext, R.style.my_dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        mDialog.setCancelable(mCancelable);
        mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public AlertDialog setPositiveButtonDouble_left(View.OnClickListener listener) {
        mLeftButton.setOnClickListener(wrap(listener, mDoubleDismissOnClick));
        return this;
    }

    public AlertDialog setPositiveButtonDouble_right(View.OnClickListener listener) {
        mRightButton.setOnClickListener(wrap(listener, mDoubleDismissOnClick));
        return this;
    }

    /**
     * The single button. With dismissOnClick false the dialog stays up after a tap, e.g. while a
     * forced update downloads.
     */
    public AlertDialog setPositiveButton(boolean dismissOnClick, View.OnClickListener listener) {
        mSingleButton.setOnClickListener(wrap(listener, dismissOnClick));
        return this;
    }

    private View.OnClickListener wrap(View.OnClickListener listener, boolean dismissOnClick) {
        return v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            if (dismissOnClick) {
                dismiss();
            }
        };
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
