package com.obtania.f2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obtania.f2.activity.BlackListActivity;
import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.activity.SettingActivity;
import com.obtania.f2.activity.SmallVideoActivity;
import com.obtania.f2.activity.WebViewActivity;
import com.obtania.f2.message.event.MessageEvent;
import com.obtania.f2.message.ui.ChatActivity;
import com.obtania.f2.publish.PublishActivity;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.Utils;
import com.tencent.TIMManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.backend.BackendState;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages: the conversation list, a chat whose video messages go both ways through the IM relay, the
 * contacts lists, blocking, and the helper account's notices. The other user is played through the relay.
 */
public class MessagesTest extends AppTest {

    @Test
    public void chatExchangesVideoMessagesThroughTheRelay() {
        BackendState.User me = user("13912000001", "小聊");
        BackendState.User peer = user("13912000002", "阿友");
        // The message is stored before the app opens, so it arrives with the history after sign-in
        // rather than as a live message.
        sendVideo(peer, me, "videos/1001.mp4", "covers/1001.png");
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);

        // the tab's badge, and the row with the peer's name and one unread message
        assertTrue(AppDriver.waitUntil(() -> "1".equals(AppDriver.texts(main.findViewById(R.id.bottom_nav_unread))
                .stream().findFirst().orElse(null)), 5000));
        // openMessages polls the relay before opening the tab.
        RecyclerView conversations = openMessages(main);
        // The row must show the name, an unread count of "1" and the tip text together.
        assertTrue(AppDriver.waitUntil(() -> shows(conversations, peer.name, "1", "给你发了消息"), 5000));

        AppDriver.click(row(conversations, peer.name));
        ChatActivity chat = AppDriver.awaitScreen(ChatActivity.class);
        RecyclerView messages = chat.findViewById(R.id.list);
        assertEquals(1, messages.getAdapter().getItemCount());
        // A single item on its left panel marks it as the incoming message.
        assertEquals(View.VISIBLE, messages.getChildAt(0).findViewById(R.id.leftPanel).getVisibility());

        // a recorded reply: the video button opens the camera; the face effect stays unauthorised, so the test
        // begins behind it with the recording and the preview that the camera opens for a chat reply
        AppDriver.click(chat.findViewById(R.id.call_rl_video_btn));
        PublishActivity camera = AppDriver.awaitScreen(PublishActivity.class);
        assertTrue(camera.getIntent().getBooleanExtra("from_chat_activity", false));
        // recorded() writes the bytes at Constants.topicPath and registers the shadow retriever's
        // metadata and frames for that path, so the preview can read them.
        byte[] recording = recorded();
        Intent preview = new Intent(camera, SmallVideoActivity.class).putExtra("send_video_message", true)
                .putExtra("subject_video_id", 0).putExtra("position_message", -1).putExtra("data", 0L)
                .putExtra("identify", 0L).putExtra("from", 2).putExtra("from_chat_activity", true);
        // The preview is started directly with these extras, so no camera recording step runs and
        // only the file from recorded() feeds it.
        SmallVideoActivity small = AppDriver.start(SmallVideoActivity.class, preview);
        AppDriver.click(small.findViewById(R.id.iv_next));
        // iv_next must close both the preview and the camera.
        assertTrue(small.isFinishing() && camera.isFinishing());

