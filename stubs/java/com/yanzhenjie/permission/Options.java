// Stand-in for AndPermission's request options: runtime() leads to a permission request or to the app's settings screen.
package com.yanzhenjie.permission;

import android.content.Context;

public class Options {
    private final Context mContext;

    Options(Context context) {
        mContext = context;
    }

    public Options runtime() {
        return this;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(mContext, permissions);
    }

    public SettingRequest setting() {
        return new SettingRequest(mContext);
    }
}
