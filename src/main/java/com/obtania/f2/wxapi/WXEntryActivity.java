package com.obtania.f2.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obtania.f2.manager.ShareLoginHelper;
import com.obtania.f2.share.FWXShare;
import com.obtania.f2.utils.FLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * WeChat returns here after a sign-in or a share. A sign-in result goes to ShareLoginHelper, a
 * share result to FWXShare's receiver; then this screen closes.
 */
public class WXEntryActivity extends Activity implements com.tencent.mm.opensdk.openapi.IWXAPIEventHandler {

    private static final String TAG = WXEntryActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Uses the WeChat API that sign-in registered, with its app id.
     */
    private void handleIntent(Intent intent) {
        if (!ShareLoginHelper.getInstance().getWxApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        FLog.d(TAG, "type: " + resp.getType() + " errCode: " + resp.errCode);
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ShareLoginHelper.getInstance().notifyWXLoginChanged(authResp.code, authResp.state);
            } else {
                // Without a code the second value is the text the login screen shows.
                ShareLoginHelper.getInstance().notifyWXLoginChanged(null, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL
                        ? "取消微信登录" : "微信登录失败");
            }
        } else {
            Intent intent = new Intent(FWXShare.ACTION_SHARE_RESPONSE);
            intent.setPackage(getPackageName());
            intent.putExtra(FWXShare.EXTRA_RESULT, new FWXShare.Response(resp));
            sendBroadcast(intent);
        }
        finish();
    }
}
