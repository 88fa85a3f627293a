/*
 * Exercises the follow tab and the follow detail screen against the backend state. Follows are set
 * either directly in the state or by tapping follow buttons in the app; the test then signs in,
 * opens the tab, and reads the user rows through names and strip. Those helpers see only the views
 * currently laid out. Rows are expected in order of each user's newest video, and each row's strip
 * holds that user's videos newest first. Waits poll the UI or the state because requests finish
 * asynchronously. The paging test adds videos and a follow to the shared state and removes them in
 * a finally block.
 */
package com.obtania.f2;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obtania.f2.activity.FollowDetailActivity;
import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.activity.PersonHomePageActivity;
import com.obtania.f2.adapter.FollowUserFeedListAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerAdapter;
import com.obtania.f2.tools.JZVideoPlayerManager;
import com.obtania.f2.widget.FollowGuideDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obtania.f2.HomeFeedTest.playing;
import static com.obtania.f2.HomeFeedTest.text;
import static org.robolectric.Shadows.shadowOf;

/** The follow tab: the followed users with their newest videos, and the detail screen of their videos. */
public class FollowTabTest extends AppTest {

    /**
     * Follows two different authors from the home feed, then checks that the tab orders them by
     * newest video and that the detail's follow guide appears on the first open only.
     */
    @Test
    public void twoAuthorsFollowedOnTheHomeFeedShowInTheTabAndTheDetail() {
        BackendState state = AppDriver.backend.state();
        BackendState.User me = HomeFeedTest.knownUser("13917000001", "追更的");
        List<BackendState.Video> feed = HomeFeedTest.newestFirst();
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);
        HomeFeedTest.closeHomeGuide();
        RecyclerView home = main.findViewById(R.id.home_f2videoplaer_recyclerview);

        // follow the author of the newest video, then the next other author down the feed
        BackendState.User a = state.user(feed.get(0).uid);
        assertTrue(AppDriver.waitUntil(() -> playing(feed.get(0)), 5000));
        AppDriver.click(home.getChildAt(0).findViewById(R.id.iv_follow));
        assertTrue(AppDriver.waitUntil(() -> state.isFollowing(me.uid, a.uid), 5000));
        // The loop skips any further videos by a, so i ends on the first video by someone else,
        // and the swipe after it lands there. Example: if feed 0 and 1 are by a and feed 2 is not,
        // the loop swipes once (i becomes 2) and the extra swipe reaches video 2.
        int i = 1;
        while (feed.get(i).uid == a.uid) {
            AppDriver.swipe(main.findViewById(R.id.refreshLayout), .5f, .8f, .5f, .2f);
            i++;
        }
        AppDriver.swipe(main.findViewById(R.id.refreshLayout), .5f, .8f, .5f, .2f);
        BackendState.User b = state.user(feed.get(i).uid);
        assertTrue(playing(feed.get(i)));
        AppDriver.click(home.getChildAt(0).findViewById(R.id.iv_follow));
        assertTrue(AppDriver.waitUntil(() -> state.isFollowing(me.uid, b.uid), 5000));

        // the tab: a row for each, the one with the newest video first, each with their videos newest first
        AppDriver.click(main.findViewById(R.id.bottom_nav_follow));
        RecyclerView rows = main.findViewById(R.id.rv_follow_person);
        // The wait also needs the second row's strip to have children, because the strips fill
        // after the rows appear.
        assertTrue(AppDriver.waitUntil(() -> names(rows).size() == 2 && strip(rows, 1).getChildCount() > 0, 5000));
        // a comes first because a owns feed.get(0), the newest video of all.
        assertEquals(Arrays.asList("@" + a.name, "@" + b.name), names(rows));
        List<BackendState.Video> bVideos = state.videosOf(b.uid);
        bVideos.sort((x, y) -> Long.compare(y.createTime, x.createTime));
        assertEquals(bVideos.size(), strip(rows, 1).getAdapter().getItemCount());
        // view_num shows the play count of the second item in b's strip, which is b's
        // second-newest video.
        assertEquals(String.valueOf(bVideos.get(1).pvCount), text(strip(rows, 1).getChildAt(1), R.id.view_num));

