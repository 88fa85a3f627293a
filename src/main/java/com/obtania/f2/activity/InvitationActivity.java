/*
 * Invitation screen with two modes chosen by the intent extra "type". With 0, which is also the
 * default, it shows the user's own code and a share button, and fetches the code and the share
 * link. Any other value shows a form for entering a code. Presenter answers arrive in the
 * InvitationView callbacks, which store the code, title and link in fields. The share button does
 * nothing until a link has arrived, and a successful code submission closes the screen.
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
import com.obtania.f2.data.model.response.InvitationCodeResult;
import com.obtania.f2.data.model.response.InvitationShareUrlResult;
import com.obtania.f2.listener.ShareSuccessListener;
import com.obtania.f2.manager.ShareManager;
import com.obtania.f2.presenter.InvitationPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.utils.Constants;

public class InvitationActivity extends BaseActivity implements View.OnClickListener, UserContract.InvitationView, ShareSuccessListener {

    private TextView mTvTile;
    private TextView mTvInvitation;
    private ImageView mIvBack;
    private TextView mTvCode;
    private View mRlInvitation;
    private View mRlFill;
    private TextView mTvCommit;
    /**
     * A value of 0, or a missing extra, gives invite mode. Any other value gives the fill-in form.
     */
    private int type;
    private EditText mEtCode;
    private InvitationPresenter mPresenter;
    private String invideCode;
    /**
     * Share title and link, both null until getInvitationShareUrlSuccess stores them.
     */
    private String title;
    private String url;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ImmersionBar.with(this).titleBarMarginTop(findViewById(R.id.title_bar)).statusBarColor(R.color.transparent).init();
        mPresenter = new InvitationPresenter(this, Injection.provideUserInfoRepository());
        type = getIntent().getIntExtra("type",0);
        initId();
    }

    private void initId() {
        mTvTile = findViewById(R.id.tv_title);
        mTvInvitation = findViewById(R.id.tv_invitation);
        mIvBack = findViewById(R.id.iv_back);
        mTvCode = findViewById(R.id.tv_code);
        mRlInvitation = findViewById(R.id.rl_invitation);
        mRlFill = findViewById(R.id.rl_fill);
        mTvCommit = findViewById(R.id.tv_commit);
        mEtCode = findViewById(R.id.et_code);

        mIvBack.setOnClickListener(this);
        mTvInvitation.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        // Only invite mode makes requests on open. Fill mode makes none until the user submits a
        // code.
        if(type == 0){
            mTvTile.setText("邀请好友");
            mRlInvitation.setVisibility(View.VISIBLE);
            mRlFill.setVisibility(View.GONE);
            mPresenter.getInvitationCode();
            mPresenter.getInvitationShareUrl();

        }else {
            mTvTile.setText("补填邀请码");
            mRlInvitation.setVisibility(View.GONE);
            mRlFill.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invitation:
                // A tap before the share link has loaded, or with an empty title, is silently
                // ignored.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)){
                    return;
                }
                // The root content view is passed as the share view, and this activity receives
                // the success callback.
                ShareManager.with(this)
                        .shareUrl(url)
                        .shareTitle(title)
                        .shareView(findViewById(R.id.contentview_main))
                        .setDescribtion(Constants.SHARE_FRIDEN_DEFAULT_STR)
                        .setShareSuccessListener(this)
                        .shareNeedDown(false)
                        .startShare();
                break;
            case R.id.tv_commit:
                // Trimming makes an input of only spaces, such as "  ", count as empty, so the
                // toast is shown and nothing is sent.
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)){
                    showToast("邀请码不能为空哦");
                    return;
                }
                mPresenter.getInvitationCodeCommit(code);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
            show_Loading();
    }

    @Override
    public void hideLoading(boolean success) {
        dismiss_Loading(success);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void getInvitationCodeSuccess(InvitationCodeResult data) {
        // A null result leaves the code text unchanged.
        if (data != null){
            invideCode=data.invideCode;
            mTvCode.setText(invideCode);
        }
    }

    @Override
    public void getInvitationShareUrlSuccess(InvitationShareUrlResult data) {
        // The title is stored only with a non-empty link. An empty title1 is still caught later by
        // the check in onClick.
        if (data != null && !TextUtils.isEmpty(data.shareUrl)){
            title = data.title1;
            url = data.shareUrl;
        }
    }

    @Override
    public void commitCodeSuccess() {
        showToast("提交成功");
        finish();
    }

    @Override
    public void shareSuccess(int shareFrom) {
        // shareFrom is not used; every successful share shows the same toast.
        showToast("分享成功");
    }
}
