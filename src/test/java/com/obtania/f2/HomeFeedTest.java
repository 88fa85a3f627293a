package com.obtania.f2;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obtania.f2.activity.LoginActivity;
import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.activity.PersonHomePageActivity;
import com.obtania.f2.adapter.HomeVideoRecyclerViewAdapter;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.tools.JZVideoPlayer;
import com.obtania.f2.tools.JZVideoPlayerManager;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.widget.NewGuideDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home tab: the recommended feed paged full screen, playing, view reports, follows, and its sign-in rules. */
public class HomeFeedTest extends AppTest {

    /**
     * The follow is tapped before any swipe, so page(list) is still the first video when its icon
     * is clicked.
     */
    @Test
    public void theFeedPagesToItsEndPlayingEachVideo_signedInItReportsViewsAndFollows() {
        BackendState state = AppDriver.backend.state();
        // If the mobile is already known, the existing user is reused with its own name, so a
        // rerun against the same backend state still works.
        BackendState.User me = knownUser("13909000001", "刷视频的");
        // This snapshot is taken before the app opens, and every later index (0, 1, i) is compared
        // against it.
        List<BackendState.Video> feed = newestFirst();
        MainActivity main = AppDriver.openMain();
        // signIn returns the screen it lands on, and knownUser's profile makes that the main
        // screen.
        assertTrue(AppDriver.signIn(main, me.mobile) instanceof MainActivity);
        RecyclerView list = main.findViewById(R.id.home_f2videoplaer_recyclerview);
        View refreshLayout = main.findViewById(R.id.refreshLayout);
        // The guide is closed before any tap or swipe on the feed.
        closeHomeGuide();

        // the newest video: its author, description and counts, playing its file
        BackendState.Video first = feed.get(0);
        // This is the only wait for the first video; the page read below is valid once it plays.
        assertTrue(AppDriver.waitUntil(() -> playing(first), 5000));
        List<String> shown = AppDriver.texts(page(list));
        // The message argument prints every text on the page if the author is missing.
        assertTrue(shown.toString(), shown.contains("@" + state.user(first.uid).name));
        // The texts are joined with "|" so the description is found even when it is only part of a
        // longer text.
        assertTrue(shown.toString(), String.join("|", shown).contains(first.videoDesc));
        assertEquals(String.valueOf(first.shareCount), text(page(list), R.id.tv_share_number));
        assertEquals(String.valueOf(first.messageCount), text(page(list), R.id.tv_want_num));

        // following its author: fans/follow, and the icon goes
        AppDriver.click(page(list).findViewById(R.id.iv_follow));
        // The backend is checked first, then the icon is given 2000 ms to turn GONE.
        assertTrue(AppDriver.waitUntil(() -> state.isFollowing(me.uid, first.uid), 5000));
        assertTrue(AppDriver.waitUntil(() -> page(list).findViewById(R.id.iv_follow).getVisibility() == View.GONE, 2000));

        // the next page plays and its view is reported; its author's avatar opens their page
        BackendState.Video second = feed.get(1);
        // The count is read before the swipe, so the +1 below counts only the view reported for
        // this page.
        int views = pvCount(second);
        swipeUp(refreshLayout);
        // There is no wait here, so the player must already have switched when swipeUp returns.
        assertTrue(playing(second));
        assertTrue(AppDriver.waitUntil(() -> pvCount(second) == views + 1, 5000));
        AppDriver.click(page(list).findViewById(R.id.iv_head_pic));
        PersonHomePageActivity person = AppDriver.awaitScreen(PersonHomePageActivity.class);
        // With the default of 0, a missing "uid" extra fails unless the author's uid is 0.
        assertEquals(second.uid, person.getIntent().getLongExtra("uid", 0));
        person.finish();
        AppDriver.front();

        // scrolling on brings the next pages of feed/recommend before the end, every video playing in turn
        for (int i = 2; i < feed.size(); i++) {
            // The loop starts at 2 because indexes 0 and 1 were already shown. For a feed of 25 it
            // swipes 23 more times, and each swipe must play feed.get(i).
            swipeUp(refreshLayout);
            assertTrue("video " + i, playing(feed.get(i)));
        }
        // An equal count means every backend video was loaded exactly once across the pages, with
        // no duplicates and none left out.
        assertEquals(feed.size(), list.getAdapter().getItemCount());

        // at the end a pull up says so, and says so again on the next pull
        swipeUp(refreshLayout);
        assertEquals("已经拉到底了.", AppDriver.lastToast());
        // lastToast cannot tell two equal toasts apart, so the count is compared instead, and the
        // second pull must add exactly one toast.
        int toasts = ShadowToast.shownToastCount();
        swipeUp(refreshLayout);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // Both pulls past the end leave the last video playing.
        assertTrue(playing(feed.get(feed.size() - 1)));
    }