        // b's second video opens the detail there, playing; the follow guide shows the first time only
        AppDriver.click(strip(rows, 1).getChildAt(1));
        FollowDetailActivity detail = AppDriver.awaitScreen(FollowDetailActivity.class);
        assertTrue(AppDriver.waitUntil(() -> playing(bVideos.get(1)), 5000));
        assertTrue(AppDriver.texts(detail).contains("@" + b.name));
        // The guide is the latest dialog; tapping its two layouts in turn closes it.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof FollowGuideDialog && guide.isShowing());
        AppDriver.click(guide.findViewById(R.id.followguide_mainlayout1));
        AppDriver.click(guide.findViewById(R.id.followguide_mainlayout2));
        assertFalse(guide.isShowing());
        AppDriver.click(detail.findViewById(R.id.iv_back));
        assertTrue(AppDriver.front() == main);

        // a's first strip item is a's newest video, which is feed.get(0).
        AppDriver.click(strip(rows, 0).getChildAt(0));
        FollowDetailActivity again = AppDriver.awaitScreen(FollowDetailActivity.class);
        assertTrue(AppDriver.waitUntil(() -> playing(feed.get(0)), 5000));
        assertTrue(AppDriver.texts(again).contains("@" + a.name));
        // Counting every dialog shown during the test, exactly one follow guide means the second
        // detail opened without one.
        int guides = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            guides += d instanceof FollowGuideDialog ? 1 : 0;
        }
        assertEquals(1, guides);
    }

    /**
     * Follows are set in the state before sign-in. Which of users 10002 and 10003 the tab lists
     * first depends on whose newest video is newer, so the expected order is computed here rather
     * than fixed.
     */
    @Test
    public void theDetailPagesAcrossVideosAndUsers_sharesTipsAndSays_anUnfollowReloadsItsUsers() {
        BackendState state = AppDriver.backend.state();
        BackendState.User me = HomeFeedTest.knownUser("13917000002", "看详情的");
        // the tab lists the one with the newer video first
        boolean newer2 = newestOf(10002).get(0).createTime > newestOf(10003).get(0).createTime;
        long firstUid = newer2 ? 10002 : 10003;
        long secondUid = newer2 ? 10003 : 10002;
        state.follow(me.uid, firstUid);
        state.follow(me.uid, secondUid);
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);
        HomeFeedTest.closeHomeGuide();
        AppDriver.click(main.findViewById(R.id.bottom_nav_follow));
        RecyclerView rows = main.findViewById(R.id.rv_follow_person);
        assertTrue(AppDriver.waitUntil(() -> names(rows).size() == 2 && strip(rows, 0).getChildCount() > 0, 5000));
        assertEquals("@" + state.user(firstUid).name, names(rows).get(0));
        List<BackendState.Video> first = newestOf(firstUid);
        AppDriver.click(strip(rows, 0).getChildAt(0));
        FollowDetailActivity detail = AppDriver.awaitScreen(FollowDetailActivity.class);
        // Closes the follow guide shown on the first open of the detail, so the later taps reach
        // the page.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.followguide_mainlayout1));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.followguide_mainlayout2));
        // In the detail, the user list reuses the rv_follow_person id, and swiperefreshlayout is
        // the view swiped for the next user.
        RecyclerView users = detail.findViewById(R.id.rv_follow_person);
        View pager = detail.findViewById(R.id.swiperefreshlayout);
        assertTrue(AppDriver.waitUntil(() -> playing(first.get(0)), 5000));

        // sideways: the user's next video
        RecyclerView videos = strip(users, 0);
        // A right-to-left swipe across the first user's video strip moves to that user's next
        // video.
        AppDriver.swipe(videos, .8f, .5f, .2f, .5f);
        assertTrue(playing(first.get(1)));
        View page = videos.getChildAt(0);

        // share: feed/share, then the share sheet
        int shares = shareCount(first.get(1));
        AppDriver.click(page.findViewById(R.id.rl_share));
        assertTrue(AppDriver.waitUntil(() -> shareCount(first.get(1)) == shares + 1, 5000));
        assertTrue(AppDriver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), 5000));
        // 举报 on the sheet: the report screen, about this video's author
        AppDriver.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.bt_report));
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.obtania.f2.activity.ReportActivity", report.getComponent().getClassName());
        // The report is about the current video's author, passed as the uid extra.
        assertEquals(firstUid, report.getLongExtra("uid", 0));
        // tip: the reward dialog
        AppDriver.click(page.findViewById(R.id.iv_gold));
        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip dialog is recognised by its 打赏 text.
        assertTrue(tip.isShowing() && AppDriver.texts(tip.getWindow().getDecorView()).contains("打赏"));
        tip.dismiss();
        // say something: the recorder, to answer this user's video
        AppDriver.click(page.findViewById(R.id.home_chat));
        Intent say = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.obtania.f2.publish.PublishActivity", say.getComponent().getClassName());
        // The recorder gets the author's uid as identify, and send_video_message is set.
        assertEquals(firstUid, say.getLongExtra("identify", 0));
        assertTrue(say.getBooleanExtra("send_video_message", false));

        // down: the next followed user's newest video
        AppDriver.swipe(pager, .5f, .8f, .5f, .2f);
        assertTrue(playing(newestOf(secondUid).get(0)));

        // unfollowed on their page (USER_FOLLOW_STATUS_CHANGE): the detail reloads its users from fans/list
        AppDriver.click(strip(users, 0).getChildAt(0).findViewById(R.id.iv_head_pic));
        PersonHomePageActivity person = AppDriver.awaitScreen(PersonHomePageActivity.class);
        assertEquals(secondUid, person.getIntent().getLongExtra("uid", 0));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(person).contains(state.user(secondUid).name), 5000));
        AppDriver.click(person.findViewById(R.id.iv_focus));
        assertTrue(AppDriver.waitUntil(() -> !state.isFollowing(me.uid, secondUid), 5000));
        // The idle gives the app time to handle the follow change before the person page is
        // closed.
        AppDriver.idle(300);
        person.finish();
        assertTrue(AppDriver.front() == detail);
        // The reload leaves a single user, the first one, as both the adapter list size and the
        // row text show.
        assertTrue(AppDriver.waitUntil(() -> ((PowerAdapter<?>) users.getAdapter()).getList().size() == 1
                && AppDriver.texts(users.getChildAt(0)).contains("@" + state.user(firstUid).name), 5000));
    }

    /**
     * Twenty-one videos for one author fill more than the first page of 20, so scrolling the strip
     * to its end loads the 21st.
     */
    @Test
    public void aUserWithMoreThanAPageOfVideosPagesOnByLasttime() {
        BackendState state = AppDriver.backend.state();
        BackendState.User me = HomeFeedTest.knownUser("13917000005", "翻页的");
        BackendState.User author = HomeFeedTest.knownUser("13917000006", "拍得多");
        List<BackendState.Video> videos = new ArrayList<>();
        synchronized (state) {
            // 21 videos older than all others (the recommended feed keeps its first pages), removed again at the end;
            // the newest with two topics
            BackendState.Video oldest = HomeFeedTest.newestFirst().get(state.videos.size() - 1);
            for (int i = 0; i < 21; i++) {
                BackendState.Video v = state.addVideo(author.uid, "第" + (i + 1) + "条", oldest.videoUrl, oldest.coverUrl,
                        i == 0 ? Arrays.asList(state.topics.get(0).id, state.topics.get(1).id) : new ArrayList<>());
                // Each added video is i+1 minutes older than that oldest one, so 第1条 is the newest
                // of them and 第21条 the oldest, 21 minutes older.
                v.createTime = oldest.createTime - (i + 1) * 60000L;
                videos.add(v);
            }
            state.follow(me.uid, author.uid);
        }
        try {
            MainActivity main = AppDriver.openMain();
            AppDriver.signIn(main, me.mobile);
            HomeFeedTest.closeHomeGuide();
            AppDriver.click(main.findViewById(R.id.bottom_nav_follow));
            RecyclerView rows = main.findViewById(R.id.rv_follow_person);
            assertTrue(AppDriver.waitUntil(() -> names(rows).size() == 1 && strip(rows, 0).getChildCount() > 0, 5000));
            // the newest video's label: its first topic
            assertEquals("#" + state.topics.get(0).name, text(strip(rows, 0).getChildAt(0), R.id.video_tags));
            // feed/attention_home brings the newest 20 with a loading end; scrolling to it, feed/attention the 21st
            FollowUserFeedListAdapter shown = (FollowUserFeedListAdapter) strip(rows, 0).getAdapter();
            // getItemRealCount leaves out the loading-end item: 20 videos arrive, with more to
            // come.
            assertEquals(20, shown.getItemRealCount());
            assertTrue(shown.isHasMore());
            // At most 15 swipes, stopping once the 21st video arrives; each is followed by 300 ms
            // for the next page's request.
            for (int i = 0; i < 15 && shown.getItemRealCount() < 21; i++) {
                AppDriver.swipe(strip(rows, 0), .9f, .5f, .1f, .5f);
                AppDriver.idle(300);
            }
            assertEquals(21, shown.getItemRealCount());
            assertFalse(shown.isHasMore());
            AppDriver.swipe(strip(rows, 0), .9f, .5f, .1f, .5f);
            View last = strip(rows, 0).getChildAt(strip(rows, 0).getChildCount() - 1);
            // One more swipe brings the end into view; the last laid-out child must sit at adapter
            // position 20, the 21st video.
            assertEquals(20, strip(rows, 0).getChildAdapterPosition(last));

            // the 21st opens in the detail
            AppDriver.click(last);
            FollowDetailActivity detail = AppDriver.awaitScreen(FollowDetailActivity.class);
            assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(detail).contains("第21条")
                    && JZVideoPlayerManager.getVideoPlayer() != null && JZVideoPlayerManager.getVideoPlayer().isCurrentPlay(), 5000));
        } finally {
            // Removing the added videos by id and the follow by its record runs even when an
            // assertion fails, so later tests see the feed unchanged.
            synchronized (state) {
                for (BackendState.Video v : videos) {
                    state.videos.remove(v.id);
                }
                state.follows.remove(state.findFollow(me.uid, author.uid));
            }
        }
    }

    /**
     * Signed out, the tab stays selected with no toast and an empty list. Signed in without
     * follows, the empty layout and its message replace the list.
     */
    @Test
    public void signedOutTheTabAsksNothing_signedInWithoutFollowsItShowsTheEmptyState() {
        MainActivity main = AppDriver.openMain();
        HomeFeedTest.closeHomeGuide();
        AppDriver.click(main.findViewById(R.id.bottom_nav_follow));
        AppDriver.idle(1500);
        // a request without a token would be refused and send the user back to the home tab with a message
        assertTrue(main.findViewById(R.id.bottom_nav_follow).isSelected());
        assertNull(AppDriver.lastToast());
        RecyclerView rows = main.findViewById(R.id.rv_follow_person);
        assertEquals(0, rows.getAdapter().getItemCount());

        BackendState.User me = HomeFeedTest.knownUser("13917000003", "还没关注");
        AppDriver.signIn(main, me.mobile);
        // Leaving the tab and coming back makes it load again for the account that just signed in.
        AppDriver.click(main.findViewById(R.id.bottom_nav_home));
        AppDriver.click(main.findViewById(R.id.bottom_nav_follow));
        assertTrue(AppDriver.waitUntil(() -> main.findViewById(R.id.layout_none).isShown(), 5000));
        assertTrue(AppDriver.texts(main).contains("还没有关注的人，去首页看看吧"));
        assertFalse(rows.isShown());
    }

    /**
     * User 10002 is followed beforehand; the newest feed video's author is then followed from
     * their page, and on return the tab lists that author first, since they own the newest video.
     */
    @Test
    public void aFollowOnAPersonPageReloadsTheTab() {
        BackendState state = AppDriver.backend.state();
        BackendState.User me = HomeFeedTest.knownUser("13917000004", "再关注的");
        state.follow(me.uid, 10002);
        BackendState.Video newest = HomeFeedTest.newestFirst().get(0);
        BackendState.User author = state.user(newest.uid);
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);
        HomeFeedTest.closeHomeGuide();
        AppDriver.click(main.findViewById(R.id.bottom_nav_follow));
        RecyclerView rows = main.findViewById(R.id.rv_follow_person);
        assertTrue(AppDriver.waitUntil(() -> names(rows).size() == 1, 5000));
        assertEquals("@" + state.user(10002).name, names(rows).get(0));

        AppDriver.click(main.findViewById(R.id.bottom_nav_home));
        RecyclerView home = main.findViewById(R.id.home_f2videoplaer_recyclerview);
        assertTrue(AppDriver.waitUntil(() -> playing(newest), 5000));
        AppDriver.click(home.getChildAt(0).findViewById(R.id.iv_head_pic));
        PersonHomePageActivity person = AppDriver.awaitScreen(PersonHomePageActivity.class);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(person).contains(author.name), 5000));
        AppDriver.click(person.findViewById(R.id.iv_focus));
        assertTrue(AppDriver.waitUntil(() -> state.isFollowing(me.uid, author.uid), 5000));
        person.finish();
        AppDriver.front();

        AppDriver.click(main.findViewById(R.id.bottom_nav_follow));
        assertTrue(AppDriver.waitUntil(() -> names(rows).equals(Arrays.asList("@" + author.name, "@" + state.user(10002).name)), 5000));
    }

    /**
     * After sign-out the tab's adapter must be empty, so none of a's rows survive. b has no
     * follows and sees the empty message with an adapter that is still empty.
     */
    @Test
    public void afterASignOutNoneOfThePreviousAccountsFollows_theNextAccountSeesItsOwn() {
        BackendState state = AppDriver.backend.state();
        BackendState.User a = HomeFeedTest.knownUser("13917000007", "先登的");
        BackendState.User b = HomeFeedTest.knownUser("13917000008", "后登的");
        state.follow(a.uid, 10002);
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, a.mobile);
        HomeFeedTest.closeHomeGuide();
        AppDriver.click(main.findViewById(R.id.bottom_nav_follow));
        RecyclerView rows = main.findViewById(R.id.rv_follow_person);
        assertTrue(AppDriver.waitUntil(() -> names(rows).equals(Arrays.asList("@" + state.user(10002).name)), 5000));

        AppDriver.signOut(main);
        AppDriver.click(main.findViewById(R.id.bottom_nav_follow));
        AppDriver.idle(1500);
        assertEquals(0, rows.getAdapter().getItemCount());

        AppDriver.signIn(main, b.mobile);
        AppDriver.click(main.findViewById(R.id.bottom_nav_follow));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(main).contains("还没有关注的人，去首页看看吧"), 5000));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    // ----- steps -----

    /** The horizontal video list in a user's row. */
    private static RecyclerView strip(RecyclerView rows, int row) {
        // Rows are looked up by child index, so only laid-out rows count and index 0 is the
        // topmost one shown.
        return rows.getChildAt(row).findViewById(R.id.rv_follow_userfeed_list);
    }

    private static List<BackendState.Video> newestOf(long uid) {
        List<BackendState.Video> videos = AppDriver.backend.state().videosOf(uid);
        videos.sort((x, y) -> Long.compare(y.createTime, x.createTime));
        return videos;
    }

    /**
     * Read under the same monitor the tests hold when they change the state.
     */
    private static int shareCount(BackendState.Video video) {
        synchronized (AppDriver.backend.state()) {
            return video.shareCount;
        }
    }

    /** The names on the user rows shown, top down. */
    private static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        // Children without a nickname view are skipped, so the list holds only the rows that show
        // a name.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View name = rows.getChildAt(i).findViewById(R.id.iv_user_nickname);
            if (name != null) {
                names.add(((TextView) name).getText().toString());
            }
        }
        return names;
    }
}
