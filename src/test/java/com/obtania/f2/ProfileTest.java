/*
 * Tests the profile screens: the me tab, one's own videos in the full-screen viewer, and another
 * user's page. Each test seeds users and videos straight into the backend state shared through
 * AppDriver. It then drives the running app through AppDriver, polling with waitUntil for
 * asynchronous loads. It checks the visible texts, drawables, toasts and dialogs, and reads the
 * backend state again to confirm follows and deletions. Each test uses its own mobile number, so
 * the users it creates are its own.
 */
package com.obtania.f2;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.activity.PersonHomePageActivity;
import com.obtania.f2.activity.VideoViewActivity;
import com.obtania.f2.adapter.VideoViewAdapter;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.message.ui.ChatActivity;
import com.obtania.f2.tools.JZVideoPlayer;
import com.obtania.f2.tools.JZVideoPlayerManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import standin.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, one's own videos in the viewer, another user's page. */
public class ProfileTest extends AppTest {

    /** A user of this class's range with a profile and gold, and `videos` videos, the last one the newest. */
    static BackendState.User user(String mobile, String name, double gold, int videos) {
        BackendState state = AppDriver.backend.state();
        // Holding the state object's lock keeps the new user, its fields and its videos one change
        // for any other code that synchronizes on the same object.
        synchronized (state) {
            BackendState.User u = state.addUser(mobile);
            u.name = name;
            u.gender = 1;
            u.signature = name + "的签名";
            u.avatar = "head_boy_2";
            u.gold = gold;
            // The new videos reuse the URLs of the first video already in the state, so the state
            // must hold at least one video; with none, next() throws NoSuchElementException.
            BackendState.Video seeded = state.videos.values().iterator().next();
            // Videos are added in index order. With videos = 2 this adds name + "的视频0", then name
            // + "的视频1", and the second test expects the viewer to open on index 1.
            for (int i = 0; i < videos; i++) {
                state.addVideo(u.uid, name + "的视频" + i, seeded.videoUrl, seeded.coverUrl, Collections.emptyList());
            }
            return u;
        }
    }

