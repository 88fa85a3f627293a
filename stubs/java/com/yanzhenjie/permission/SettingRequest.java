// Stand-in for AndPermission's setting request: opens the app's system settings page and calls back when the user returns.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

public class SettingRequest {
    private final Context mContext;
    private Action mComeback;

    SettingRequest(Context context) {
        mContext = context;
    }

    public SettingRequest onComeback(Action comeback) {
        mComeback = comeback;
        return this;
    }

    /**
     * Without a FragmentActivity, the settings page opens in a new task and onComeback is never
     * called.
     */
    public void start() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mContext.getPackageName(), null));
        if (mContext instanceof FragmentActivity) {
            PermissionFragment.attach((FragmentActivity) mContext).startForComeback(intent, () -> {
                if (mComeback != null) {
                    mComeback.onAction();
                }
            });
        } else {
            mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public interface Action {

        void onAction();
    }
}
