package com.obtania.f2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obtania.f2.activity.FeedTopicRelatedActivity;
import com.obtania.f2.activity.LoginActivity;
import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.activity.PublishSmallVideoActivity;
import com.obtania.f2.activity.SmallVideoActivity;
import com.obtania.f2.activity.UserInfoActivity;
import com.obtania.f2.adapter.PersonHomePageAdapter;
import com.obtania.f2.data.model.TopicInfoData;
import com.obtania.f2.message.ui.ChatActivity;
import com.obtania.f2.presenter.GlobalInfoObjectManager;
import com.obtania.f2.publish.PublishActivity;
import com.obtania.f2.tools.JZVideoPlayer;
import com.obtania.f2.tools.JZVideoPlayerManager;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.Utils;
import com.tencent.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import standin.backend.BackendState;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Recording a video from a topic's 参与 and from a video's 聊天. The face effect stays unauthorised, so no
 * face is ever tracked: the camera screen shows the code's tip and keeps its recording controls hidden. The tests
 * behind that check begin with a recording made for them, where PublishActivity's join leaves it, and the screen it
 * opens next (SmallVideoActivity, with the extras it gives).
 */
public class PublishVideoTest extends AppTest {

    /** The device's two cameras, back (0) and front (1). */
    @Before
    public void cameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }

    @Test
    public void topicJoinOpensTheCameraWhichAsksForAFace() {
        MainActivity main = AppDriver.openMain();
        FeedTopicRelatedActivity topic = openTopicOfFirstVideo(main);
        int videos = videoCount();

        AppDriver.click(topic.findViewById(R.id.onion_topic_page_entry_btn));
        PublishActivity camera = AppDriver.awaitScreen(PublishActivity.class);
        assertEquals("最长可拍摄30秒", AppDriver.lastToast());
        AppDriver.idle(100);
        assertNoFaceTip(camera);

        // nothing recorded: back closes the camera at once, and nothing reached the backend
        camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(camera.isFinishing());
        assertTrue(AppDriver.front() == topic);
        assertEquals(videos, videoCount());
    }

    @Test
    public void videoReplyNeedsSignInThenOpensTheCameraForThatUser() {
        MainActivity main = AppDriver.openMain();
        FeedTopicRelatedActivity topic = openTopicOfFirstVideo(main);

        // signed out: 聊天 opens the login screen; a new user signs in there and completes the profile
        AppDriver.click(topic.findViewById(R.id.tv_want_contact));
        LoginActivity login = AppDriver.awaitScreen(LoginActivity.class);
        String mobile = "13916000001";
        AppDriver.type(login.findViewById(R.id.et_tel), mobile);
        AppDriver.click(login.findViewById(R.id.get_code));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.backend.state().lastSmsCode(mobile) != null, 5000));
        AppDriver.type(login.findViewById(R.id.edit_security_code), AppDriver.backend.state().lastSmsCode(mobile));
        AppDriver.click(login.findViewById(R.id.bt_login));
        UserInfoActivity info = AppDriver.awaitScreen(UserInfoActivity.class);
        AppDriver.type(info.findViewById(R.id.et_name), "拍客一号");
        ((RadioButton) info.findViewById(R.id.rb_girl)).setChecked(true);
        AppDriver.click(info.findViewById(R.id.start_f2));
        assertTrue(AppDriver.waitUntil(info::isFinishing, 5000));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.front() == topic, 5000));

        // signed in: 聊天 opens the camera for a reply to that video's author
        AppDriver.click(topic.findViewById(R.id.tv_want_contact));
        PublishActivity camera = AppDriver.awaitScreen(PublishActivity.class);
        String nickname = ((TextView) topic.findViewById(R.id.tv_user_nickname)).getText().toString().replace("@", "");
        BackendState.User author = userByName(nickname);
        assertTrue(camera.getIntent().getBooleanExtra("send_video_message", false));
        assertEquals(author.uid, camera.getIntent().getLongExtra("identify", 0));
        AppDriver.idle(100);
        assertNoFaceTip(camera);
    }

    @Test
    public void aRecordingIsPublishedWithATopic_theFeedAndTheMeTabShowIt() throws Exception {
        BackendState.User me = user("13916000100", "拍客一百");
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);
        assertTrue(AppDriver.waitUntil(() -> GlobalInfoObjectManager.sharedInstance().getResult() != null, 5000));
        byte[] recording = record();

        // the preview plays the recording; next opens the publish screen with config/global's topics
        SmallVideoActivity preview = AppDriver.start(SmallVideoActivity.class, joined());
        JZVideoPlayer player = JZVideoPlayerManager.getVideoPlayer();
        assertTrue(AppDriver.waitUntil(() -> player.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING, 5000));
        assertEquals(Constants.topicPath, player.getCurrentUrl());
        AppDriver.click(preview.findViewById(R.id.iv_next));
        PublishSmallVideoActivity publish = AppDriver.awaitScreen(PublishSmallVideoActivity.class);
        RecyclerView topics = publish.findViewById(R.id.topic_item_recyclerview);
        TopicInfoData topic = GlobalInfoObjectManager.sharedInstance().getResult().topics.get(0);
        assertTrue(AppDriver.texts(topics.getChildAt(0)).contains(topic.getTopic()));

        // a tap on the first topic starts the description with it; the user types on
        EditText content = publish.findViewById(R.id.et_content);
        AppDriver.click(topics.getChildAt(0).findViewById(R.id.tv_topic));
        assertEquals(topic.getTopic() + " ", content.getText().toString());
        content.append("第一次拍");
        String text = topic.getTopic() + " 第一次拍";
        assertEquals(text.length() + "/50", ((TextView) publish.findViewById(R.id.tv_num)).getText().toString());
        assertTrue(((RadioButton) topics.getChildAt(0).findViewById(R.id.tv_tag_check)).isChecked());

        // publish: cover and video reach the file host, feed/publish holds the video under its topic
        AppDriver.click(publish.findViewById(R.id.rb_publish));
        BackendState state = AppDriver.backend.state();
        assertTrue(AppDriver.waitUntil(() -> state.videosOf(me.uid).size() == 1, 10000));
        BackendState.Video video = state.videosOf(me.uid).get(0);
        assertEquals(text, video.videoDesc);
        assertEquals(state.topicByName(topic.getTopic().substring(1)).id, (long) video.topicIds.get(0));
        synchronized (state) {
            assertArrayEquals(recording, state.files.get(video.videoUrl).bytes);
            assertNotNull(state.files.get(video.coverUrl));
        }

        // the flow closes; the home feed comes back and plays the new video first
        assertTrue(AppDriver.waitUntil(() -> AppDriver.front() == main, 5000));
        assertEquals("发布成功", AppDriver.lastToast());
        assertTrue(AppDriver.waitUntil(() -> JZVideoPlayerManager.getVideoPlayer() != null
                && (AppDriver.backend.baseUrl() + "files/" + video.videoUrl).equals(
                JZVideoPlayerManager.getVideoPlayer().getCurrentUrl()), 5000));
        assertTrue(String.join("|", AppDriver.texts(main)).contains(video.videoDesc));
        // and on the me tab's grid
        AppDriver.click(main.findViewById(R.id.bottom_nav_me));
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitUntil(() -> ((PersonHomePageAdapter) grid.getAdapter()).getList().size() == 1
                && ((PersonHomePageAdapter) grid.getAdapter()).getList().get(0).getId() == video.id, 5000));
    }

    @Test
    public void aRecordedReplyArrivesInTheOtherUsersChat() throws Exception {
        BackendState.User me = user("13916000101", "回信甲");
        BackendState.User other = user("13916000102", "收信乙");
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);
        byte[] recording = record();

        // the reply to other's video about 舞蹈: send uploads and sends the IM video message
        Intent reply = new Intent(RuntimeEnvironment.getApplication(), SmallVideoActivity.class)
                .putExtra("send_video_message", true).putExtra("subject_video_id", 0).putExtra("position_message", 0)
                .putExtra("data", 1700000000000L).putExtra("userName", other.name).putExtra("tags", "舞蹈")
                .putExtra("faceUrl", other.avatar).putExtra("identify", other.uid)
                .putExtra("from", 2).putExtra("from_chat_activity", false);
        SmallVideoActivity preview = AppDriver.start(SmallVideoActivity.class, reply);
        AppDriver.click(preview.findViewById(R.id.iv_next));
        assertTrue(AppDriver.waitUntil(() -> "消息发送成功".equals(AppDriver.lastToast()), 10000));
        assertTrue(preview.isFinishing());
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            BackendState.ImMessage sent = state.imMessages.get(state.imMessages.size() - 1);
            assertEquals(String.valueOf(me.uid), sent.from);
            assertEquals(String.valueOf(other.uid), sent.to);
            JSONObject video = new JSONObject(new String(Base64.getDecoder().decode(sent.data), StandardCharsets.UTF_8));
            assertEquals(4, video.getInt("type"));
            assertArrayEquals(recording, state.files.get(video.getJSONObject("msg").getString("videoUrl")).bytes);
            assertNotNull(state.files.get(video.getJSONObject("msg").getString("coverUrl")));
        }

        // on this phone, me signs out and other signs in: 消息 lists the reply, the chat shows it as a video card
        AppDriver.signOut(main);
        AppDriver.signIn(main, other.mobile);
        AppDriver.click(main.findViewById(R.id.bottom_nav_message));
        RecyclerView conversations = main.findViewById(R.id.list);
        assertTrue(AppDriver.waitUntil(() -> {
            TIMManager.getInstance().pollNow();
            return AppDriver.texts(conversations).contains(me.name);
        }, 10000));
        View row = conversations.getChildAt(0);
        for (int i = 0; !AppDriver.texts(row).contains(me.name); i++) {
            row = conversations.getChildAt(i + 1);
        }
        assertTrue(AppDriver.texts(row).contains("给你发了消息"));
        AppDriver.click(row);
        ChatActivity chat = AppDriver.awaitScreen(ChatActivity.class);
        assertTrue(AppDriver.waitUntil(() -> String.join("|", AppDriver.texts(chat)).contains("你发布的舞蹈话题视频"), 5000));
    }

    @Test
    public void publishRules_theFiftyCharacterLimit_signedOutOpensLogin_noFile() throws Exception {
        BackendState.User me = user("13916000103", "规则丙");
        MainActivity main = AppDriver.openMain();
        assertTrue(AppDriver.waitUntil(() -> GlobalInfoObjectManager.sharedInstance().getResult() != null, 5000));
        record();
        SmallVideoActivity preview = AppDriver.start(SmallVideoActivity.class, joined());
        AppDriver.click(preview.findViewById(R.id.iv_next));
        PublishSmallVideoActivity publish = AppDriver.awaitScreen(PublishSmallVideoActivity.class);

        // a topic that would take the description past 50 characters is refused, the text stays
        EditText content = publish.findViewById(R.id.et_content);
        String text = "拍".repeat(47);
        AppDriver.type(content, text);
        RecyclerView topics = publish.findViewById(R.id.topic_item_recyclerview);
        AppDriver.click(topics.getChildAt(0).findViewById(R.id.tv_topic));
        assertEquals("视频描述不能超过50个字", AppDriver.lastToast());
        assertEquals(text, content.getText().toString());
        assertFalse(((RadioButton) topics.getChildAt(0).findViewById(R.id.tv_tag_check)).isChecked());

        // signed out, publish opens the login screen; signed in there, a recording that is gone is refused
        int videos = videoCount();
        AppDriver.click(publish.findViewById(R.id.rb_publish));
        LoginActivity login = AppDriver.awaitScreen(LoginActivity.class);
        AppDriver.type(login.findViewById(R.id.et_tel), me.mobile);
        AppDriver.click(login.findViewById(R.id.get_code));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.backend.state().lastSmsCode(me.mobile) != null, 5000));
        AppDriver.type(login.findViewById(R.id.edit_security_code), AppDriver.backend.state().lastSmsCode(me.mobile));
        AppDriver.click(login.findViewById(R.id.bt_login));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.front() == publish, 5000));
        assertTrue(new File(Constants.topicPath).delete());
        AppDriver.click(publish.findViewById(R.id.rb_publish));
        assertEquals("文件不存在", AppDriver.lastToast());
        assertEquals(videos, videoCount());
    }

    /** The topic of the home feed's first video opens the topic page with its videos. */
    private static FeedTopicRelatedActivity openTopicOfFirstVideo(MainActivity main) {
        assertTrue(AppDriver.waitUntil(() -> main.findViewById(R.id.tv_huati) != null
                && main.findViewById(R.id.tv_huati).isShown(), 5000));
        AppDriver.click(main.findViewById(R.id.tv_huati));
        FeedTopicRelatedActivity topic = AppDriver.awaitScreen(FeedTopicRelatedActivity.class);
        assertTrue(AppDriver.waitUntil(() -> topic.findViewById(R.id.tv_want_contact) != null, 5000));
        return topic;
    }

    private static BackendState.User userByName(String name) {
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            return state.users.values().stream().filter(u -> name.equals(u.name)).findFirst().get();
        }
    }

    /** A user of this class's range whom the backend knows with a profile, so sign-in lands on the main screen. */
    private static BackendState.User user(String mobile, String name) {
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            BackendState.User u = state.userByMobile(mobile);
            if (u == null) {
                u = state.addUser(mobile);
                u.name = name;
                u.gender = 1;
            }
            return u;
        }
    }

    /**
     * The file PublishActivity's join leaves at Constants.topicPath (one clip, as the Meicam stand-in writes it), and
     * the device decoding its first frame. Returns its bytes.
     */
    private static byte[] record() throws Exception {
        Constants.topicPath = Utils.getRecorderPath();
        byte[] clip = "stand-in clip, no camera frames; device 1, 5000000 us\n".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(Constants.topicPath).toPath(), clip);
        ShadowMediaMetadataRetriever.addFrame(Constants.topicPath, 0, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        return clip;
    }

    /** What PublishActivity starts after the join for a publish that has no topic. */
    private static Intent joined() {
        return new Intent(RuntimeEnvironment.getApplication(), SmallVideoActivity.class)
                .putExtra("send_video_message", false).putExtra("from", -1).putExtra("from_chat_activity", false);
    }

    private static int videoCount() {
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            return state.videos.size();
        }
    }

    /** No face tracked: the tip and the cover show, the controls (record, filters, props, countdown) don't. */
    private static void assertNoFaceTip(PublishActivity camera) {
        assertEquals(View.VISIBLE, camera.findViewById(R.id.tv_show_tips).getVisibility());
        assertTrue(AppDriver.texts(camera).contains("主人，请露出正脸再录制哦"));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.blur_img).getVisibility());
        assertFalse(camera.findViewById(R.id.iv_record).isShown());
        assertFalse(camera.findViewById(R.id.iv_filter).isShown());
        assertFalse(camera.findViewById(R.id.tv_time_lapse).isShown());
    }
}