    /** Signs in from the start and opens the me tab. */
    static MainActivity meTab(BackendState.User u) {
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, u.mobile);
        AppDriver.click(main.findViewById(R.id.bottom_nav_me));
        // The profile arrives asynchronously, so the tab counts as open only once the user's name
        // is among the screen's texts, within 5000 ms.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(main).contains(u.name), 5000));
        return main;
    }

    /**
     * Reads the count straight from the backend state, not from the UI, so a deletion can be
     * checked independently of the grid.
     */
    static int videoCount(long uid) {
        return AppDriver.backend.state().videosOf(uid).size();
    }

    /** The window on top (a popup such as the share sheet). */
    static View topWindow() {
        List<View> views = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        // The last entry in the window list is the most recently added window; with no windows at
        // all, get(-1) throws.
        return views.get(views.size() - 1);
    }

    /** Signs the viewer in from the start; the home tab's first video, once it is the author's. */
    static View firstOnHome(BackendState.User viewer, BackendState.User author) {
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, viewer.mobile);
        AppDriver.click(main.findViewById(R.id.bottom_nav_home));
        RecyclerView feed = main.findViewById(R.id.home_f2videoplaer_recyclerview);
        // The feed's first holder is null until it is bound, so it is checked before its itemView
        // is read; the "@" + name text shows the author's video is the one at position 0.
        assertTrue(AppDriver.waitUntil(() -> feed.findViewHolderForAdapterPosition(0) != null
                && AppDriver.texts(feed.findViewHolderForAdapterPosition(0).itemView).contains("@" + author.name), 5000));
        return feed.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void meTabShowsTheProfileGoldAndPagedVideos() {
        BackendState.User u = user("13914000001", "我的甲", 12.5, 21);
        MainActivity main = meTab(u);
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // Gold 12.5 is expected with two decimals as "12.50" followed by its unit, and "21" is the
        // seeded video total rather than the loaded page size.
        List<String> shown = java.util.Arrays.asList("12.50洋葱圈", "洋葱号 " + u.onionNo, u.signature, "21");
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(main).containsAll(shown), 5000));
        // Checks that the avatar was built from the drawable resource that u.avatar names.
        assertEquals(R.drawable.head_boy_2, shadowOf(((ImageView) main.findViewById(R.id.iv_head_pic)).getDrawable()).getCreatedFromResId());
        // The adapter holds one item beyond the videos, so count minus one is the number loaded:
        // 20 of the 21 seeded.
        assertEquals(20, grid.getAdapter().getItemCount() - 1);

        // a tap on the 洋葱号 copies it
        AppDriver.click(main.findViewById(R.id.tv_uid));
        assertEquals("洋葱号复制成功", AppDriver.lastToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold the number as plain digits.
        assertEquals(String.valueOf(u.onionNo), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the viewer opened on that page: quick scrolls near its end ask once, and it ends with the 21 videos
        AppDriver.click(grid.getChildAt(0).findViewById(R.id.iv_video));
        VideoViewActivity viewer = AppDriver.awaitScreen(VideoViewActivity.class);
        RecyclerView pager = viewer.findViewById(R.id.videoplaer_recyclerview);
        // Waiting for the global player to reach the playing state ensures the pager is live
        // before it is scrolled.
        assertTrue(AppDriver.waitUntil(() -> JZVideoPlayerManager.getVideoPlayer() != null
                && JZVideoPlayerManager.getVideoPlayer().currentState == JZVideoPlayer.CURRENT_STATE_PLAYING, 5000));
        // Position 16 of the 20 loaded is close enough to the end for further scrolling to ask for
        // the next page.
        pager.scrollToPosition(16);
        assertTrue(AppDriver.waitUntil(() -> pager.findViewHolderForAdapterPosition(16) != null, 5000));
        // three quick flicks of 50 px before any answer is taken in, and one more once the last video is in
        for (int i = 0; i < 3; i++) {
            pager.scrollBy(0, 50);
        }
        assertTrue(AppDriver.waitUntil(() -> pager.getAdapter().getItemCount() >= 21, 5000));
        pager.scrollBy(0, 50);
        AppDriver.idle(1000); // time for any further answer to arrive
        List<VideoInfo> shownVideos = ((VideoViewAdapter) pager.getAdapter()).getHomeList();
        // With 21 seeded videos, exactly 21 entries and 21 distinct ids show that the several
        // flicks added the remaining video once; a repeated answer would give 22 entries or a
        // duplicate id.
        assertEquals(21, shownVideos.size());
        assertEquals(21, shownVideos.stream().mapToLong(VideoInfo::getId).distinct().count());
        AppDriver.click(viewer.findViewById(R.id.iv_back));

        // scrolling to the end loads the next page (feed/home with the last page's cursor)
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        // Scrolling the grid to its last adapter item loads the second page, so count minus one
        // grows from 20 to 21.
        assertTrue(AppDriver.waitUntil(() -> grid.getAdapter().getItemCount() - 1 == 21, 5000));
    }

    @Test
    public void ownVideoPlaysAndIsDeletedAfterTheConfirm_theLastOneClosesTheViewer() {
        BackendState.User u = user("13914000002", "我的乙", 0, 2);
        MainActivity main = meTab(u);
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // The cells must be laid out before the first one can be tapped.
        assertTrue(AppDriver.waitUntil(() -> grid.getChildCount() > 1, 5000));
        AppDriver.click(grid.getChildAt(0).findViewById(R.id.iv_video));
        VideoViewActivity viewer = AppDriver.awaitScreen(VideoViewActivity.class);
        RecyclerView pager = viewer.findViewById(R.id.videoplaer_recyclerview);
        assertTrue(AppDriver.waitUntil(() -> JZVideoPlayerManager.getVideoPlayer() != null
                && JZVideoPlayerManager.getVideoPlayer().currentState == JZVideoPlayer.CURRENT_STATE_PLAYING, 5000));
        // The first cell opens index 1, the last video added.
        assertTrue(AppDriver.texts(viewer).contains(u.name + "的视频1"));

        // shared to Weibo, the video counts one share more
        String before = ((TextView) pager.getChildAt(0).findViewById(R.id.tv_share_number)).getText().toString();
        // Waits out the one-second window in which the share sheet ignores taps.
        AppDriver.idle(1000);
        AppDriver.click(pager.getChildAt(0).findViewById(R.id.rl_share));
        assertTrue(AppDriver.waitUntil(() -> topWindow().findViewById(R.id.sina) != null, 5000));
        ShareSheetTest.weiboShares(topWindow());
        // With a count of 3 before, the test passes once the text reads "4", within 3000 ms.
        assertTrue(AppDriver.waitUntil(() -> String.valueOf(Integer.parseInt(before) + 1).equals(
                ((TextView) pager.getChildAt(0).findViewById(R.id.tv_share_number)).getText().toString()), 3000));

        // share → delete → confirm: the stand-in and the grid lose it
        for (int left = 1; left >= 0; left--) {
            AppDriver.idle(1000); // the share sheet ignores a tap within a second of the last one
            AppDriver.click(pager.getChildAt(0).findViewById(R.id.rl_share));
            assertTrue(AppDriver.waitUntil(() -> topWindow().findViewById(R.id.bt_delete) != null, 5000));
            View delete = topWindow().findViewById(R.id.bt_delete);
            assertEquals(View.VISIBLE, delete.getVisibility());
            AppDriver.click(delete);
            // The delete tap opens the confirmation, which is therefore the latest dialog
            // Robolectric has recorded.
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("主人你确定要删除我吗？"));
            AppDriver.click(confirm.findViewById(R.id.tv_ok));
            // The lambda cannot capture left, which changes on every pass, so its value is copied
            // into an effectively final local.
            int expected = left;
            assertTrue(AppDriver.waitUntil(() -> videoCount(u.uid) == expected, 5000));
        }
        // the list is empty: it says so and closes
        assertTrue(AppDriver.waitUntil(viewer::isFinishing, 5000));
        assertEquals("没有可以播放的视频啦~", AppDriver.lastToast());
        // Identity comparison: the same MainActivity instance must be back in front.
        assertTrue(AppDriver.front() == main);
        assertTrue(AppDriver.waitUntil(() -> main.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void anotherUsersPage_followInTheViewer_unfollowAndFollowShowTheStandInsAnswer_message() {
        BackendState.User me = user("13914000003", "看客丙", 0, 0);
        BackendState.User author = user("13914000004", "作者丁", 0, 2);
        // The follow is recorded in the backend before the page loads, so the page starts with the
        // focus icon, as asserted below.
        AppDriver.backend.state().follow(author.uid, me.uid);
        AppDriver.click(firstOnHome(me, author).findViewById(R.id.iv_head_pic));
        PersonHomePageActivity page = AppDriver.awaitScreen(PersonHomePageActivity.class);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(page).contains(author.name), 5000));
        // "2" is the author's video count.
        assertTrue(AppDriver.texts(page).containsAll(java.util.Arrays.asList("洋葱号 " + author.onionNo, author.signature, "2")));
        ImageView focus = page.findViewById(R.id.iv_focus);
        assertEquals(R.drawable.follow_page_icon_focus, shadowOf(focus.getDrawable()).getCreatedFromResId());

        // the crown in the viewer follows
        RecyclerView grid = page.findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitUntil(() -> grid.getChildCount() > 1, 5000));
        AppDriver.click(grid.getChildAt(0).findViewById(R.id.iv_video));
        VideoViewActivity viewer = AppDriver.awaitScreen(VideoViewActivity.class);
        RecyclerView pager = viewer.findViewById(R.id.videoplaer_recyclerview);
        assertTrue(AppDriver.waitUntil(() -> pager.getChildCount() > 0, 5000));
        View crown = pager.getChildAt(0).findViewById(R.id.iv_follow);
        // The crown shows because the video belongs to another user.
        assertEquals(View.VISIBLE, crown.getVisibility());
        AppDriver.click(crown);
        // After the tap the backend's status for this pair must become 2, which the page shows as
        // the mutual icon.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.backend.state().followStatus(me.uid, author.uid) == 2, 5000));
        AppDriver.click(viewer.findViewById(R.id.iv_back));

        // back on the page: mutual, as the stand-in says; a tap unfollows, another follows again
        assertTrue(AppDriver.front() == page);
        // The page shows the backend's new status only after the viewer closes, so this waits
        // rather than asserting at once.
        assertTrue(AppDriver.waitUntil(() -> shadowOf(focus.getDrawable()).getCreatedFromResId() == R.drawable.follow_page_icon_mutual, 5000));
        AppDriver.click(focus);
        assertTrue(AppDriver.waitUntil(() -> shadowOf(focus.getDrawable()).getCreatedFromResId() == R.drawable.follow_page_icon_focus, 5000));
        // Unfollowing sets the backend status to 0, matching the focus icon.
        assertEquals(0, AppDriver.backend.state().followStatus(me.uid, author.uid));
        AppDriver.click(focus);
        assertTrue(AppDriver.waitUntil(() -> shadowOf(focus.getDrawable()).getCreatedFromResId() == R.drawable.follow_page_icon_mutual, 5000));
        assertEquals(2, AppDriver.backend.state().followStatus(me.uid, author.uid));

        // the message button opens the chat with that user
        AppDriver.click(page.findViewById(R.id.iv_message));
        ChatActivity chat = AppDriver.awaitScreen(ChatActivity.class);
        // The chat receives the author's uid as a string under "identify".
        assertEquals(String.valueOf(author.uid), chat.getIntent().getStringExtra("identify"));
    }

    @Test
    public void ownPageHidesFollowAndMessage() {
        BackendState.User me = user("13914000005", "自己戊", 0, 1);
        // Passing the same user as viewer and author waits for one's own video on the home tab;
        // tapping the name opens one's own page.
        AppDriver.click(firstOnHome(me, me).findViewById(R.id.tv_name));
        PersonHomePageActivity page = AppDriver.awaitScreen(PersonHomePageActivity.class);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(page).contains(me.name), 5000));
        // On one's own page the follow and message buttons are GONE, not just invisible.
        assertEquals(View.GONE, page.findViewById(R.id.iv_focus).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_message).getVisibility());
    }
}