        // shown at once on the right, sending; confirmed once the relay holds it
        assertEquals(2, messages.getAdapter().getItemCount());
        // Child 1 is the reply just sent, shown on the right panel with its sending mark.
        View mine = messages.getChildAt(1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rightPanel).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.sending).getVisibility());
        // The test waits up to 10 s for the message to reach the backend, found by scanning the
        // backend's IM list.
        assertTrue(AppDriver.waitUntil(() -> lastImMessage(me, peer) != null, 10000));
        // The result of this wait is not asserted; the item count and the sendError check below
        // are what must hold.
        AppDriver.waitUntil(() -> messages.getChildAt(1).findViewById(R.id.sending).getVisibility() == View.GONE, 3000);
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals(View.GONE, messages.getChildAt(1).findViewById(R.id.sendError).getVisibility());
        BackendState.ImMessage sent = lastImMessage(me, peer);
        // The data is decoded from Base64 to UTF-8 JSON. Type 4 is the same video kind that
        // sendVideo writes.
        JsonObject video = new JsonParser().parse(new String(Base64.decode(sent.data, Base64.DEFAULT),
                StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(4, video.get("type").getAsInt());
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            // The uploaded file stored under the message's videoUrl key must hold exactly the
            // recording's bytes, while the cover only has to exist.
            assertArrayEquals(recording, state.files.get(video.getAsJsonObject("msg").get("videoUrl").getAsString()).bytes);
            assertNotNull(state.files.get(video.getAsJsonObject("msg").get("coverUrl").getAsString()));
        }
        assertTrue(AppDriver.front() == chat);

        // the peer answers while the chat is open: it shows there and is read
        sendVideo(peer, me, "videos/1002.mp4", "covers/1002.png");
        // The poll brings in the new relay message, and 200 ms of idle lets the open chat add it
        // before the count is checked.
        TIMManager.getInstance().pollNow();
        AppDriver.idle(200);
        assertEquals(3, messages.getAdapter().getItemCount());
        // Child 0 of the chat title is tapped as the back control and must lead to the main
        // screen.
        AppDriver.click(((ViewGroup) chat.findViewById(R.id.chat_title)).getChildAt(0));
        assertTrue(AppDriver.front() == main);
        // The row is still there but without "1", so the reply was read while the chat was open;
        // the tab's badge also hides.
        assertTrue(AppDriver.waitUntil(() -> shows(conversations, peer.name) && !shows(conversations, peer.name, "1"), 3000));
        assertEquals(View.GONE, main.findViewById(R.id.bottom_nav_unread).getVisibility());

        // and once more while the chat is closed: unread in the list and on the tab
        sendVideo(peer, me, "videos/1003.mp4", "covers/1003.png");
        TIMManager.getInstance().pollNow();
        assertTrue(AppDriver.waitUntil(() -> shows(conversations, peer.name, "1", "给你发了消息"), 3000));
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_nav_unread).getVisibility());

        // closed and opened again, the main screen and its conversation list wait for messages once, not twice
        int listening = MessageEvent.getInstance().countObservers();
        AppDriver.closeScreens();
        openMessages(AppDriver.openMain());
        assertEquals(listening, MessageEvent.getInstance().countObservers());
    }

    @Test
    public void contactsListMutualFollowedAndFansWithFollowAndUnfollow() {
        BackendState.User me = user("13912000011", "小联");
        BackendState.User mutual = user("13912000012", "互粉");
        BackendState.User followed = user("13912000013", "我关的");
        BackendState.User fan = user("13912000014", "粉丝");
        BackendState state = AppDriver.backend.state();
        // The test seeds one follow in each direction for mutual, a one-way follow to followed,
        // and one from fan, so the first counts are 1, 2 and 1.
        state.follow(me.uid, mutual.uid);
        state.follow(mutual.uid, me.uid);
        state.follow(me.uid, followed.uid);
        state.follow(fan.uid, me.uid);
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);
        openMessages(main);
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // The tab strip is child 0 of the TabLayout, and its tab 1 opens the contacts page.
        AppDriver.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        RecyclerView list = main.findViewById(R.id.rc_follow_list);

        // 互相关注 first, with the three counts
        assertTrue(AppDriver.waitUntil(() -> names(list).equals(Arrays.asList(mutual.name)), 5000));
        // counts() returns mutual, followed and fans, in that order.
        assertEquals(Arrays.asList("1", "2", "1"), counts(main));
        AppDriver.click(main.findViewById(R.id.tab_type2));
        assertTrue(AppDriver.waitUntil(() -> names(list).size() == 2 && names(list).containsAll(
                Arrays.asList(mutual.name, followed.name)), 5000));
        AppDriver.click(main.findViewById(R.id.tab_type3));
        assertTrue(AppDriver.waitUntil(() -> names(list).equals(Arrays.asList(fan.name)), 5000));

        // following a fan back makes a mutual follow
        AppDriver.click(row(list, fan.name).findViewById(R.id.iv_state));
        // The test expects 2, 2, 0 once the fan is followed back, and the fans tab is left empty.
        assertTrue(AppDriver.waitUntil(() -> counts(main).equals(Arrays.asList("2", "2", "0")), 5000));
        assertTrue(state.isFollowing(me.uid, fan.uid));
        assertTrue(AppDriver.texts(main).contains("这里还没有人"));
        AppDriver.click(main.findViewById(R.id.tab_type1));
        // The mutual tab now lists two users, and the fan is among them.
        assertTrue(AppDriver.waitUntil(() -> names(list).size() == 2 && names(list).contains(fan.name), 5000));

        // unfollowing a mutual friend
        AppDriver.click(row(list, mutual.name).findViewById(R.id.iv_state));
        // Unfollowing removes only my side: the mutual user still follows me, as asserted below.
        assertTrue(AppDriver.waitUntil(() -> names(list).equals(Arrays.asList(fan.name)), 5000));
        assertFalse(state.isFollowing(me.uid, mutual.uid));
        assertTrue(state.isFollowing(mutual.uid, me.uid));

        // a row opens that user's page
        AppDriver.click(row(list, fan.name));
        // Any next screen is accepted; only its "uid" extra is checked.
        Activity person = AppDriver.awaitNext(3000);
        assertEquals(fan.uid, person.getIntent().getLongExtra("uid", 0));
    }

    @Test
    public void contactsNextPageAddsToTheRowsShown_alsoAfterAShorterTab() {
        BackendState.User me = user("13912000031", "小页");
        BackendState state = AppDriver.backend.state();
        for (int i = 0; i < 21; i++) {
            // The mobiles run from "139120001" + 10 = 13912000110 up to 13912000130. These 21
            // users are named 关注0 to 关注20, and the test expects 关注20, the last one followed, at
            // the top.
            state.follow(me.uid, user("139120001" + (10 + i), "关注" + i).uid);
        }
        // The two fans use mobiles outside that range, so the fans tab holds exactly two rows.
        state.follow(user("13912000210", "粉一").uid, me.uid);
        state.follow(user("13912000211", "粉二").uid, me.uid);
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);
        openMessages(main);
        TabLayout tabs = main.findViewById(R.id.tablayout);
        RecyclerView list = main.findViewById(R.id.rc_follow_list);
        AppDriver.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        // the page's own first answer (互相关注, none) brings the counts
        assertTrue(AppDriver.waitUntil(() -> "21".equals(AppDriver.texts(main.findViewById(R.id.tv_byme)).get(0)), 5000));
        // each answer with rows changes the list once, so the test goes on with the answer to its own request
        AtomicInteger answers = new AtomicInteger();
        // Each onChanged or onItemRangeInserted counts as one answer, so the waits below count the
        // list's changes, not time.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers.incrementAndGet();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                answers.incrementAndGet();
            }
        });

        // 我关注的 tapped twice quickly: the newest 20, once; then a pull up at the end adds the last one below
        // them; again after 关注我的
        for (int round = 0; round < 2; round++) {
            // The baseline is taken anew in each round, so all the later waits are relative to it.
            int asked = answers.get();
            // performClick and AppDriver.click form two quick taps. The count check that follows
            // shows the rows came once, 20 and not 40.
            main.findViewById(R.id.tab_type2).performClick();
            AppDriver.click(main.findViewById(R.id.tab_type2));
            assertTrue(AppDriver.waitUntil(() -> answers.get() == asked + 2, 5000));
            assertEquals(20, list.getAdapter().getItemCount());
            assertEquals("关注20", names(list).get(0));
            list.scrollToPosition(19);
            AppDriver.idle(100);
            // The drag on the list's parent runs from .95 to .05 after the last row is in view,
            // and it asks for the next page.
            AppDriver.swipe((View) list.getParent(), .5f, .95f, .5f, .05f);
            // One more answer is the next page of a single row appended, which brings the list to
            // 21.
            assertTrue(AppDriver.waitUntil(() -> answers.get() == asked + 3, 5000));
            assertEquals(21, list.getAdapter().getItemCount());
            list.scrollToPosition(20);
            // After scrolling to the end, the oldest follows 关注0 and 关注1 must be shown.
            assertTrue(AppDriver.waitUntil(() -> names(list).contains("关注0") && names(list).contains("关注1"), 3000));
            AppDriver.click(main.findViewById(R.id.tab_type3));
            // The fans tab brings two rows. The second round then checks that paging still appends
            // after this shorter list.
            assertTrue(AppDriver.waitUntil(() -> answers.get() == asked + 4, 5000));
            assertEquals(2, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void blockingFromTheChatAndTheBlockListInSettings() {
        BackendState.User me = user("13912000021", "小黑");
        BackendState.User peer = user("13912000022", "阿黑");
        BackendState.User other = user("13912000023", "老黑");
        BackendState state = AppDriver.backend.state();
        // other is blocked before sign-in, so the block list later holds two users.
        state.addBlock(me.uid, other.uid);
        sendVideo(peer, me, "videos/1004.mp4", "covers/1004.png");
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);
        AppDriver.click(row(openMessages(main), peer.name));
        ChatActivity chat = AppDriver.awaitScreen(ChatActivity.class);
        AppDriver.idle(200);
        // The chat title's child 2 is used as the more button, once 200 ms of idle have let the
        // chat settle.
        View more = ((ViewGroup) chat.findViewById(R.id.chat_title)).getChildAt(2);

        // more → 拉黑 → confirm
        AppDriver.click(more);
        // bottomView and alertView are the chat's own menu and confirmation views, read as fields.
        assertEquals(Arrays.asList("拉黑", "取消"), AppDriver.texts(chat.bottomView));
        AppDriver.click(chat.bottomView.findViewById(R.id.btn_blacklist));
        assertEquals("确定将对方拉黑吗？", AppDriver.texts(chat.alertView).get(0));
        AppDriver.click(chat.alertView.findViewById(R.id.tv_ok));
        assertTrue(AppDriver.waitUntil(() -> "该用户已被你拉入黑名单".equals(AppDriver.lastToast()), 5000));
        assertNotNull(state.findBlock(me.uid, peer.uid));

        // more → 解除拉黑 (once the screen's re-check brought the entry's id), then block again
        assertTrue(AppDriver.waitUntil(() -> chat.checkBlackResult.getId() > 0, 5000));
        AppDriver.click(more);
        assertEquals("解除拉黑", AppDriver.texts(chat.bottomView).get(0));
        AppDriver.click(chat.bottomView.findViewById(R.id.btn_blacklist));
        assertTrue(AppDriver.waitUntil(() -> "已解除拉黑".equals(AppDriver.lastToast()), 5000));
        assertNull(state.findBlock(me.uid, peer.uid));
        // The check result must show status 0 again before the second block, or the menu would
        // still offer unblocking.
        assertTrue(AppDriver.waitUntil(() -> chat.checkBlackResult.getStatus() == 0, 5000));
        AppDriver.click(more);
        AppDriver.click(chat.bottomView.findViewById(R.id.btn_blacklist));
        AppDriver.click(chat.alertView.findViewById(R.id.tv_ok));
        assertTrue(AppDriver.waitUntil(() -> state.findBlock(me.uid, peer.uid) != null, 5000));

        // Me → settings → 黑名单 lists both; tapping a row removes that user after the confirmation
        chat.finish();
        AppDriver.front();
        AppDriver.click(main.findViewById(R.id.bottom_nav_me));
        AppDriver.click(main.findViewById(R.id.iv_set));
        SettingActivity settings = AppDriver.awaitScreen(SettingActivity.class);
        AppDriver.click(settings.findViewById(R.id.rl_black_list));
        BlackListActivity blackList = AppDriver.awaitScreen(BlackListActivity.class);
        RecyclerView blocked = blackList.findViewById(R.id.rl_list);
        // Both the peer blocked in the chat and other, blocked in the backend, must appear.
        assertTrue(AppDriver.waitUntil(() -> names(blocked).size() == 2, 5000));
        assertTrue(names(blocked).containsAll(Arrays.asList(peer.name, other.name)));
        AppDriver.click(row(blocked, peer.name));
        // The confirmation is the latest dialog, and its decor view is searched for the text and
        // tv_ok.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(dialog).contains("确认将" + peer.name + "移出黑名单吗？"));
        AppDriver.click(dialog.findViewById(R.id.tv_ok));
        assertTrue(AppDriver.waitUntil(() -> names(blocked).equals(Arrays.asList(other.name)), 5000));
        assertNull(state.findBlock(me.uid, peer.uid));
        AppDriver.click(row(blocked, other.name));
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_ok));
        // Removing the last user leaves the empty-list text.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(blackList).contains("黑名单里还没有人"), 5000));
        assertNull(state.findBlock(me.uid, other.uid));
    }

    @Test
    public void helperNoticesHaveTheirOwnRowsAndMessagesOfANewerVersionAskForAnUpdate() {
        BackendState.User me = user("13912000031", "小助");
        BackendState.User peer = user("13912000032", "新版");
        // A type 1 notice from sender "10000" carries a title, content, image and a url into the
        // backend's files; the list row shows its tips text.
        send("10000", me, "{\"version\":\"1.0\",\"type\":1,\"tips\":\"周末活动开始啦\",\"msg\":{\"title\":\"周末活动\","
                + "\"content\":\"来拍一段\",\"imageUrl\":\"topics/1.png\",\"url\":\"" + AppDriver.backend.baseUrl() + "files/topics/1.png\"}}");
        // Two peer messages carry versions "1.0.1" and "2.0", and both must show as the update
        // notice.
        send(String.valueOf(peer.uid), me, "{\"version\":\"1.0.1\",\"type\":4,\"msg\":{}}");
        send(String.valueOf(peer.uid), me, "{\"version\":\"2.0\",\"type\":9,\"msg\":{}}");
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);
        RecyclerView conversations = openMessages(main);
        assertTrue(AppDriver.waitUntil(() -> shows(conversations, "洋葱小助手", "1", "周末活动开始啦"), 5000));
        assertTrue(AppDriver.waitUntil(() -> shows(conversations, peer.name, "[主人，当前版本不支持此类消息，请先去更新最新版本哟!]"), 5000));

        // a notice of a newer version reaching the helper's chat marks it read and is removed at once
        send("10000", me, "{\"version\":\"1.5\",\"type\":2,\"tips\":\"新功能\"}");
        // The poll delivers the newer notice; the helper row must keep its old tips text and lose
        // its unread count.
        TIMManager.getInstance().pollNow();
        assertTrue(AppDriver.waitUntil(() -> shows(conversations, "洋葱小助手", "周末活动开始啦")
                && !shows(conversations, "洋葱小助手", "1"), 3000));

        // the helper's chat: no call bar, no more menu; the activity card opens its page
        AppDriver.click(row(conversations, "洋葱小助手"));
        ChatActivity helper = AppDriver.awaitScreen(ChatActivity.class);
        // The helper chat hides the call bar, and its title holds only the back text and the name.
        assertEquals(View.GONE, helper.findViewById(R.id.call_rl).getVisibility());
        assertEquals(Arrays.asList("返回", "洋葱小助手"), AppDriver.texts(helper.findViewById(R.id.chat_title)));
        RecyclerView notices = helper.findViewById(R.id.list);
        // Only the activity card remains, since the newer-version notice was removed.
        assertEquals(1, notices.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(notices).containsAll(Arrays.asList("周末活动", "来拍一段")));
        AppDriver.click(notices.getChildAt(0).findViewById(R.id.img));
        WebViewActivity page = AppDriver.awaitScreen(WebViewActivity.class);
        // The web page receives the same url that the notice's JSON carried.
        assertEquals(AppDriver.backend.baseUrl() + "files/topics/1.png", page.getIntent().getStringExtra("url"));
        page.finish();
        helper.finish();
        AppDriver.front();

        // the other chat shows the update notice in place of each message, also one whose version is no plain number
        AppDriver.click(row(conversations, peer.name));
        ChatActivity chat = AppDriver.awaitScreen(ChatActivity.class);
        assertTrue(AppDriver.texts(chat.findViewById(R.id.list)).contains("[主人，当前版本不支持此类消息，请先去更新最新版本哟!]"));
        // Both peer messages are replaced, so the notice text appears exactly twice.
        assertEquals(2, Collections.frequency(AppDriver.texts(chat.findViewById(R.id.list)),
                "[主人，当前版本不支持此类消息，请先去更新最新版本哟!]"));
    }

    @Test
    public void deletedMessagesAndConversationsStayDeleted() {
        BackendState.User me = user("13912000041", "小删");
        BackendState.User peer = user("13912000042", "阿删");
        sendVideo(peer, me, "videos/1005.mp4", "covers/1005.png");
        sendVideo(peer, me, "videos/1006.mp4", "covers/1006.png");
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);
        RecyclerView conversations = openMessages(main);

        // long-press a message → 删除: gone from the chat, also after reopening it
        AppDriver.click(row(conversations, peer.name));
        ChatActivity chat = AppDriver.awaitScreen(ChatActivity.class);
        RecyclerView messages = chat.findViewById(R.id.list);
        assertEquals(2, messages.getAdapter().getItemCount());
        // A long press on the first message's left layout opens a popup menu, read from the shadow
        // application.
        messages.getChildAt(0).findViewById(R.id.leftMessageLayout).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(Arrays.asList("举报", "删除"), AppDriver.texts(menu.getContentView()));
        // Child 1 of the menu is 删除, and deleting it takes the count from 2 to 1 at once.
        AppDriver.click(((ViewGroup) menu.getContentView()).getChildAt(1));
        assertEquals(1, messages.getAdapter().getItemCount());
        chat.finish();
        AppDriver.front();
        AppDriver.click(row(conversations, peer.name));
        chat = AppDriver.awaitScreen(ChatActivity.class);
        // The reopened chat must still hold one message, so the deletion was kept.
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.list)).getAdapter().getItemCount());
        chat.finish();
        AppDriver.front();
        // The relay is polled again before the conversation is deleted, so refetched history
        // cannot bring the message back after the deletion.
        TIMManager.getInstance().pollNow();
        AppDriver.idle(100);

        // long-press a conversation → 删除会话: it goes, and comes back only with a newer message
        assertTrue(row(conversations, peer.name).performLongClick());
        AlertDialog menuDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menuDialog.getListView();
        assertEquals("删除会话", items.getAdapter().getItem(0).toString());
        // The item is clicked with the view the adapter makes for position 0.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(main).contains("还没有聊天消息"), 3000));
        // Leaving the tab and coming back must still show the empty list.
        main.findViewById(R.id.bottom_nav_home).performClick();
        AppDriver.click(main.findViewById(R.id.bottom_nav_message));
        assertTrue(AppDriver.texts(main).contains("还没有聊天消息"));
        sendVideo(peer, me, "videos/1007.mp4", "covers/1007.png");
        TIMManager.getInstance().pollNow();
        // A newer message brings the row back with "1" unread, and the chat then holds only that
        // one message.
        assertTrue(AppDriver.waitUntil(() -> shows(conversations, peer.name, "1"), 3000));
        AppDriver.click(row(conversations, peer.name));
        chat = AppDriver.awaitScreen(ChatActivity.class);
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    /** A user of this class's range with a profile, so that signing in leads straight to the main screen. */
    static BackendState.User user(String mobile, String name) {
        BackendState state = AppDriver.backend.state();
        // The lookup and the insert share the state's lock. An existing user keeps its own name
        // and avatar.
        synchronized (state) {
            BackendState.User u = state.userByMobile(mobile);
            if (u == null) {
                u = state.addUser(mobile);
                u.name = name;
                u.avatar = "head_boy_1";
                u.gender = 1;
            }
            return u;
        }
    }

    /** What the other user's app sends through the relay: a custom message with this JSON. */
    static void send(String from, BackendState.User to, String json) {
        // NO_WRAP keeps the Base64 on one line. The last two arguments are passed as empty
        // strings.
        AppDriver.backend.state().addImMessage(from, String.valueOf(to.uid),
                Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "", "");
    }

    /** A video reply as the other user's app sends it (ChatPresenter): stored video and cover keys. */
    static void sendVideo(BackendState.User from, BackendState.User to, String videoKey, String coverKey) {
        // The keys are joined into the JSON as they stand, so they must not contain quotes or
        // backslashes.
        send(String.valueOf(from.uid), to, "{\"version\":\"1.0\",\"type\":4,\"msg\":{\"coverUrl\":\"" + coverKey
                + "\",\"videoUrl\":\"" + videoKey + "\",\"duration\":0.0,\"size\":1024,\"width\":0,\"height\":0,\"date\":0}}");
    }

    /** The 消息 tab with the IM history in; returns the conversation list. */
    static RecyclerView openMessages(MainActivity main) {
        // The relay is polled before the tab opens, so the history is already in when the list
        // first loads.
        TIMManager.getInstance().pollNow();
        AppDriver.click(main.findViewById(R.id.bottom_nav_message));
        // The wait's result is ignored. If no row appears within 3 s, the list returned may still
        // be null or empty.
        AppDriver.waitUntil(() -> {
            RecyclerView list = main.findViewById(R.id.viewPager).findViewById(R.id.list);
            return list != null && list.getChildCount() > 0;
        }, 3000);
        return main.findViewById(R.id.viewPager).findViewById(R.id.list);
    }

    /** True when a row of the list shows the name and these texts. */
    static boolean shows(RecyclerView list, String name, String... texts) {
        // Only attached children are checked, so rows scrolled out of view never match.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> shown = AppDriver.texts(list.getChildAt(i));
            if (shown.contains(name) && shown.containsAll(Arrays.asList(texts))) {
                return true;
            }
        }
        return false;
    }

    /** The shown row whose texts hold the name (names come with the profiles, a moment after the rows). */
    static View row(RecyclerView list, String name) {
        // A timeout here is not fatal by itself; the search below then throws an AssertionError
        // listing the texts shown.
        AppDriver.waitUntil(() -> shows(list, name), 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + name + " in " + AppDriver.texts(list));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first text of each row's tv_name is taken, in the order of the attached rows.
            names.add(AppDriver.texts(list.getChildAt(i).findViewById(R.id.tv_name)).get(0));
        }
        return names;
    }

    private static List<String> counts(MainActivity main) {
        return Arrays.asList(AppDriver.texts(main.findViewById(R.id.tv_each)).get(0),
                AppDriver.texts(main.findViewById(R.id.tv_byme)).get(0), AppDriver.texts(main.findViewById(R.id.tv_me)).get(0));
    }

    private static BackendState.ImMessage lastImMessage(BackendState.User from, BackendState.User to) {
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            BackendState.ImMessage last = null;
            // Messages are scanned in stored order, so the last match is the newest one from that
            // sender to that receiver.
            for (BackendState.ImMessage m : state.imMessages) {
                if (m.from.equals(String.valueOf(from.uid)) && m.to.equals(String.valueOf(to.uid))) {
                    last = m;
                }
            }
            return last;
        }
    }

    /** The recording the camera compiled (Constants.topicPath), which the device decodes to a picture. */
    private static byte[] recorded() {
        byte[] bytes = "a recorded reply".getBytes(StandardCharsets.UTF_8);
        // The recording path is set on Constants.topicPath, and the bytes are written there.
        Constants.topicPath = Utils.getRecorderPath();
        try (FileOutputStream out = new FileOutputStream(new File(Constants.topicPath))) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // A 72 by 128 frame matches the width and height registered below.
        Bitmap frame = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addMetadata(Constants.topicPath, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "72");
        ShadowMediaMetadataRetriever.addMetadata(Constants.topicPath, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "128");
        ShadowMediaMetadataRetriever.addMetadata(Constants.topicPath, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addFrame(Constants.topicPath, 0, frame);
        // MediaMetadataRetriever frame times are in microseconds, so 1500000 is 1.5 s, halfway
        // through the 3000 ms duration.
        ShadowMediaMetadataRetriever.addFrame(Constants.topicPath, 1500000, frame);
        return bytes;
    }
}