    @Test
    public void signedOutTheSignInDialogComesOncePastTheThirdVideo_andFollowOpensSignIn() {
        MainActivity main = AppDriver.openMain();
        RecyclerView list = main.findViewById(R.id.home_f2videoplaer_recyclerview);
        View refreshLayout = main.findViewById(R.id.refreshLayout);
        closeHomeGuide();
        // newestFirst is called inside the lambda, so each poll re-sorts the backend's current
        // videos.
        assertTrue(AppDriver.waitUntil(() -> playing(newestFirst().get(0)), 5000));

        // Two swipes reach index 2, the third video, with no dialog; the third swipe moves past it
        // and must show the dialog.
        swipeUp(refreshLayout);
        swipeUp(refreshLayout);
        assertFalse(signInDialogShowing());
        swipeUp(refreshLayout);
        assertTrue(signInDialogShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The texts are read from the dialog's decor view, which holds all of its content.
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("登录后可以关注、聊天和视频通话"));
        // tv_ok closes the dialog and opens LoginActivity, which is finished at once to come back
        // to the feed.
        AppDriver.click(dialog.findViewById(R.id.tv_ok));
        assertFalse(dialog.isShowing());
        AppDriver.awaitScreen(LoginActivity.class).finish();
        AppDriver.front();

        // not again, down and up the feed
        swipeDown(refreshLayout);
        swipeUp(refreshLayout);
        swipeUp(refreshLayout);
        // The latest dialog is still the same instance and still closed, so no second sign-in
        // dialog was created.
        assertTrue(ShadowDialog.getLatestDialog() == dialog && !dialog.isShowing());

        // follow and the avatar ask to sign in first; nothing is followed
        int follows;
        // The baseline count of follows is read under the state's lock.
        synchronized (AppDriver.backend.state()) {
            follows = AppDriver.backend.state().follows.size();
        }
        // Signed out, the follow icon opens LoginActivity and the avatar below does too, and each
        // one is finished before the next tap.
        AppDriver.click(page(list).findViewById(R.id.iv_follow));
        AppDriver.awaitScreen(LoginActivity.class).finish();
        AppDriver.front();
        AppDriver.click(page(list).findViewById(R.id.iv_head_pic));
        AppDriver.awaitScreen(LoginActivity.class).finish();
        AppDriver.front();
        synchronized (AppDriver.backend.state()) {
            assertEquals(follows, AppDriver.backend.state().follows.size());
        }
    }

