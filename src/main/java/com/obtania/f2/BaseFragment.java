/*
 * Base fragment that logs each lifecycle callback under the subclass's simple name and inflates
 * fragment_find unless onCreateView is overridden. onAttach keeps the host activity in mActivity.
 * A private LoadingDialog is created once by show_Loading and reused; dismiss_Loading marks it as
 * success or failure, closes it and clears it, and onDestroy dismisses it if it is still set.
 * refresh does nothing here.
 */
package com.obtania.f2;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.widget.LoadingDialog;

public class BaseFragment extends Fragment {
    public final String TAG = getClass().getSimpleName();
    protected Activity mActivity;

    private LoadingDialog mDialog = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FLog.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses with another layout must override this; attachToRoot false lets the
        // FragmentManager add the view to container itself.
        return inflater.inflate(R.layout.fragment_find, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before super.onAttach, so subclasses can use mActivity from attachment on;
        // nothing in this class clears it.
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FLog.d(TAG, "onViewCreated");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FLog.d(TAG, "onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        FLog.d(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        FLog.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        FLog.d(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        FLog.d(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        if (mDialog != null)
            mDialog.dismiss();
        super.onDestroy();
        FLog.d(TAG, "onDestroy");
    }

    public void refresh() {
    }

    /**
     * 开启加载信息栏
     */
    public void show_Loading() {
        try {
            if (mDialog == null)
                mDialog = new LoadingDialog(getContext(), Constants.LOADING_STR);
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            mDialog = null;
        }
    }

    /**
     * 关闭加载信息栏
     */
    public void dismiss_Loading(boolean isSuccess) {
        try {
            // Any exception here, including one from getActivity() returning null after detach, is
            // swallowed and leaves mDialog as it was.
            if (mDialog != null && mDialog.isShowing() && !getActivity().isFinishing()) {
                if (isSuccess) {
                    mDialog.setLoadingSuccess();
                } else {
                    mDialog.setLoadingFailure();
                }
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception e) {
        }
    }

    public void setMainViewPaddingTop(View mainView, int paddingTop) {
        // Left, right and bottom padding become 0, so padding set by the layout on those sides is
        // lost.
        mainView.setPadding(0, paddingTop, 0, 0);
    }
}
