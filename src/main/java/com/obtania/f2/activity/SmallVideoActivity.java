/*
 * Previews a just-recorded video and, when the next button is pressed, sends it down one of three
 * paths. The clip is always read from the shared Constants.topicPath and played through the JZ
 * player. JZVideoPlayerManager tracks the player's current instance, and that instance is checked
 * before each pause, resume or release. With send_video_message set, a launch from chat posts a
 * MsgChatVideoEvent on EventBus, while any other launch asks SmallVideoPresenter for a feed token.
 * Without send_video_message, PublishSmallVideoActivity opens instead. Parameters.publishProcedure
 * is a shared list of the screens in this flow: this activity joins it in onCreate and leaves it
 * in onDestroy. When a send completes, each screen still in the list is finished and the list is
 * emptied.
 */
package com.obtania.f2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.api.Injection;
import com.obtania.f2.message.event.MsgChatVideoEvent;
import com.obtania.f2.presenter.SmallVideoPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.tools.JZVideoPlayer;
import com.obtania.f2.tools.JZVideoPlayerManager;
import com.obtania.f2.tools.JZVideoPlayerStandard;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.FileUtils;
import com.obtania.f2.utils.Parameters;
import com.obtania.f2.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SmallVideoActivity extends BaseActivity implements View.OnClickListener, UserContract.SmallVideoView {
    public static final String TAG = SmallVideoActivity.class.getName();
    private ImageView mClose;
    private Button iv_next;
    /**
     * Chooses between sending the clip (to chat or to the feed) and moving on to the publish
     * screen; it also picks the next button's artwork.
     */
    private boolean mIsSendMessage = false;
    /**
     * Read only when mIsSendMessage is true, where it decides between the EventBus post and the
     * presenter call.
     */
    private boolean mIsFromChatActivity;
    public String videoPath;
    private JZVideoPlayerStandard jzVideoPlayer;
    /**
     * Holds the value of the from extra, or -1 when the extra is absent.
     */
    public int intExtra;
    private SmallVideoPresenter mPresenter;
    private String userName;
    private String tags;
    public String faceUrl;
    /**
     * Defaults to 0 when its extra is missing, and is passed both to the chat event and to
     * getFeedToken.
     */
    private long identify;
    /**
     * Defaults to 0 when its extra is missing, and only getFeedToken receives it.
     */
    private long data;
    /**
     * -1 means no feed type was supplied; onClick forwards the value only when it is 0 or more.
     */
    private int mFeedType = -1;
    private String mTopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_small_video);
        ImmersionBar.with(this).titleBarMarginTop(findViewById(R.id.title_bar)).init();
        // Joins the shared publish-flow list, so a completed send can close this screen together
        // with the others.
        Parameters.publishProcedure.add(this);
        intExtra = getIntent().getIntExtra("from", -1);
        mIsSendMessage = getIntent().getBooleanExtra("send_video_message", false);
        // Each containsKey check needs the launching intent to carry extras, since getExtras()
        // returns null when there are none.
        if (getIntent().getExtras().containsKey("from_chat_activity")) {
            mIsFromChatActivity = getIntent().getBooleanExtra("from_chat_activity", false);
        }

        mPresenter = new SmallVideoPresenter(this, Injection.provideUserInfoRepository());
        mClose = findViewById(R.id.close_img);
        iv_next = findViewById(R.id.iv_next);
        jzVideoPlayer = findViewById(R.id.video_view);
        jzVideoPlayer.setBottomSeekProgress(View.GONE);

        Intent intent = getIntent();
        if (intent.getExtras().containsKey("userName")) {
            userName = intent.getStringExtra("userName");
        }
        if (intent.getExtras().containsKey("tags")) {
            tags = intent.getStringExtra("tags");
        }

        if (intent.getExtras().containsKey(Constants.FEED_TOPIC)) {
            mTopic = intent.getStringExtra(Constants.FEED_TOPIC);
        }
        if (intent.getExtras().containsKey("faceUrl")) {
            faceUrl = intent.getStringExtra("faceUrl");
        }
        if (intent.getExtras().containsKey("identify")) {
            identify = intent.getLongExtra("identify", 0);
        }
        if (intent.getExtras().containsKey("data")) {
            data = intent.getLongExtra("data", 0);
        }
        if (intent.getExtras().containsKey(Constants.FEED_TYPE)) {
            mFeedType = intent.getIntExtra(Constants.FEED_TYPE, -1);
        }

        //修改按钮背景图片
        if (mIsSendMessage) {
            iv_next.setBackground(getResources().getDrawable(R.drawable.publish_button));
        } else {
            iv_next.setBackground(getResources().getDrawable(R.drawable.publish_next_button));
        }

        // The path comes from a shared constant rather than from the intent, so the clip must
        // already be written there when this screen opens.
        videoPath = Constants.topicPath;
        jzVideoPlayer.setUp(videoPath, 2);
        // Registering the player with the manager is what lets the null checks in onKeyDown,
        // onResume, onPause, onClick and onDestroy find a player.
        JZVideoPlayerManager.setVideoPlayer(jzVideoPlayer);
        jzVideoPlayer.startVideo();
        iv_next.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back releases playback before finishing and returns true, so the default back handling
        // does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (JZVideoPlayerManager.getVideoPlayer() != null) {
                JZVideoPlayer.releaseAllVideos();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback is paused and resumed through the static helpers only while a current player is
        // registered.
        if (JZVideoPlayerManager.getVideoPlayer() != null) {
            JZVideoPlayer.goOnPlayOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FLog.d(TAG, "onPause");
        if (JZVideoPlayerManager.getVideoPlayer() != null) {
            JZVideoPlayer.goOnPlayOnPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the shared list even if a completed send has already cleared it; removing from an
        // empty list changes nothing.
        Parameters.publishProcedure.remove(this);
        if (JZVideoPlayerManager.getVideoPlayer() != null) {
            JZVideoPlayer.releaseAllVideos();
        }
        //删除文件夹
        FileUtils.deleteDirectory(Constants.cachePath);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.close_img:
                if (JZVideoPlayerManager.getVideoPlayer() != null) {
                    JZVideoPlayer.releaseAllVideos();
                }
                finish();
                break;
            case R.id.iv_next:
                if (mIsSendMessage) {
                    if (mIsFromChatActivity) {
                        // Records a SendChat analytics hit before the event is posted.
                        FApplication.getInstance().sendAliCustomHitBuilder("SendChat");

                        MsgChatVideoEvent event = new MsgChatVideoEvent();
                        // Only non-empty values are copied, so the event keeps its own field
                        // values for anything that is missing.
                        if (!TextUtils.isEmpty(userName)) {
                            event.userName = userName;
                        }
                        if (!TextUtils.isEmpty(tags)) {
                            event.tags = tags;
                        }
                        if (!TextUtils.isEmpty(faceUrl)) {
                            event.faceUrl = faceUrl;
                        }
                        // The event carries the shared topicPath, which is the same file this
                        // screen has been playing.
                        event.videoPath = Constants.topicPath;
                        event.identify = identify;
                        EventBus.getDefault().post(event);
                        // finish() is called first, so this activity is already finishing when the
                        // loop reaches it in the list, and the loop skips it.
                        finish();
                        if (Parameters.publishProcedure != null && !Parameters.publishProcedure.isEmpty()) {
                            for (Activity activity : Parameters.publishProcedure) {
                                if (activity != null && !activity.isFinishing()) {
                                    activity.finish();
                                }
                            }
                            // The list is emptied once its screens have been told to finish, so no
                            // finished screens stay in the shared static list.
                            Parameters.publishProcedure.clear();
                        }
                    } else {
                        // Feed path: tags, data and identify are passed exactly as read from the
                        // intent, so they may be null or 0.
                        mPresenter.getFeedToken(tags, data, identify);
                    }
                } else {
                    Intent intent = new Intent(this, PublishSmallVideoActivity.class);
                    if (!TextUtils.isEmpty(mTopic)) {
                        intent.putExtra(Constants.FEED_TOPIC, mTopic);
                    }
                    // A type of 0 counts as supplied; only the -1 default is left out.
                    if (mFeedType >= 0) {
                        intent.putExtra(Constants.FEED_TYPE, mFeedType);
                    }
                    // No finish() is called on this path, so this screen stays behind the publish
                    // screen and stays in the shared list.
                    startActivity(intent, false);
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean bConnectServiceFailure) {
        dismiss_Loading(bConnectServiceFailure);
    }

    @Override
    public void onError(String message) {
        // Shows a fixed failure toast; the message text passed in is not displayed.
        ToastUtils.showToast(this, "消息发送失败", R.drawable.icon_failure);
    }

    @Override
    public void sendFeedVideoSuccess() {
        // Runs the same teardown as the chat path: finish this screen, then each still-running
        // screen in the shared list, then empty the list.
        ToastUtils.showToast(this, "消息发送成功", R.drawable.icon_success);
        finish();
        if (Parameters.publishProcedure != null && !Parameters.publishProcedure.isEmpty()) {
            for (Activity activity : Parameters.publishProcedure) {
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            Parameters.publishProcedure.clear();
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }

    @Override
    public void setUploadPercentMessage(String message) {
        super.setUploadPercentMessage(message);
    }
}
