/*
 * Collects free-text feedback and submits it through MePresenter's report call. The commit button
 * rejects blank input with a toast. On success, reportSuccess clears the field so the same text is
 * not sent twice by accident. The back icon finishes the screen, and the other meView callbacks
 * have empty bodies because this screen calls only report.
 */
package com.obtania.f2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.UserConfigResult;
import com.obtania.f2.data.model.response.GoldMainResult;
import com.obtania.f2.data.model.response.HomePageResult;
import com.obtania.f2.presenter.MePresenter;
import com.obtania.f2.presenter.UserContract;

/**
 * 用户反馈类
 */

public class UserReportActivity extends BaseActivity implements View.OnClickListener, UserContract.meView {
    private MePresenter mPresenter;

    private ImageView mBtnClose;
    private View mIvCommit;
    private EditText mEtsuggestion;
    private TextView mTvOne;
    private TextView mTvTitle;

    private TextView mUserAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report);
        ImmersionBar.with(this)
                .titleBarMarginTop(findViewById(R.id.title_bar))
                .statusBarColor(R.color.white)
                .init();

        mTvTitle = findViewById(R.id.tv_title);

        mBtnClose = findViewById(R.id.iv_back);
        mIvCommit = findViewById(R.id.iv_commit);
        mEtsuggestion = findViewById(R.id.et_suggestion);
        // The presenter reports back through the meView callbacks below, including loading, errors
        // and reportSuccess.
        mPresenter = new MePresenter(this, Injection.provideUserInfoRepository());

        mTvTitle.setText("用户反馈");

        mBtnClose.setOnClickListener(this);
        mIvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_commit:
                // The text is trimmed before the check, so whitespace-only input counts as empty
                // and is never sent.
                String report = mEtsuggestion.getText().toString().trim();
                if (TextUtils.isEmpty(report)) {
                    showToast("内容不能为空");
                    return;
                }
                mPresenter.report(report);
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean isdelay) {
        // Passes the presenter's flag straight to the base class's dismiss_Loading.
        dismiss_Loading(isdelay);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    /**
     * Clearing the field after success leaves the screen open for another report.
     */
    @Override
    public void reportSuccess() {
        mEtsuggestion.setText("");
        showToast("反馈成功");
    }

    /**
     * The remaining meView callbacks do nothing, since this screen makes no request that leads to
     * them.
     */
    @Override
    public void changeSexSuccess() {

    }

    @Override
    public void logoutSuccess() {

    }

    @Override
    public void getGoldSuccess(GoldMainResult result) {

    }

    @Override
    public void getPersonVideoSuccess(HomePageResult result, boolean isRefresh) {

    }

    @Override
    public void getUserConfigSuccess(UserConfigResult result) {

    }

    @Override
    public void deleteVideoSuccess(int position) {

    }
}
