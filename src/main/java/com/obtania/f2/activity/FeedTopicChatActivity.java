/*
 * Shows one FeedTopicChatFragment for the topic string passed in the topic extra, usually started
 * through actionStart. A new intent replaces the fragment with one built for the new topic, and
 * resuming releases all videos.
 */
package com.obtania.f2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.fragment.FeedTopicChatFragment;
import com.obtania.f2.tools.JZVideoPlayer;
import com.obtania.f2.tools.JZVideoPlayerManager;

public class FeedTopicChatActivity extends BaseActivity {

    private String mTopic;

    public static void actionStart(Context context, String mTopic) {
        // Sends a custom tracking hit named gotoTopic before starting the activity.
        FApplication.getInstance().sendAliCustomHitBuilder("gotoTopic");
        Intent intent = new Intent(context, FeedTopicChatActivity.class);
        intent.putExtra("topic", mTopic);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_related);
        mTopic = getIntent().getStringExtra("topic");
        FeedTopicChatFragment fragment = FeedTopicChatFragment.newInstance(mTopic);
        // commitAllowingStateLoss lets the replace go through even after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentview_main,
                fragment, FeedTopicChatFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new topic instead of the launching one.
        setIntent(intent);
        mTopic = getIntent().getStringExtra("topic");
        FeedTopicChatFragment fragment = FeedTopicChatFragment.newInstance(mTopic);
        getSupportFragmentManager().beginTransaction().replace(R.id.contentview_main,
                fragment, FeedTopicChatFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a video player is registered, all videos are released so none keeps playing on this
        // screen.
        if (JZVideoPlayerManager.getVideoPlayer() != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
