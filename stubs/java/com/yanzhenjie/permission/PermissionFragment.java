// Stand-in helper of AndPermission: a view-less fragment that receives the system's permission answer and the return from settings.
package com.yanzhenjie.permission;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * Added with no view and committed at once so it can ask right away; each callback runs at most
 * once, removing the fragment before it runs, and the settings callback waits for the next
 * onResume after startActivity.
 */
public class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1;

    private Runnable mOnResult;
    private Runnable mOnComeback;
    private boolean mAwayInSettings;

    static PermissionFragment attach(FragmentActivity activity) {
        PermissionFragment fragment = new PermissionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
        return fragment;
    }

    void requestPermissions(List<String> permissions, Runnable onResult) {
        mOnResult = onResult;
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    void startForComeback(Intent intent, Runnable onComeback) {
        mOnComeback = onComeback;
        startActivity(intent);
        mAwayInSettings = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE && mOnResult != null) {
            Runnable onResult = mOnResult;
            mOnResult = null;
            detach();
            onResult.run();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAwayInSettings && mOnComeback != null) {
            mAwayInSettings = false;
            Runnable onComeback = mOnComeback;
            mOnComeback = null;
            detach();
            onComeback.run();
        }
    }

    private void detach() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
