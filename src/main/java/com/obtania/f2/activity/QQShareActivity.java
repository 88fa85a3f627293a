/*
 * Runs a single QQ or QQ Zone share. A caller starts it through actionStart with a share type and
 * a prepared Bundle. onCreate reads both from the Intent and hands the Bundle to the Tencent SDK,
 * and onActivityResult feeds the returning result back into the SDK. Whichever QQShareUiListener
 * callback fires broadcasts action_qq_share_response with the share type and a result of 1 for
 * success, 2 for error or 3 for cancel, then finishes the activity. Other components learn the
 * outcome only from that broadcast.
 */
package com.obtania.f2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.utils.FLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * des : qq分享activity
 */
public class QQShareActivity extends BaseActivity {
	public static final int TYPE_SHARE_QQ = 2;
	public static final int TYPE_SHARE_QQZONE = 3;

	private int mType = TYPE_SHARE_QQ;
	private Tencent mTencent;
	private Bundle mShareBundle;
	private String QQ_uid;

	/**
	 * The type should be TYPE_SHARE_QQ or TYPE_SHARE_QQZONE. With any other value, onCreate starts
	 * no share, so no listener callback runs to finish the activity.
	 */
	public static void actionStart(Context context, int type, Bundle bundle) {
		Intent intent = new Intent(context, QQShareActivity.class);
		intent.putExtra("TYPE", type);
		intent.putExtra("EXTRA", bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		// A missing TYPE extra falls back to a QQ share.
		mType = getIntent().getIntExtra("TYPE", TYPE_SHARE_QQ);
		mShareBundle = getIntent().getBundleExtra("EXTRA");
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		if (mType == TYPE_SHARE_QQ) {
			FLog.d(TAG, "开始QQ分享..");
			mTencent.shareToQQ(this, mShareBundle, new QQShareUiListener());
		} else if (mType == TYPE_SHARE_QQZONE) {
			FLog.d(TAG, "开始QQZone分享..");
			mTencent.shareToQzone(this, mShareBundle, new QQShareUiListener());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the SDK here so it can call the listener. The requestCode and
		// resultCode check below adds a further pass through handleResultData, but only for those
		// listed codes.
		Tencent.onActivityResultData(requestCode, resultCode, data, new QQShareUiListener());
		if (requestCode == 10100) {
			if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
				Tencent.handleResultData(data, new QQShareUiListener());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	class QQShareUiListener implements IUiListener {

		@Override
		public void onComplete(Object o) {
			FLog.d(TAG, "分享成功");
			Intent intent = new Intent("action_qq_share_response");
			intent.putExtra("type", mType);
			intent.putExtra("result", 1);
			sendBroadcast(intent);
			finish();
		}

		@Override
		public void onError(UiError uiError) {
			FLog.d(TAG, "分享失败");
			Intent intent = new Intent("action_qq_share_response");
			intent.putExtra("type", mType);
			intent.putExtra("result", 2);
			sendBroadcast(intent);
			finish();
		}

		@Override
		public void onCancel() {
			FLog.d(TAG, "分享取消");
			Intent intent = new Intent("action_qq_share_response");
			intent.putExtra("type", mType);
			intent.putExtra("result", 3);
			sendBroadcast(intent);
			finish();
		}
	}
}
