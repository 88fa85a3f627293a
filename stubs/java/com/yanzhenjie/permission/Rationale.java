// Stand-in for AndPermission's Rationale: shown before asking again for permissions the user denied once.
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {

    void showRationale(Context context, T data, RequestExecutor executor);
}
