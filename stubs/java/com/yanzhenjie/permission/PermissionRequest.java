// Stand-in for AndPermission's runtime request: onGranted at once when all are granted, else asks the system and reports granted/denied.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import java.util.Arrays;
import java.util.List;

public class PermissionRequest {
    private final Context mContext;
    private final String[] mPermissions;
    private Rationale<List<String>> mRationale;
    private Action mGranted;
    private Action mDenied;

    PermissionRequest(Context context, String[] permissions) {
        mContext = context;
        mPermissions = permissions;
    }

    public PermissionRequest rationale(Rationale<List<String>> rationale) {
        mRationale = rationale;
        return this;
    }

    public PermissionRequest onGranted(Action granted) {
        mGranted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action denied) {
        mDenied = denied;
        return this;
    }

    /**
     * All granted: onGranted now. Otherwise the denied ones are asked for through the activity (after the
     * rationale when the system says one is due), and the answer is reported; with no activity to ask through,
     * onDenied comes at once.
     */
    public void start() {
        List<String> denied = AndPermission.denied(mContext, mPermissions);
        if (denied.isEmpty() || !(mContext instanceof FragmentActivity)) {
            deliver();
            return;
        }
        FragmentActivity activity = (FragmentActivity) mContext;
        if (mRationale != null && rationaleDue(activity, denied)) {
            mRationale.showRationale(mContext, denied, new RequestExecutor() {
                @Override
                public void execute() {
                    PermissionFragment.attach(activity).requestPermissions(denied, PermissionRequest.this::deliver);
                }

                @Override
                public void cancel() {
                    deliver();
                }
            });
        } else {
            PermissionFragment.attach(activity).requestPermissions(denied, this::deliver);
        }
    }

    private static boolean rationaleDue(Activity activity, List<String> denied) {
        for (String permission : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    private void deliver() {
        List<String> denied = AndPermission.denied(mContext, mPermissions);
        if (denied.isEmpty()) {
            if (mGranted != null) {
                mGranted.onAction(Arrays.asList(mPermissions));
            }
        } else if (mDenied != null) {
            mDenied.onAction(denied);
        }
    }
}