    @Test
    public void signInAndPublishRefreshTheFeed_aFollowOnAPersonPageReachesEveryVideoOfTheAuthor() {
        BackendState state = AppDriver.backend.state();
        BackendState.User me = knownUser("13909000002", "换台的");
        List<BackendState.Video> feed = newestFirst();
        BackendState.Video first = feed.get(0);
        // Passing -1 as the second uid excludes only first.uid, unless some user has the uid -1.
        BackendState.Video other = videoNotBy(feed, first.uid, -1);
        // third has an author different from both first and other, so its follow status changes
        // only through the publish step.
        BackendState.Video third = videoNotBy(feed, first.uid, other.uid);
        // followed from another phone
        state.follow(me.uid, first.uid);
        MainActivity main = AppDriver.openMain();
        RecyclerView list = main.findViewById(R.id.home_f2videoplaer_recyclerview);
        closeHomeGuide();
        assertTrue(AppDriver.waitUntil(() -> playing(first), 5000));
        assertEquals(View.VISIBLE, page(list).findViewById(R.id.iv_follow).getVisibility());

        // signing in refreshes the feed (HOME_PAGE_REFRESH): the followed author's icon goes
        AppDriver.signIn(main, me.mobile);
        // followStatuses returns "1" only when every feed entry of that author holds status 1.
        assertTrue(AppDriver.waitUntil(() -> followStatuses(list, first.uid).equals("1"), 5000));
        assertEquals(View.GONE, page(list).findViewById(R.id.iv_follow).getVisibility());

        // a follow on the author's page (USER_FOLLOW_STATUS_CHANGE) updates all their videos in the feed
        int index = feed.indexOf(other);
        // other's index in the snapshot is the number of swipes needed to bring it on screen.
        for (int i = 0; i < index; i++) {
            swipeUp(main.findViewById(R.id.refreshLayout));
        }
        assertTrue(playing(other));
        // Before the follow, all of other's entries hold 0.
        assertEquals("0", followStatuses(list, other.uid));
        AppDriver.click(page(list).findViewById(R.id.iv_head_pic));
        PersonHomePageActivity person = AppDriver.awaitScreen(PersonHomePageActivity.class);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(person).contains(state.user(other.uid).name), 5000));
        AppDriver.click(person.findViewById(R.id.iv_focus));
        assertTrue(AppDriver.waitUntil(() -> state.isFollowing(me.uid, other.uid), 5000));
        person.finish();
        AppDriver.front();
        // After returning from the person page, every entry of other's in the feed must turn to 1,
        // not only the page on screen.
        assertTrue(AppDriver.waitUntil(() -> followStatuses(list, other.uid).equals("1"), 5000));
        assertEquals(View.GONE, page(list).findViewById(R.id.iv_follow).getVisibility());

        // a published video (PUBLISH_SUCCESS) brings the home tab back with a fresh feed
        AppDriver.click(main.findViewById(R.id.bottom_nav_follow));
        // The follow tab hides the feed, so the event below must bring the home tab back.
        assertFalse(list.isShown());
        // third is followed in the backend before the event, so only a fresh fetch can turn its
        // entries to "1".
        state.follow(me.uid, third.uid);
        // The event is posted straight onto the default EventBus; no publish flow runs.
        EventBus.getDefault().post(new AppEvent(AppEvent.Type.PUBLISH_SUCCESS));
        AppDriver.idle(300);
        assertTrue(list.isShown() && main.findViewById(R.id.bottom_nav_home).isSelected());
        assertTrue(AppDriver.waitUntil(() -> followStatuses(list, third.uid).equals("1"), 5000));
    }

    @Test
    public void aFollowWithAnExpiredSessionFailsWithTheServersMessage() {
        BackendState state = AppDriver.backend.state();
        BackendState.User me = knownUser("13909000003", "过期的");
        BackendState.Video first = newestFirst().get(0);
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);
        RecyclerView list = main.findViewById(R.id.home_f2videoplaer_recyclerview);
        closeHomeGuide();
        assertTrue(AppDriver.waitUntil(() -> playing(first), 5000));

        // The token is expired only after the first video plays, so only the follow request meets
        // the expired session.
        state.expireToken(me.uid);
        AppDriver.click(page(list).findViewById(R.id.iv_follow));
        assertTrue(AppDriver.waitUntil(() -> "登录凭证失效，请重新登录".equals(AppDriver.lastToast()), 5000));
        assertFalse(state.isFollowing(me.uid, first.uid));
        assertEquals(View.VISIBLE, page(list).findViewById(R.id.iv_follow).getVisibility());
        // The app signs itself out after the server's message, and the stored user info is cleared
        // as well.
        assertTrue(AppDriver.waitUntil(() -> !LoginHelper.isLogin(), 5000));
        assertNull(FApplication.getInstance().getUserInfo());
    }

    // ----- steps -----

    /** A user the backend already knows, with a profile, so that signing in lands on the main screen. */
    static BackendState.User knownUser(String mobile, String name) {
        BackendState state = AppDriver.backend.state();
        // The lookup and the insert happen under the state's lock, so the check and the add form
        // one step.
        synchronized (state) {
            BackendState.User user = state.userByMobile(mobile);
            if (user == null) {
                user = state.addUser(mobile);
                user.name = name;
                user.gender = 1;
            }
            return user;
        }
    }

    /** The recommended feed as the backend holds it now: every video, newest first. */
    static List<BackendState.Video> newestFirst() {
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            // The values are copied into a new list, so sorting never touches state.videos and
            // later backend changes leave this snapshot alone.
            List<BackendState.Video> all = new ArrayList<>(state.videos.values());
            // The lambda's parameter type is written out because Java cannot infer it through the
            // chained reversed().
            all.sort(Comparator.comparingLong((BackendState.Video v) -> v.createTime).reversed());
            return all;
        }
    }

    /** The home guide that a new install shows over the feed once: a tap closes it. */
    static void closeHomeGuide() {
        // The guide may appear late, so the test waits up to 5000 ms, taps its root, and then
        // requires it gone at once.
        assertTrue(AppDriver.waitUntil(() -> homeGuide() != null, 5000));
        AppDriver.click(homeGuide().findViewById(R.id.newguidedialog_root));
        assertNull(homeGuide());
    }

    private static Dialog homeGuide() {
        // This returns the first NewGuideDialog among the shown dialogs that is still showing, or
        // null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof NewGuideDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** The page on screen. */
    private static View page(RecyclerView list) {
        // Child 0 is the first attached child, and the tests take it as the full-screen page in
        // view.
        return list.getChildAt(0);
    }

    /** The player on screen plays (or loads) this video's file. */
    static boolean playing(BackendState.Video video) {
        JZVideoPlayer player = JZVideoPlayerManager.getVideoPlayer();
        // The URL must equal baseUrl + "files/" + videoUrl. For a videoUrl of "videos/1001.mp4"
        // that is baseUrl + "files/videos/1001.mp4".
        return player != null && player.isCurrentPlay()
                && player.getCurrentUrl().equals(AppDriver.backend.baseUrl() + "files/" + video.videoUrl);
    }

    private static int pvCount(BackendState.Video video) {
        // pvCount is read under the state's lock, the same lock the tests' other reads of the
        // backend hold.
        synchronized (AppDriver.backend.state()) {
            return video.pvCount;
        }
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void swipeUp(View view) {
        // The drag runs from .8 to .2 along the second axis at mid width, which moves the feed to
        // the next page; swipeDown reverses it.
        AppDriver.swipe(view, .5f, .8f, .5f, .2f);
    }

    private static void swipeDown(View view) {
        AppDriver.swipe(view, .5f, .2f, .5f, .8f);
    }

    private static boolean signInDialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The sign-in dialog is told apart from other dialogs by its tv_ok view.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_ok) != null;
    }

    /** The follow states the feed holds for the author's videos, e.g. "1" when all say followed. */
    private static String followStatuses(RecyclerView list, long uid) {
        StringBuilder states = new StringBuilder();
        for (VideoInfo info : ((HomeVideoRecyclerViewAdapter) list.getAdapter()).getHomeList()) {
            // Each distinct status is added once, in the order it first appears. Entries of 0, 1,
            // 1 give "01".
            if (info.getUid() == uid && states.indexOf(String.valueOf(info.getFollowStatus())) < 0) {
                states.append(info.getFollowStatus());
            }
        }
        return states.toString();
    }

    /** The newest video on the first page by neither author. */
    private static BackendState.Video videoNotBy(List<BackendState.Video> feed, long uid, long uid2) {
        // subList(0, 20) throws IndexOutOfBoundsException when the feed holds fewer than 20
        // videos.
        for (BackendState.Video v : feed.subList(0, 20)) {
            if (v.uid != uid && v.uid != uid2) {
                return v;
            }
        }
        throw new AssertionError("the first page has one author");
    }
}
