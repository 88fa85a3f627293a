/*
 * Shows the user's balance and a pool announcement on one screen. A long press on the QR code
 * image offers to save it to the gallery. onCreate sets up the presenter, then initData binds
 * views and asks GoldPresenter for the summary. The result comes back through the GoldView
 * callbacks, and getGoldSuccess fills in the text. Title-bar buttons finish the screen, open the
 * description page in WebViewActivity, or open GoldDetailsActivity.
 */
package com.obtania.f2.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.db.UserInfoDataMasger;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.GoldDetailsResult;
import com.obtania.f2.data.model.response.GoldMainResult;
import com.obtania.f2.presenter.GoldPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.utils.ImgUtils;
import com.obtania.f2.utils.Utils;

public class GoldActivity extends BaseActivity implements View.OnClickListener, UserContract.GoldView {
    private TextView tvAnnounce;
    private TextView mTvTitle;
    private ImageView mIvBack;
    private TextView mTvRight;
    private View mRlGoldDes;
    private TextView mTvGoldNum;
    private GoldPresenter mGoldPresenter;
    private TextView mTvDear;
    private UserInfo userInfo;
    private ImageView mIvCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold);
        // This must run after setContentView, since it looks up title_bar to push it below the now
        // transparent status bar.
        ImmersionBar.with(this).titleBarMarginTop(findViewById(R.id.title_bar))
                .statusBarColor(R.color.transparent).init();
        // The presenter is created before initData, which calls it.
        mGoldPresenter = new GoldPresenter(this,Injection.provideUserInfoRepository());
        mIvCode = findViewById(R.id.iv_code);
        mIvCode.setImageResource(R.drawable.onion_qrcode);

        // Returning true consumes the long press, so no click follows it.
        mIvCode.setOnLongClickListener(view -> {
            showSaveQrcodeDialog();
            return true;
        });



        initData();
    }


    public void showSaveQrcodeDialog() {

        AlertDialog dialog = new AlertDialog.Builder(this, R.style.my_dialog).create();
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows. The zero spacing in setView keeps that layout flush with the dialog edges.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = View.inflate(this, R.layout.item_dialog, null);
        dialog.setView(view, 0, 0, 0, 0);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_title = view.findViewById(R.id.tv_title);

        tv_title.setText(R.string.save_qrcode_text);
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tv_ok.setOnClickListener(v -> {

            // The image is looked up by resource name. The boolean result of ImgUtils picks which
            // toast is shown.
            boolean success = ImgUtils.saveImageToGallery(getBaseContext(), Utils.getRes("onion_qrcode"));
            showToast(success ? "保存成功" : "保存失败");

            dialog.dismiss();
        });
        dialog.show();


    }

    /**
     * Runs after setContentView, because every view is looked up here. It ends by requesting the
     * summary, whose answer arrives in getGoldSuccess or onError.
     */
    private void initData() {
        tvAnnounce = findViewById(R.id.tv_annnounce);
        mTvGoldNum = findViewById(R.id.tv_gold_num);
        mRlGoldDes = findViewById(R.id.rl_gold_des);
        mTvDear = findViewById(R.id.tv_dear);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mIvBack = findViewById(R.id.iv_back);

        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("洋葱圈说明");
        mTvTitle.setText("洋葱庄园");


        userInfo = UserInfoDataMasger.getUserInfo();
        // Without cached user info, the greeting keeps whatever text the layout gives it.
        if (userInfo != null){
            mTvDear.setText("亲爱的"+userInfo.getName()+":");
        }

        mRlGoldDes.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mIvBack.setOnClickListener(this);

        mGoldPresenter.getGoldResult();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this,WebViewActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rl_gold_des:
                startActivity(new Intent(this,GoldDetailsActivity.class));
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
    public void getGoldSuccess(GoldMainResult data) {
        if(data != null){
            // masterAccountMoney goes through Utils.formatString. remainMoney and money use two
            // decimals, so 12.5 becomes "12.50".
            String announce = "洋葱圈池总量"+ Utils.formatString(data.masterAccountMoney)+"  可购买洋葱圈"+String.format("%.2f", data.remainMoney);
            // The announcement is set twice, with a run of spaces between the copies.
            tvAnnounce.setText(announce+"             "+announce);
            mTvGoldNum.setText(String.format("%.2f", data.money));
        }

    }

    /**
     * Left empty because this screen only requests the summary, never the details.
     */
    @Override
    public void getGoldDetailsSuccess(GoldDetailsResult data) {

    }
}
