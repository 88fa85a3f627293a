/*
 * Shows how the signed-in account is bound to a phone number and to QQ, WeChat and Weibo, and
 * starts binding for any that are still unbound. Each time the screen resumes, the presenter
 * fetches the account list and getAccountSuccess writes each entry into its row label. Row taps
 * read those labels to decide what to do: the phone row opens the change or bind screen, and an
 * unbound third-party row opens a confirmation dialog that registers this activity with
 * ShareLoginHelper and starts the SDK login. The matching token callback unregisters, asks the
 * presenter to bind, and bindThirdPartySuccess puts the account name on the row.
 */
package com.obtania.f2.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.db.UserInfoDataMasger;
import com.obtania.f2.data.model.response.AccountListResult;
import com.obtania.f2.data.model.response.ThirdBindResult;
import com.obtania.f2.manager.ShareLoginHelper;
import com.obtania.f2.presenter.AccountPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.Utils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.List;

/*
 *帐号管理
 **/


public class AccountManageActivity extends BaseActivity implements View.OnClickListener, UserContract.AccountView, ShareLoginHelper.IWXLoginChanged, ShareLoginHelper.IQQLoginChanged, ShareLoginHelper.ISinaLoginChanged {

    /**
     * Clickable rows for phone, QQ, WeChat and Weibo; the labels below also serve as the bound or
     * unbound state that onClick checks.
     */
    private View mRlPhone, mRlQq, mRlWeiChat, mRlSina;
    private TextView mTvTitle;
    private ImageView mIvBack;
    private TextView mTVPhone;//手机号码
    private TextView mTVqq;//qq
    private TextView mTvWeiChat;//微信
    private TextView mTvSina;//微博
    /**
     * Reports back through this activity's UserContract.AccountView methods.
     */
    private AccountPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_manage);
        ImmersionBar.with(this).titleBarMarginTop(findViewById(R.id.title_bar)).statusBarColor(R.color.white).init();
        mPresenter = new AccountPresenter(this, Injection.provideUserInfoRepository());
        initData();

    }

    /**
     * Looks up the title, back button, rows and labels, and sends the back button and the four
     * rows to onClick.
     */
    private void initData() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("帐号管理");
        mIvBack = findViewById(R.id.iv_back);
        mRlPhone = findViewById(R.id.rl_phone);
        mRlQq = findViewById(R.id.rl_qq);
        mRlWeiChat = findViewById(R.id.rl_weichat);
        mRlSina = findViewById(R.id.rl_sina);
        mTVqq = findViewById(R.id.tv_qq);
        mTVPhone = findViewById(R.id.tv_phone);
        mTvWeiChat = findViewById(R.id.tv_weichat);
        mTvSina = findViewById(R.id.tv_sian);
        mIvBack.setOnClickListener(this);
        mRlPhone.setOnClickListener(this);
        mRlQq.setOnClickListener(this);
        mRlWeiChat.setOnClickListener(this);
        mRlSina.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the bindings on every resume, so the labels reflect changes made on
        // ChangePhoneActivity or by a bind that has just finished.
        mPresenter.getAccount();
    }

    /**
     * Asks before replacing the bound number and shows it masked: 13812345678 becomes 138****5678,
     * that is the first three characters, four asterisks, then everything from index 7 on.
     * Confirming opens ChangePhoneActivity with type 0, while onClick uses type 1 for a first
     * bind.
     */
    private void showChangeDialog(String phone) {
        AlertDialog dialog = new AlertDialog.Builder(AccountManageActivity.this, R.style.my_dialog).create();
        // A fully transparent window background leaves only the inflated layout visible, without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = View.inflate(this, R.layout.item_dialog, null);
        dialog.setView(view, 0, 0, 0, 0);
        TextView cancelButton = view.findViewById(R.id.tv_cancel);
        TextView okButton = view.findViewById(R.id.tv_ok);
        okButton.setText(Utils.getString(R.string.confirm));
        TextView titleView = view.findViewById(R.id.tv_title);
        TextView contentView = view.findViewById(R.id.tv_content);
        titleView.setText("更换当前手机号");
        contentView.setText("当前绑定的手机号为\n" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        contentView.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        okButton.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(AccountManageActivity.this, ChangePhoneActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        });
        dialog.show();
    }

    /**
     * Asks the user to confirm binding one third-party account. Here type 0 is QQ, 1 is WeChat and
     * 2 is Weibo, which differ from the provider codes in responses (1 WeChat, 2 QQ, 3 Weibo). Any
     * other type leaves the title unset, and OK then only closes the dialog.
     */
    private void showThirdPartyDialog(int type) {
        AlertDialog dialog = new AlertDialog.Builder(AccountManageActivity.this, R.style.my_dialog).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = View.inflate(this, R.layout.item_dialog, null);
        dialog.setView(view, 0, 0, 0, 0);
        TextView cancelButton = view.findViewById(R.id.tv_cancel);
        TextView okButton = view.findViewById(R.id.tv_ok);
        okButton.setText(Utils.getString(R.string.confirm));
        TextView titleView = view.findViewById(R.id.tv_title);
        switch (type) {
            case 0:
                titleView.setText(R.string.QQ_text);
                break;

            case 1:
                titleView.setText(R.string.weichat_text);
                break;

            case 2:
                titleView.setText(R.string.sina_text);
                break;
        }
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        okButton.setOnClickListener(v -> {
            dialog.dismiss();
            switch (type) {
                case 0:
                    // The callback is registered before the login starts so that the token result
                    // reaches onQQTokenChanged; if the client is missing, a toast is shown and no
                    // login is attempted.
                    if (Utils.isQQClientAvailable()) {
                        ShareLoginHelper.getInstance().registerQQCallback(AccountManageActivity.this);
                        ShareLoginHelper.getInstance().loginWithQQ(this);
                    } else
                        showToast("QQ未安装");
                    break;
                case 1:
                    if (Utils.isWeixinAvilible()) {
                        ShareLoginHelper.getInstance().registerWXCallback(AccountManageActivity.this);
                        ShareLoginHelper.getInstance().loginWithWX();
                    } else
                        showToast("微信未安装");
                    break;
                case 2:
                    if (Utils.isWeiboInstalled()) {
                        ShareLoginHelper.getInstance().registerSinaCallback(AccountManageActivity.this);
                        ShareLoginHelper.getInstance().loginWithSina(this);
                    } else
                        showToast("微博未安装");
                    break;
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_phone:
                // When the label shows the unbound text, ChangePhoneActivity opens in bind mode.
                // The label keeps its layout text until getAccountSuccess sees a provider 4 entry
                // and switches it to the change text.
                if (mTVPhone.getText().toString().equals("未绑定")) {
                    Intent intent = new Intent(this, ChangePhoneActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    // For a bound phone, the number comes from the stored user info rather than
                    // from the label, and an empty stored number makes the tap do nothing.
                    String phone = UserInfoDataMasger.getUserInfo().getMobile();
                    if (!TextUtils.isEmpty(phone)) {
                        showChangeDialog(phone);
                    }
                }
                break;

            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_qq:
                // A bound row shows the account name instead of the unbound text, so tapping it
                // does nothing; only unbound rows offer binding.
                if (mTVqq.getText().toString().equals(getString(R.string.text_unbind))) {
                    showThirdPartyDialog(0);
                }
                break;
            case R.id.rl_sina:
                if (mTvSina.getText().toString().equals(getString(R.string.text_unbind)))
                    showThirdPartyDialog(2);
                break;
            case R.id.rl_weichat:
                if (mTvWeiChat.getText().toString().equals(getString(R.string.text_unbind))) {
                    showThirdPartyDialog(1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean loadingSuc) {
        dismiss_Loading(loadingSuc);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void getCodeSuccess(String mobile, boolean isBind) {

    }

    @Override
    public void updatePhoneSuccess() {
    }

    /**
     * Puts the newly bound account name on the row for its provider code; codes other than 1 to 3
     * are ignored.
     */
    @Override
    public void bindThirdPartySuccess(ThirdBindResult result) {
        switch (result.provider) {
            case 1:
                mTvWeiChat.setText(result.account);
                break;
            case 2:
                mTVqq.setText(result.account);
                break;
            case 3:
                mTvSina.setText(result.account);
                break;
        }
    }

    /**
     * Writes each entry into its row: codes 1 to 3 put the account name on the WeChat, QQ and
     * Weibo rows, and code 4 marks the phone as bound by changing its label to the change text.
     * Rows with no entry keep their current text.
     */
    @Override
    public void getAccountSuccess(List<AccountListResult> AccountListResults) {
        for (AccountListResult result : AccountListResults) {
            switch (result.provider) {
                case 1:
                    mTvWeiChat.setText(result.account);
                    break;
                case 2:
                    mTVqq.setText(result.account);
                    break;
                case 3:
                    mTvSina.setText(result.account);
                    break;
                case 4:
                    mTVPhone.setText("更换");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Unregisters first, so each registration made in showThirdPartyDialog yields one handled
     * WeChat result. An empty token counts as failure and msg is shown instead. The second
     * argument 1 is the WeChat provider code that bindThirdPartySuccess maps back to this row.
     */
    @Override
    public void onWXTokenChanged(String token, String msg) {
        ShareLoginHelper.getInstance().unWXRegisterCallBack(this);
        dismiss_Loading(true);
        if (!TextUtils.isEmpty(token)) {
            FLog.d(TAG, "onWXTokenChanged");
            String device = Utils.getIMEI(AccountManageActivity.this);
            mPresenter.bindThirdParty(1, 1, device, null, token, null, null, null, null, null, null, null, null);
        } else {
            showToast(msg);
        }

    }

    /**
     * Binding goes ahead only with a non-empty openId, a non-empty access token and a positive
     * expiry. QQ is sent as provider 2, with the expiry passed in two argument positions.
     */
    @Override
    public void onQQTokenChanged(String openId, String accessToken, Long expiresTime, String msg) {
        ShareLoginHelper.getInstance().unQQRegisterCallBack(this);
        dismiss_Loading(true);
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId) && expiresTime > 0) {
            String device = Utils.getIMEI(AccountManageActivity.this);
            mPresenter.bindThirdParty(1, 2, device, null, null, accessToken, expiresTime, null, expiresTime, openId, null, null, null);
        } else {
            showToast(msg);
        }
    }

    /**
     * A null token object counts as failure. Otherwise the token, refresh token, expiry and uid
     * are read from the Weibo token and bound as provider 3.
     */
    @Override
    public void onSinaTokenChanged(Oauth2AccessToken accessToken, String msg) {
        ShareLoginHelper.getInstance().unSinaRegisterCallBack(this);
        dismiss_Loading(true);
        if (accessToken != null) {
            FLog.d(TAG, "onSinaTokenChanged");
            String device = Utils.getIMEI(AccountManageActivity.this);
            String token = accessToken.getToken();
            String refreshToken = accessToken.getRefreshToken();
            Long expiresTime = accessToken.getExpiresTime();
            String uid = accessToken.getUid();
            mPresenter.bindThirdParty(1, 3, device, null, null, token, expiresTime, refreshToken, expiresTime, uid, null, null, null);
        } else {
            showToast(msg);
        }
    }
}
