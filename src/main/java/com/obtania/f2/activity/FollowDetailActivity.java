/*
 * Shows a detail fragment opened at a user index and a feed index taken from the intent, with both
 * defaulting to 0 when the extras are absent. On the first visit ever it also shows a guide
 * dialog. A flag in the app cache records that the guide was shown, and onDestroy dismisses the
 * dialog if it is still open.
 */
package com.obtania.f2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.fragment.FollowDetailFragment;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.widget.FollowGuideDialog;

public class FollowDetailActivity extends BaseActivity {


    /**
     * Index of the user passed to the fragment. It is read from the "userPos" extra, defaulting to
     * 0.
     */
    public int mPositionUser = 0;

    /**
     * Index of the feed item passed to the fragment. It is read from the "feedPos" extra,
     * defaulting to 0.
     */
    public int mPositionFeed = 0;


    private FollowGuideDialog mFollowGuideDialog;
    public static void actionStart(Context context, int positionUser, int positionFeed) {
        Intent intent = new Intent(context, FollowDetailActivity.class);
        intent.putExtra("userPos", positionUser);
        intent.putExtra("feedPos", positionFeed);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_detail);

        mPositionUser = getIntent().getIntExtra("userPos", 0);
        mPositionFeed = getIntent().getIntExtra("feedPos", 0);

        FollowDetailFragment mFeedFragment = FollowDetailFragment.newInstance(mPositionUser, mPositionFeed);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentview_main, mFeedFragment, FollowDetailFragment.class.getSimpleName())
                .commitAllowingStateLoss();

        // The follow guide is shown only once; the flag is kept in the cache
        boolean hadShowFollowGuide = DataInitHelper.getInstance().getACache().getAsBoolean("HAD_SHOW_FOLLOW_GUIDE");
        FLog.d(TAG, "HAD_SHOW_FOLLOW_GUIDE" + hadShowFollowGuide);
        if (!hadShowFollowGuide) {
            // The flag is written before the dialog is shown, so the guide does not return even if
            // the activity closes before the user sees it.
            DataInitHelper.getInstance().getACache().put("HAD_SHOW_FOLLOW_GUIDE", true);

            // Closes any earlier guide dialog before its reference is replaced.
            if (mFollowGuideDialog != null && mFollowGuideDialog.isShowing()) {
                mFollowGuideDialog.dismiss();
                mFollowGuideDialog = null;
            }
            mFollowGuideDialog = new FollowGuideDialog(this);
            mFollowGuideDialog.show();
        }

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        if (mFollowGuideDialog != null && mFollowGuideDialog.isShowing()) {
            mFollowGuideDialog.dismiss();
            mFollowGuideDialog = null;
        }
        super.onDestroy();

    }
}
