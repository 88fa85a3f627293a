/*
 * Hosts a single fragment that shows content for a topic string passed in the launching intent
 * under the key "topic". actionStart records an analytics hit and then starts the activity. Both
 * onCreate and onNewIntent build a fresh fragment from the current topic and swap it into the
 * container, so an instance reused for a new intent switches to the new topic.
 */
package com.obtania.f2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.fragment.FeedTopicRelatedFragment;

public class FeedTopicRelatedActivity extends BaseActivity {
    private String mTopic;

    /**
     * The extra key "topic" must match the key read back in onCreate and onNewIntent.
     */
    public static void actionStart(Context context, String topic) {
        FApplication.getInstance().sendAliCustomHitBuilder("gotoTopic");
        Intent intent = new Intent(context, FeedTopicRelatedActivity.class);
        intent.putExtra("topic", topic);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_related);

        mTopic = getIntent().getStringExtra("topic");

        FeedTopicRelatedFragment fragment = FeedTopicRelatedFragment.newInstance(mTopic);

        // Replace, rather than add, leaves one fragment in the container. commitAllowingStateLoss
        // does not throw if state was already saved, but the change may then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentview_main, fragment, FeedTopicRelatedFragment.class.getSimpleName())
                .commitAllowingStateLoss();

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent and the old topic would
        // be shown again.
        setIntent(intent);
        mTopic = getIntent().getStringExtra("topic");

        FeedTopicRelatedFragment fragment = FeedTopicRelatedFragment.newInstance(mTopic);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentview_main, fragment, FeedTopicRelatedFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
