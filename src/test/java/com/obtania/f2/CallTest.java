package com.obtania.f2;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.activity.PersonHomePageActivity;
import com.obtania.f2.ilive.view.AcceptMessageActivity;
import com.obtania.f2.ilive.view.CallActivity;
import com.obtania.f2.message.ui.ChatActivity;
import com.obtania.f2.service.VoiceService;
import com.tencent.TIMManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import standin.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Video calls: calling from a chat through the call stand-in, and an incoming call through VoiceService and
 * the ring screen. The other user's side of each call is played through the IM relay, as their call client sends it.
 */
public class CallTest extends AppTest {
    private static final String RECORD = "CallNotification";
    private ServiceController<VoiceService> voice;

    @After
    public void stopVoiceService() {
        if (voice != null) {
            voice.destroy();
        }
    }

    @Test
    public void callsGoInviteRingAcceptHangUpBothWays() {
        BackendState.User me = MessagesTest.user("13913000001", "小通");
        BackendState.User peer = MessagesTest.user("13913000002", "阿话");
        BackendState state = AppDriver.backend.state();
        state.follow(me.uid, peer.uid);
        state.follow(peer.uid, me.uid);
        onWifi();
        MainActivity main = AppDriver.openMain();
        startVoiceService(true);
        AppDriver.signIn(main, me.mobile);

        // 联系人 → the friend's page → 私信 → the call button
        MessagesTest.openMessages(main);
        TabLayout tabs = main.findViewById(R.id.tablayout);
        AppDriver.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        RecyclerView contacts = main.findViewById(R.id.rc_follow_list);
        assertTrue(AppDriver.waitUntil(() -> contacts.getChildCount() == 1, 5000));
        AppDriver.click(MessagesTest.row(contacts, peer.name));
        PersonHomePageActivity page = AppDriver.awaitScreen(PersonHomePageActivity.class);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(page).contains(peer.name), 5000));
        AppDriver.click(page.findViewById(R.id.iv_message));
        ChatActivity chat = AppDriver.awaitScreen(ChatActivity.class);
        AppDriver.click(chat.findViewById(R.id.call_rl_call_btn));
        CallActivity calling = AppDriver.awaitScreen(CallActivity.class);

        // the invitation goes through the relay while the screen shows whom it calls
        assertEquals(View.VISIBLE, calling.findViewById(R.id.rl_head).getVisibility());
        assertTrue(AppDriver.texts(calling.findViewById(R.id.rl_head)).contains(peer.name));
        TIMManager.getInstance().pollNow();
        JsonObject invite = record(me, peer, 129);
        assertNotNull(invite);
        assertEquals(String.valueOf(me.uid), invite.get("CallSponsor").getAsString());

        // the friend accepts, then I hang up
        answer(peer, me, invite, 130, invite.get("CallDate").getAsLong());
        assertEquals("已接通", AppDriver.lastToast());
        assertEquals(View.GONE, calling.findViewById(R.id.rl_head).getVisibility());
        AppDriver.click(calling.findViewById(R.id.btn_end));
        assertTrue(calling.isFinishing());
        assertTrue(AppDriver.waitUntil(() -> record(me, peer, 134) != null, 5000));
        assertTrue(AppDriver.front() == chat);
        AppDriver.idle(200);
        assertTrue(String.valueOf(AppDriver.texts(chat)), callRow(chat).matches("通话时长00:0\\d"));

        // the friend calls back: the ring screen, accepted, and the friend hangs up after 65 s
        JsonObject incoming = invite(peer, me, 4242);
        AcceptMessageActivity ring = AppDriver.awaitScreen(AcceptMessageActivity.class);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(ring).contains(peer.name), 3000));
        assertTrue(AppDriver.texts(ring).contains("邀请你视频通话"));
        AppDriver.click(ring.findViewById(R.id.btn_accept_call));
        CallActivity answered = AppDriver.awaitScreen(CallActivity.class);
        assertTrue(ring.isFinishing());
        assertEquals(View.GONE, answered.findViewById(R.id.rl_head).getVisibility());
        assertTrue(AppDriver.waitUntil(() -> record(me, peer, 130) != null, 5000));
        answer(peer, me, incoming, 134, record(me, peer, 130).get("CallDate").getAsLong() + 65);
        assertEquals("已挂断,通话结束", AppDriver.lastToast());
        assertTrue(answered.isFinishing());
        assertTrue(AppDriver.front() == chat);
        AppDriver.idle(200);
        assertEquals("通话时长01:05", callRow(chat));
    }

    @Test
    public void theCallButtonNeedsMutualFollowsAndNoBlock_onMobileDataItAsksFirst() {
        BackendState.User me = MessagesTest.user("13913000011", "小关");
        BackendState.User peer = MessagesTest.user("13913000012", "阿关");
        BackendState state = AppDriver.backend.state();
        MessagesTest.sendVideo(peer, me, "videos/1008.mp4", "covers/1008.png");
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);
        AppDriver.click(MessagesTest.row(MessagesTest.openMessages(main), peer.name));
        ChatActivity chat = AppDriver.awaitScreen(ChatActivity.class);
        View call = chat.findViewById(R.id.call_rl_call_btn);

        // not following: the prompt offers to follow
        AppDriver.click(call);
        assertTrue(AppDriver.waitUntil(() -> chat.alertDialog != null && chat.alertDialog.isShowing(), 5000));
        assertEquals(java.util.Arrays.asList("互相关注后才能视频通话，先关注对方吧", "取消", "关注"), AppDriver.texts(chat.alertView));
        AppDriver.click(chat.alertView.findViewById(R.id.tv_ok));
        assertTrue(AppDriver.waitUntil(() -> state.isFollowing(me.uid, peer.uid), 5000));
        assertTrue(AppDriver.waitUntil(() -> "关注成功".equals(AppDriver.lastToast()), 3000));
        // more → 拉黑 after the prompt: the same dialog asks with 确定, not the prompt's 关注; 取消 keeps the peer
        AppDriver.click(((ViewGroup) chat.findViewById(R.id.chat_title)).getChildAt(2));
        AppDriver.click(chat.bottomView.findViewById(R.id.btn_blacklist));
        assertEquals(java.util.Arrays.asList("确定将对方拉黑吗？", "取消", "确定"), AppDriver.texts(chat.alertView));
        AppDriver.click(chat.alertView.findViewById(R.id.tv_cancel));
        assertNull(state.findBlock(me.uid, peer.uid));
        // following, not followed back
        assertEquals("对方还没有关注你，互相关注后才能视频通话", toastAfter(call));
        // mutual, but blocked by me, then blocking me
        state.follow(peer.uid, me.uid);
        BackendState.Block mine = state.addBlock(me.uid, peer.uid);
        assertEquals("该用户已被你拉入黑名单", toastAfter(call));
        synchronized (state) {
            state.blocks.remove(mine);
        }
        BackendState.Block theirs = state.addBlock(peer.uid, me.uid);
        assertEquals("对方已将你拉入黑名单", toastAfter(call));
        synchronized (state) {
            state.blocks.remove(theirs);
        }
        assertNull(AppDriver.awaitNext(200));

        // allowed: on mobile data the call screen asks first, and 取消 closes it without calling
        AppDriver.click(call);
        CallActivity calling = AppDriver.awaitScreen(CallActivity.class);
        View warning = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(warning).contains("当前为移动数据网络，继续视频通话将消耗流量"));
        assertEquals("取消", AppDriver.texts(warning.findViewById(R.id.alert_dialog_left)).get(0));
        AppDriver.click(warning.findViewById(R.id.alert_dialog_left));
        assertTrue(calling.isFinishing());
        assertTrue(AppDriver.front() == chat);
        TIMManager.getInstance().pollNow();
        assertNull(record(me, peer, 129));
    }

    @Test
    public void outgoingCallsRejectedOrUnansweredEndWithTheirNotices() {
        BackendState.User me = MessagesTest.user("13913000021", "小拨");
        BackendState.User peer = MessagesTest.user("13913000022", "阿拒");
        BackendState state = AppDriver.backend.state();
        state.follow(me.uid, peer.uid);
        state.follow(peer.uid, me.uid);
        MessagesTest.sendVideo(peer, me, "videos/1009.mp4", "covers/1009.png");
        onWifi();
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);
        AppDriver.click(MessagesTest.row(MessagesTest.openMessages(main), peer.name));
        ChatActivity chat = AppDriver.awaitScreen(ChatActivity.class);

        // rejected by the friend
        AppDriver.click(chat.findViewById(R.id.call_rl_call_btn));
        CallActivity calling = AppDriver.awaitScreen(CallActivity.class);
        TIMManager.getInstance().pollNow();
        answer(peer, me, record(me, peer, 129), 133, System.currentTimeMillis() / 1000);
        assertEquals("对方拒绝了你的视频通话请求", AppDriver.lastToast());
        assertTrue(calling.isFinishing());
        assertTrue(AppDriver.front() == chat);
        AppDriver.idle(200);
        assertEquals("已拒绝，聊天结束", callRow(chat));

        // no answer within 60 s: the call ends and the record tells the friend
        AppDriver.click(chat.findViewById(R.id.call_rl_call_btn));
        CallActivity unanswered = AppDriver.awaitScreen(CallActivity.class);
        TIMManager.getInstance().pollNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("对方没有接听", AppDriver.lastToast());
        assertTrue(unanswered.isFinishing());
        assertTrue(AppDriver.waitUntil(() -> record(me, peer, 132) != null, 5000));
        assertTrue(AppDriver.front() == chat);
        AppDriver.idle(200);
        assertEquals("对方未接听", callRow(chat));
    }

    @Test
    public void incomingCallsRejectedCancelledStaleOrInTheBackground() {
        BackendState.User me = MessagesTest.user("13913000031", "小接");
        BackendState.User peer = MessagesTest.user("13913000032", "阿呼");
        BackendState state = AppDriver.backend.state();
        MainActivity main = AppDriver.openMain();
        Application app = RuntimeEnvironment.getApplication();
        // the clock tick's receiver starts the service again when it isn't running
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        AppDriver.idle(50);
        startVoiceService(true);
        AppDriver.signIn(main, me.mobile);
        TIMManager.getInstance().pollNow();

        // an invitation older than a minute doesn't ring
        BackendState.ImMessage stale = state.addImMessage(String.valueOf(peer.uid), String.valueOf(me.uid),
                callData(peer, String.valueOf(peer.uid), 5001, 129, System.currentTimeMillis() / 1000 - 120), "邀请你视频通话", RECORD);
        synchronized (state) {
            stale.time -= 120;
        }
        TIMManager.getInstance().pollNow();
        assertNull(AppDriver.awaitNext(300));

        // refused on the ring screen
        invite(peer, me, 5002);
        AcceptMessageActivity ring = AppDriver.awaitScreen(AcceptMessageActivity.class);
        AppDriver.click(ring.findViewById(R.id.btn_reject_call));
        assertTrue(ring.isFinishing());
        assertTrue(AppDriver.waitUntil(() -> record(me, peer, 133) != null, 5000));

        // the caller gives up while it rings
        JsonObject cancelled = invite(peer, me, 5003);
        AcceptMessageActivity ring2 = AppDriver.awaitScreen(AcceptMessageActivity.class);
        answer(peer, me, cancelled, 131, System.currentTimeMillis() / 1000);
        assertEquals("对方已取消", AppDriver.lastToast());
        assertTrue(ring2.isFinishing());

        // with the app in the background a notification rings instead
        AppDriver.front();
        startVoiceService(false);
        invite(peer, me, 5004);
        assertNull(AppDriver.awaitNext(300));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("邀请你视频通话", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Cellular data is Robolectric's default network; calls here go over Wi-Fi. */
    private static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Creates VoiceService from the start request that FApplication made, as the system does (Robolectric only
     * records the request); the app's screen is in front, or another app's.
     */
    private void startVoiceService(boolean appInFront) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = appInFront ? new ComponentName(app, MainActivity.class) : new ComponentName("com.android.launcher", "Launcher");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        if (voice != null) {
            return;
        }
        Intent start = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (VoiceService.class.getName().equals(next.getComponent().getClassName())) {
                start = next;
            }
        }
        assertNotNull("the app did not start VoiceService", start);
        voice = Robolectric.buildService(VoiceService.class, start).create().startCommand(0, 1);
    }

    /** The other user's call client invites me: the record comes through the relay; returns it. */
    private static JsonObject invite(BackendState.User from, BackendState.User to, int room) {
        AppDriver.backend.state().addImMessage(String.valueOf(from.uid), String.valueOf(to.uid),
                callData(from, String.valueOf(from.uid), room, 129, System.currentTimeMillis() / 1000), "邀请你视频通话", RECORD);
        TIMManager.getInstance().pollNow();
        AppDriver.idle(100);
        return record(from, to, 129, room);
    }

    /** The other user's call client answers the call with this action; the app hears it through the relay. */
    private static void answer(BackendState.User from, BackendState.User to, JsonObject call, int action, long date) {
        String data = Base64.encodeToString(("{\"CallType\":2,\"CallDate\":" + date + ",\"Sender\":\"" + from.uid
                + "\",\"CallUUID\":\"" + call.get("CallUUID").getAsString() + "\",\"CallTip\":\"\",\"CallSponsor\":\""
                + call.get("CallSponsor").getAsString() + "\",\"AVRoomID\":" + call.get("AVRoomID").getAsInt()
                + ",\"UserAction\":" + action + "}").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        AppDriver.backend.state().addImMessage(String.valueOf(from.uid), String.valueOf(to.uid), data, "", RECORD);
        TIMManager.getInstance().pollNow();
        AppDriver.idle(100);
    }

    private static String callData(BackendState.User from, String sponsor, int room, int action, long date) {
        return Base64.encodeToString(("{\"CallType\":2,\"CallDate\":" + date + ",\"Sender\":\"" + from.uid
                + "\",\"CallUUID\":\"" + sponsor + "-" + room + "-" + date + "\",\"CallTip\":\"\",\"CallSponsor\":\""
                + sponsor + "\",\"AVRoomID\":" + room + ",\"UserAction\":" + action + "}").getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP);
    }

    private static JsonObject record(BackendState.User from, BackendState.User to, int action) {
        return record(from, to, action, -1);
    }

    /** The latest call record with this action that the relay holds from one user to the other (room -1: any). */
    private static JsonObject record(BackendState.User from, BackendState.User to, int action, int room) {
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            JsonObject found = null;
            for (BackendState.ImMessage m : state.imMessages) {
                if (m.from.equals(String.valueOf(from.uid)) && m.to.equals(String.valueOf(to.uid)) && RECORD.equals(m.ext)) {
                    JsonObject r = new JsonParser().parse(new String(Base64.decode(m.data, Base64.DEFAULT),
                            StandardCharsets.UTF_8)).getAsJsonObject();
                    if (r.get("UserAction").getAsInt() == action && (room < 0 || r.get("AVRoomID").getAsInt() == room)) {
                        found = r;
                    }
                }
            }
            return found;
        }
    }

    /** The text of the chat's last call row. */
    private static String callRow(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.list);
        View last = list.getChildAt(list.getChildCount() - 1);
        List<String> texts = AppDriver.texts(last.findViewById(R.id.leftPanel).getVisibility() == View.VISIBLE
                ? last.findViewById(R.id.leftMessage) : last.findViewById(R.id.rightMessage));
        return texts.isEmpty() ? "" : texts.get(0);
    }

    private static String toastAfter(View button) {
        org.robolectric.shadows.ShadowToast.reset();
        AppDriver.click(button);
        AppDriver.waitUntil(() -> AppDriver.lastToast() != null, 5000);
        return AppDriver.lastToast();
    }

}
