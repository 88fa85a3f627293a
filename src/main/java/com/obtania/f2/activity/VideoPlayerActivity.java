/*
 * Plays one video passed in through the launching intent and shows its author, tags, description
 * and share count, with actions for reward, share, follow, chat and the author's profile. onCreate
 * reads the VideoInfo, the display mode and the follow flag from the intent, builds the full video
 * URL and fills the views through initData. onResume then gives that URL to the player and
 * registers it with JZVideoPlayerManager, while onPause and the back key release the players.
 * Clicks call HomePresenter, whose callbacks update the same videoInfo object and its views, and
 * ShareManager reports completed shares back through shareSuccess.
 */
package com.obtania.f2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.FeedShareResult;
import com.obtania.f2.data.model.response.GetVideoList;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.listener.ShareSuccessListener;
import com.obtania.f2.manager.PayRewardManager;
import com.obtania.f2.manager.ShareManager;
import com.obtania.f2.presenter.HomePresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.publish.PublishActivity;
import com.obtania.f2.tools.JZVideoPlayer;
import com.obtania.f2.tools.JZVideoPlayerManager;
import com.obtania.f2.tools.JZVideoPlayerStandard;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayerActivity extends BaseActivity implements UserContract.HomeView, View.OnClickListener,
        ShareSuccessListener {
    private View mMainLayout;
    private JZVideoPlayerStandard jzVideoPlayer;
    /**
     * Full playback URL. It stays null when the video has no videoUrl, and then onResume skips
     * starting playback.
     */
    public String videoPath;
    public TextView mTags;
    public TextView mTvName;
    public ImageView mIvFollow;
    public TextView mTvHuaTi;
    public ImageView mIvGold;
    public ImageView mIvHeadPic;
    private View mRlShare;
    private View mRlBt;
    private ImageView mIvBack;
    public TextView mTvShareNumber;
    /**
     * The video on show, read from the "bundle" extra. followSuccess, unFollowSuccess and
     * shareSuccess change its followStatus and shareCount in place, so later clicks see the
     * updated values.
     */
    private VideoInfo videoInfo;
    private String title;
    private String shareUrl;
    private View mLlContent;
    private boolean mIsSendMessage = false;
    private FrameLayout rl_head;
    private View mHomeChat;
    /**
     * Display mode from the int "path" extra. A value of 1 hides the bottom bar and content block
     * and skips filling the text; any other value shows the author details.
     */
    private int type = 0;
    private int mFocusType = 0;  //0 没有关注  1  关注
    private HomePresenter mPresenter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        mMainLayout = findViewById(R.id.contentview_main);

        jzVideoPlayer = findViewById(R.id.video_view);
        mTags = findViewById(R.id.tags);
        mTvName = findViewById(R.id.tv_name);
        mTvHuaTi = findViewById(R.id.tv_huati);
        mIvGold = findViewById(R.id.iv_gold);
        mIvFollow = findViewById(R.id.iv_follow);
        rl_head = findViewById(R.id.rl_head);
        mIvHeadPic = findViewById(R.id.iv_head_pic);
        mRlShare = findViewById(R.id.rl_share);
        mIvBack = findViewById(R.id.iv_back);
        mTvShareNumber = findViewById(R.id.tv_share_number);
        mLlContent = findViewById(R.id.ll_content);
        mHomeChat = findViewById(R.id.home_chat);
        mRlBt = findViewById(R.id.rl_bt);

        mTvName.setOnClickListener(this);
        mIvFollow.setOnClickListener(this);
        mIvHeadPic.setOnClickListener(this);
        mRlShare.setOnClickListener(this);
        mIvGold.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mHomeChat.setOnClickListener(this);

        jzVideoPlayer.setTopProgressVisibility(View.GONE);
        jzVideoPlayer.setBottomSeekProgress(0);
        jzVideoPlayer.setProgressMarginBottom(0);

        // The key "path" is read twice from different containers: as an int from the intent for
        // the mode, and as the parcelable VideoInfo inside the bundle.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        type = getIntent().getIntExtra("path", 0);

        mFocusType = getIntent().getIntExtra("mFocusType", 0);
        // The presenter is created before the early return below, so click handlers have one even
        // when no video arrived.
        mPresenter = new HomePresenter(this, Injection.provideUserInfoRepository());

        videoInfo = bundle.getParcelable("path");

        //      没有关注
        if (mFocusType == 0) {
            mIvFollow.setVisibility(View.VISIBLE);
        } else {
            mIvFollow.setVisibility(View.GONE);
        }

        // With no video nothing else is set up: videoPath stays null, so onResume plays nothing,
        // and the text views keep their layout defaults.
        if (videoInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(videoInfo.videoUrl)) {
            // The "%s%s" format adds no separator, so the host prefix from ApiUtils.fileHost and
            // the relative videoUrl must meet with exactly one "/" between them.
            videoPath = String.format("%s%s", ApiUtils.fileHost("http://resources.example/"), videoInfo.videoUrl);
        }
        initData();

    }


    /**
     * In mode 1 this only hides the info areas. Otherwise it picks which author controls appear
     * from the cached logged-in user and fills the text views.
     */
    private void initData() {
        if (type == 1) {
            mRlBt.setVisibility(View.GONE);
            mLlContent.setVisibility(View.GONE);

        } else {
            UserInfo userInfo = FApplication.getInstance().getUserInfo();
            if (null != userInfo) {
                // On the user's own video the head, avatar, follow and chat views are GONE. The
                // reward icon is made INVISIBLE instead, so it keeps its space.
                if (userInfo.getUid() == videoInfo.getUid()) {
                    rl_head.setVisibility(View.GONE);
                    mIvHeadPic.setVisibility(View.GONE);
                    mIvFollow.setVisibility(View.GONE);
                    mIvGold.setVisibility(View.INVISIBLE);
                    mHomeChat.setVisibility(View.GONE);
                } else {
                    mIvHeadPic.setVisibility(View.VISIBLE);
                    //            关注  在播放页   0  没有关注
                    if (videoInfo.getFollowStatus() == 0) {
                        mIvFollow.setVisibility(View.VISIBLE);
                        // Gender 1 picks the girl crown icon; any other value picks the boy one.
                        if (videoInfo.getGender() == 1) {
                            mIvFollow.setImageResource(R.drawable.home_page_icon_crown_girl);
                        } else {
                            mIvFollow.setImageResource(R.drawable.home_page_icon_crown_boy);
                        }
                    } else {
                        mIvFollow.setVisibility(View.GONE);
                    }
                    mIvGold.setVisibility(View.VISIBLE);
                    mHomeChat.setVisibility(View.VISIBLE);
                }
                // The avatar loads in both branches, even though it stays hidden on the user's own
                // video.
                Utils.setUserAvatar(mIvHeadPic, videoInfo.getUserAvatar());
            } else {
                // With no cached user, the avatar and follow icons are hidden but reward and chat
                // stay visible. Tapping chat then leads to the login screen.
                mIvHeadPic.setVisibility(View.GONE);
                mIvFollow.setVisibility(View.GONE);
                mIvGold.setVisibility(View.VISIBLE);

                mHomeChat.setVisibility(View.VISIBLE);

            }




            String nickname = videoInfo.nickname;
            String videoDesc = videoInfo.videoDesc;
            int shareCount = videoInfo.shareCount;
            String tags = videoInfo.tags;

            if(!TextUtils.isEmpty(tags)){
                // Trace: "12:funny,34:cats" becomes ":funny,:cats" once digits are removed, then
                // "funny,cats" once colons go, then "funny cats" once commas become spaces, and
                // displays as "#funny cats". Digits inside tag words are stripped too.
                String substring = tags.replaceAll("\\d+","");
                String substring1 = substring.replaceAll(":","");
                String substring2 = substring1.replaceAll(",", " ");

                mTags.setText("#" + substring2);
            }
            // Java string concatenation turns a null nickname into "@null".
            mTvName.setText("@" + nickname);
            if (TextUtils.isEmpty(videoDesc)) {
                mTvHuaTi.setVisibility(View.GONE);
            } else {
                mTvHuaTi.setVisibility(View.VISIBLE);
                mTvHuaTi.setText(videoDesc);
            }
            mTvShareNumber.setText(String.format("%d", shareCount));
        }

    }

    /**
     * Back releases the players before finishing, so playback stops at once instead of waiting for
     * onPause. Other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (JZVideoPlayerManager.getVideoPlayer() != null) {
                JZVideoPlayer.releaseAllVideos();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The player is set up again on every resume because onPause releases the videos. The second
     * argument 2 is passed as is.
     */
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        jzVideoPlayer.setUp(videoPath, 2);
        // Registering the player lets onPause and the back key find it through
        // JZVideoPlayerManager and release it.
        JZVideoPlayerManager.setVideoPlayer(jzVideoPlayer);
        jzVideoPlayer.startVideo();
    }

    public void onPause() {
        super.onPause();
        // The static JZVideoPlayer.releaseAllVideos runs only when a player is registered.
        if (JZVideoPlayerManager.getVideoPlayer() != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gold:  //赏金
                // The reward dialog gets the video id and the author's nickname, and the main
                // layout serves as its parent view.
                new PayRewardManager(this, mMainLayout).setVideoId(videoInfo.getId()).setNickName(videoInfo.getNickname())
                        .builder().show();
                break;
            case R.id.rl_share:
                // The 0 passed as position comes back in getFeedShareSuccess; with one video on
                // screen it is ignored there.
                mPresenter.getFeedShare(videoInfo.id, 0);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_follow:
                if (videoInfo == null) {
                    break;
                }
                // The action follows the current followStatus. The presenter reports back to
                // followSuccess or unFollowSuccess, which flip the status, so the next tap does
                // the opposite.
                if (videoInfo.followStatus == 0) {
                    mPresenter.follow(videoInfo.uid, 0);
                } else {
                    //                取消关注
                    mPresenter.unfollow(videoInfo.uid, 0);
                }
                break;
            //        跳转到聊天页
            case R.id.home_chat:
                // The analytics hit is sent before the login check, so taps from logged-out users
                // are counted too.
                FApplication.getInstance().sendAliCustomHitBuilder("FeedActionChat");

                UserInfo userInfo = FApplication.getInstance().getUserInfo();
                // Chat needs both a login and a cached user record; otherwise the login screen
                // opens instead.
                if (LoginHelper.getInstance().isLogin() && userInfo != null) {
                    Intent intent1 = new Intent();
                    intent1.setClass(VideoPlayerActivity.this, PublishActivity.class);
                    intent1.putExtra("from", 2);
                    intent1.putExtra("send_video_message", true);
                    intent1.putExtra("send_video_message", true);
                    intent1.putExtra("userName", videoInfo.getNickname());
                    intent1.putExtra("faceUrl", videoInfo.getUserAvatar());
                    // The author's uid travels as "identify", and the video's create time travels
                    // as "data".
                    intent1.putExtra("identify", videoInfo.getUid());
                    intent1.putExtra("tags", videoInfo.getTags());
                    intent1.putExtra("data", videoInfo.getCreateTime());
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                }

                break;
            case R.id.iv_head_pic:
            // Avatar and name share one handler. It opens the author's profile by uid and is gated
            // by login in the same way as chat.
            case R.id.tv_name:
                UserInfo userInfo1 = FApplication.getInstance().getUserInfo();
                if (LoginHelper.getInstance().isLogin() && userInfo1 != null) {
                    Intent intent = new Intent(this, PersonHomePageActivity.class);
                    intent.putExtra("uid", videoInfo.uid);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                }
                break;
        }

    }


    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean isShow) {
        dismiss_Loading(isShow);
    }

    /**
     * This screen loads no video list, so the list callbacks from HomeView are left empty.
     */
    @Override
    public void getHomeVideoListRefreshSuccess(GetVideoList.VideoList result) {

    }

    @Override
    public void getHomeVideoListLoadMoreSuccess(GetVideoList.VideoList result) {

    }

    @Override
    public void getHomeVideoListRefreshError(String errorMsg) {

    }

    @Override
    public void getHomeVideoListLoadMoreError(String errorMsg) {

    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * Updates the icon and the local status, then posts USER_FOLLOW_STATUS_CHANGE with the uid and
     * 1 so other EventBus subscribers can sync. The position argument is not used.
     */
    @Override
    public void followSuccess(int position) {
        mIvFollow.setImageResource(R.drawable.icon_focus_click);
        videoInfo.followStatus = 1;

        EventBus.getDefault().post(new AppEvent(AppEvent.Type.USER_FOLLOW_STATUS_CHANGE, videoInfo.uid, 1));
    }

    /**
     * Mirrors followSuccess: it restores the plain focus icon, resets the status, and posts the
     * same event type with 0.
     */
    @Override
    public void unFollowSuccess(int position) {
        mIvFollow.setImageResource(R.drawable.icon_focus);
        videoInfo.followStatus = 0;

        EventBus.getDefault().post(new AppEvent(AppEvent.Type.USER_FOLLOW_STATUS_CHANGE, videoInfo.uid, 0));
    }

    @Override
    public void getFeedShareSuccess(FeedShareResult.Result result, int position) {
        // A null result skips sharing without a message. Otherwise the returned URL and title are
        // kept in fields and handed to ShareManager with this activity as the success listener.
        if (result != null) {
            shareUrl = result.getShareUrl();
            title = result.getTitle();

            ShareManager.with(this).shareUrl(shareUrl)
                    .shareTitle(title)
                    .shareVideoUrl(videoInfo.videoUrl)
                    .shareView(mMainLayout)
                    .setDescribtion(Constants.SHARE_DEFAULT_STR)
                    .setShareSuccessListener(this)
                    .setReportUid(videoInfo.uid)
                    .startShare();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Raises the local count by one and redraws it, so 5 becomes "6". No presenter call is made
     * here.
     */
    @Override
    public void shareSuccess(int position) {
        int i = videoInfo.getShareCount();
        videoInfo.setShareCount(i + 1);
        int shareCount = videoInfo.getShareCount();
        mTvShareNumber.setText("" + shareCount);
    }
}
