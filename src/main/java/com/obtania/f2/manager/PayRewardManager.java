/*
 * Runs the dialog for rewarding a video's author with gold coins and shows the result. The
 * constructor wires an AlertDialogPayPresenter with this object as its view. builder inflates the
 * amount dialog, and the setters supply the video id and nick name used when paying. On confirm
 * the typed amount goes to the presenter, and the view callbacks below react. They show or close a
 * loading dialog, toast errors, toast a success tip, or switch to a popup that offers GoldActivity
 * when the balance is too low. Calls must run in order: builder before show, since the dialog is
 * created only there.
 */
package com.obtania.f2.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.activity.GoldActivity;
import com.obtania.f2.api.Injection;
import com.obtania.f2.presenter.AlertDialogPayPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.MoneyValueFilter;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.widget.CustomPopWindow;
import com.obtania.f2.widget.LoadingDialog;

import java.text.DecimalFormat;

/**
 * 支付打赏金币
 */

public class PayRewardManager implements View.OnClickListener, UserContract.AlertDialogPayView {
    private Context context;
    /**
     * Anchor for the insufficient-funds popup; the local view in builder shadows it, so it keeps
     * the view given to the constructor.
     */
    private View view;
    private Button mBtnNegative, mBtnPositive;
    private EditText mEtPay;
    private Dialog mPayDialog;
    private CustomPopWindow mNoCoinPopWindow;
    private long videoId;
    private String mNickName;

    private LoadingDialog mDialog = null;
    private AlertDialogPayPresenter mPresenter;

    public PayRewardManager(@NonNull Context context, View view) {
        this.context = context;
        this.view = view;
        // This object is passed to the presenter as its view, so the AlertDialogPayView overrides
        // below are where payment results come back.
        mPresenter = new AlertDialogPayPresenter(this, Injection.provideUserInfoRepository());
    }

    /**
     * Creates mPayDialog, which show dereferences. Back presses and outside touches cannot close
     * it; it closes through the negative button or a result callback.
     */
    public PayRewardManager builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
        mEtPay = view.findViewById(R.id.et_pay);
        // MoneyValueFilter and the decimal input type limit what can be typed; onClick later
        // parses the text as a double.
        mEtPay.setFilters(new InputFilter[]{new MoneyValueFilter()});
        mEtPay.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mBtnNegative = view.findViewById(R.id.btnAlertDialogNegative);
        mBtnPositive = view.findViewById(R.id.btnAlertDialogPositive);
        mBtnNegative.setOnClickListener(this);
        mBtnPositive.setOnClickListener(this);
        mPayDialog = new Dialog(context, R.style.my_dialog);
        mPayDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPayDialog.setContentView(view);
        mPayDialog.setCanceledOnTouchOutside(false);
        mPayDialog.setCancelable(false);
        return this;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnAlertDialogPositive) {
            // Blank input stops with a toast. Otherwise the amount goes to the presenter with the
            // stored videoId and nick name, so setVideoId and setNickName belong before the user
            // can confirm.
            String data = mEtPay.getText().toString().trim();
            if (TextUtils.isEmpty(data)) {
                ToastUtils.showToast(FApplication.getContext(), "请输入金币");
                return;
            }
            double amount = Double.parseDouble(data);
            mPresenter.payReward(videoId, amount, mNickName);
        } else if (view.getId() == R.id.btnAlertDialogNegative) {
            dimiss();
        }
    }

    public PayRewardManager setVideoId(long videoId) {
        this.videoId = videoId;
        return this;
    }

    public PayRewardManager setNickName(String mNickName) {
        this.mNickName = mNickName;
        return this;
    }

    public void show() {

        if (!mPayDialog.isShowing()) {
            mPayDialog.show();
        }
    }

    /**
     * Dismissing also discards the dialog, so showing it again needs another builder call.
     */
    public void dimiss() {
        if (mPayDialog != null && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
            mPayDialog = null;
        }
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean result) {
        dismiss_Loading(result);
    }

    @Override
    public void onError(String Message) {
        ToastUtils.showToast(context, Message);
    }

    @Override
    public void getPayRewardSuccess(double amount, String mNickName) {
        // Formats with exactly two decimals, so 5 becomes 5.00 and 0.5 becomes 0.50, before it is
        // placed in the tip with the nick name.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String price = decimalFormat.format(amount);
        ToastUtils.showToast(FApplication.getContext(),
                String.format(Utils.getString(R.string.dialog_send_icon_tips),
                        mNickName, price), R.drawable.icon_success);
        dimiss();
    }

    /**
     * 余额不足
     */
    @Override
    public void notSufficientFunds() {
        dimiss();
        View inflate = View.inflate(context, R.layout.dialog_pay_not, null);
        Button mBtnNegative = inflate.findViewById(R.id.btnNegative);
        Button mBtnPositive = inflate.findViewById(R.id.btnPositive);
        mBtnNegative.setOnClickListener(onClickListener);
        mBtnPositive.setOnClickListener(onClickListener);

        mNoCoinPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(inflate)
                .setAnimationStyle(R.style.home_menu)//动画
                .enableBackgroundDark(false)//背景
                .setFocusable(false)//不获取焦点
                .setOutsideTouchable(false)
                .create();


        mNoCoinPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnNegative:
                    if (mNoCoinPopWindow != null) {
                        mNoCoinPopWindow.dissmiss();
                        mNoCoinPopWindow = null;
                    }
                    break;
                case R.id.btnPositive:
                    // Starts GoldActivity and then closes the popup the same way the negative
                    // button does.
                    context.startActivity(new Intent(context, GoldActivity.class));
                    if (mNoCoinPopWindow != null) {
                        mNoCoinPopWindow.dissmiss();
                        mNoCoinPopWindow = null;
                    }
                    break;
            }
        }
    };

    /**
     * Creates the loading dialog once and reuses it; any exception while creating or showing
     * discards it so the next call starts over.
     */
    public void show_Loading() {
        try {
            if (mDialog == null) {
                mDialog = new LoadingDialog(context, Constants.LOADING_STR);
            }
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            mDialog = null;
        }
    }

    /**
     * If a dialog already exists it is reused with its old title; the title here only applies when
     * a new dialog is created.
     */
    public void show_Loading(String title) {
        try {
            if (mDialog == null) {
                mDialog = new LoadingDialog(context, title);
            }
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            mDialog = null;
        }
    }

    /**
     * Marks success or failure on the dialog before closing and discarding it; nothing happens
     * when no dialog is showing, and exceptions are swallowed.
     */
    public void dismiss_Loading(boolean isSuccess) {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                if (isSuccess) {
                    mDialog.setLoadingSuccess();
                } else {
                    mDialog.setLoadingFailure();
                }
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception ignored) {

        }

    }


}
