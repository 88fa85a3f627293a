/*
 * Drives the app under Robolectric from the home tab's search icon: user search and its keyword
 * history, the topic page reached from the week's banner, a hashtag's related-videos page with
 * paging and sharing, and single-video playback. backend() adds one topic with 21 videos by a new
 * author to the shared backend state, and removeTheTag() takes them out again so later classes in
 * the JVM see the seeded feeds. searchHome() and topicFromBanner() lead from screen to screen, and
 * each waits for its list to fill. nextIntent() reads the screens the app would open next from the
 * shadow application's queue instead of running them.
 */
package com.obtania.f2;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtania.f2.activity.FeedTopicChatActivity;
import com.obtania.f2.activity.FeedTopicRelatedActivity;
import com.obtania.f2.activity.LoginActivity;
import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.activity.PersonHomePageActivity;
import com.obtania.f2.activity.SearchActivity;
import com.obtania.f2.activity.SearchHomeActivity;
import com.obtania.f2.activity.VideoPlayerActivity;
import com.obtania.f2.adapter.FeedTopicRelatedAdapter;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.manager.SearchManager;
import com.obtania.f2.publish.PublishActivity;
import com.obtania.f2.tools.JZVideoPlayer;
import com.obtania.f2.tools.JZVideoPlayerManager;
import com.obtania.f2.utils.Constants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import standin.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search (users, history), the topic pages of a tag, and the single-video screen, from the home tab's search icon. */
public class SearchTopicTest extends AppTest {
    /**
     * The tag's name. Every added video's description starts with "#" plus this name, and the join
     * intent and the related page's header are compared with that form.
     */
    private static final String TOPIC = "周末露营";
    /** The tag's videos: one more than a page of the topic page (20), and this week's busiest tag. */
    private static final int VIDEOS = 21;
    /**
     * Set once in backend() and read by the tests and by removeTheTag(), which removes the topic
     * and every video tagged with its id.
     */
    private static BackendState.Topic topic;
    private static BackendState.User author;
    /**
     * The last video added (i = 20, description ending 第21天). It has the latest createTime, so it
     * heads the topic page's list.
     */
    private static BackendState.Video newest;

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
        BackendState state = AppDriver.backend.state();
        // All changes are made while holding the state's monitor, the same lock that
        // removeTheTag() and the tests take around their reads and writes.
        synchronized (state) {
            topic = new BackendState.Topic();
            // The new id is one above the highest existing topic id, starting from whatever id the
            // fresh Topic holds. With ids 1, 2 and 5 present it becomes 6.
            for (BackendState.Topic t : state.topics) {
                topic.id = Math.max(topic.id, t.id + 1);
            }
            topic.name = TOPIC;
            // Borrows the first existing topic's image, so at least one topic must already be
            // seeded or get(0) throws.
            topic.imageUrl = state.topics.get(0).imageUrl;
            state.topics.add(topic);
            author = user("13918000003", "营地主人");
            // Snapshot of the seeded videos, taken before any are added, so the loop reuses their
            // files and covers. It reads indices 0 to 20, so at least 21 seeded videos are needed.
            List<BackendState.Video> seeded = new ArrayList<>(state.videos.values());
            // three days old, so below the seeded videos in the home feed but still this week
            long start = System.currentTimeMillis() - 3L * 24 * 3600 * 1000;
            for (int i = 0; i < VIDEOS; i++) {
                // Each video carries only this topic's id, which removeTheTag() later matches on.
                // newest is overwritten on every pass and ends on the 21st video.
                newest = state.addVideo(author.uid, "#" + TOPIC + " 第" + (i + 1) + "天", seeded.get(i).videoUrl,
                        seeded.get(i).coverUrl, Collections.singletonList(topic.id));
                // Videos are one second apart: i = 0 (第1天) is the oldest and i = 20 the newest. A
                // newest-first list therefore ends on 第1天, which the hashtag test checks at index
                // VIDEOS - 1.
                newest.createTime = start + i * 1000L;
            }
        }
    }

    /** The other classes in this JVM find the feeds as seeded. */
    @AfterClass
    public static void removeTheTag() {
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            // Removes every video whose topic list contains the id, whichever test added it, and
            // then the topic itself.
            state.videos.values().removeIf(v -> v.topicIds.contains(topic.id));
            state.topics.remove(topic);
        }
    }

    /**
     * Creates a fresh user with gender 1 and the given name. Unlike SessionTest's helper it does
     * not look the mobile up first, so each number here goes through one call only.
     */
    private static BackendState.User user(String mobile, String name) {
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            BackendState.User u = state.addUser(mobile);
            u.name = name;
            u.gender = 1;
            return u;
        }
    }

    /** Home → the search icon: the topics of /search/index are shown. */
    private static SearchHomeActivity searchHome(MainActivity main) {
        AppDriver.click(main.findViewById(R.id.search));
        SearchHomeActivity home = AppDriver.awaitScreen(SearchHomeActivity.class);
        RecyclerView list = home.findViewById(R.id.resultView);
        // Waits up to 5 s for the search home's topic list to lay out at least one row, because
        // later steps read that list and the banner.
        assertTrue(AppDriver.waitUntil(() -> list.getChildCount() > 0, 5000));
        return home;
    }

    /** The first page of the week's banner, the busiest tag of the week: ours. */
    private static FeedTopicChatActivity topicFromBanner(SearchHomeActivity home) {
        // The banner view's first child is taken to be the ViewPager, and its first page is
        // clicked. With 21 videos this week, the added tag is the one that page shows.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        AppDriver.click(pager.getChildAt(0));
        FeedTopicChatActivity page = AppDriver.awaitScreen(FeedTopicChatActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_topic_detail);
        // The adapter must hold VIDEOS + 1 = 22 items, and more than one child must be laid out.
        // The tests skip child 0 and read the first video row from child 1.
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == VIDEOS + 1 && list.getChildCount() > 1, 5000));
        return page;
    }

    /** The screen the app asks for next, taken without starting it. */
    private static Intent nextIntent() {
        // Idles 50 ms so the click's startActivity has run. getNextStartedActivity removes the
        // intent it returns, so two calls in a row yield two different screens.
        AppDriver.idle(50);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void searchFindsAUserByNameAndOpensTheProfile() {
        BackendState.User found = user("13918000001", "寻人小林");
        MainActivity main = AppDriver.openMain();
        SearchHomeActivity home = searchHome(main);
        AppDriver.click(home.findViewById(R.id.search_bar));
        SearchActivity search = AppDriver.awaitScreen(SearchActivity.class);
        AppDriver.type(search.findViewById(R.id.search_keyword), "寻人小");
        AppDriver.click(search.findViewById(R.id.search_do));

        RecyclerView results = search.findViewById(R.id.search_result_list);
        // Exactly one row must come back: the user created above, found by a prefix of the name.
        assertTrue(AppDriver.waitUntil(() -> results.getChildCount() == 1, 5000));
        List<String> row = AppDriver.texts(results.getChildAt(0));
        assertTrue(row.toString(), row.contains("寻人小林") && row.contains("洋葱号 " + found.onionNo));
        // The newest keyword sits at index 0 of the history.
        assertEquals("寻人小", SearchManager.getInstance().getHistoryDataList().get(0));

        AppDriver.click(results.getChildAt(0));
        PersonHomePageActivity person = AppDriver.awaitScreen(PersonHomePageActivity.class);
        assertEquals(found.uid, person.getIntent().getLongExtra("uid", 0));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(person).contains("寻人小林"), 5000));
    }

    @Test
    public void searchRefusesAnEmptyKeywordKeepsTenKeywordsAndClearsThem() {
        MainActivity main = AppDriver.openMain();
        SearchHomeActivity home = searchHome(main);
        AppDriver.click(home.findViewById(R.id.search_bar));
        SearchActivity search = AppDriver.awaitScreen(SearchActivity.class);
        // Snapshot taken before the empty search, to show that the refused search adds nothing,
        // not even an empty entry.
        List<String> before = SearchManager.getInstance().getHistoryDataList();
        AppDriver.click(search.findViewById(R.id.search_do));
        assertEquals("请输入需要搜索的关键字", AppDriver.lastToast());
        assertEquals(before, SearchManager.getInstance().getHistoryDataList());

        // Eleven keywords go into a history that keeps ten. The newest (11) ends at index 0 and
        // the first one is dropped.
        for (int i = 1; i <= 11; i++) {
            AppDriver.type(search.findViewById(R.id.search_keyword), "露营装备" + i);
            AppDriver.click(search.findViewById(R.id.search_do));
        }
        // nobody has such a name
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(search).contains("没有找到相关用户"), 5000));
        List<String> history = SearchManager.getInstance().getHistoryDataList();
        assertEquals(10, history.size());
        assertEquals("露营装备11", history.get(0));
        assertFalse(history.contains("露营装备1"));

        // the next visit lists them; 清空 empties the list and the cache
        search.finish();
        AppDriver.click(home.findViewById(R.id.search_bar));
        SearchActivity again = AppDriver.awaitScreen(SearchActivity.class);
        RecyclerView list = again.findViewById(R.id.search_history_list);
        assertEquals(10, list.getAdapter().getItemCount());
        AppDriver.click(again.findViewById(R.id.search_history_clear));
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(DataInitHelper.getInstance().getACache().getAsString(Constants.KEY_SEARCHA_HISTORY));
    }

    @Test
    public void topicPageFromTheWeekBannerListsTheTagsVideosAndJoins() {
        MainActivity main = AppDriver.openMain();
        SearchHomeActivity home = searchHome(main);
        // The topic count is read under the state's lock. The search home must list every topic,
        // the added one included.
        synchronized (AppDriver.backend.state()) {
            assertEquals(AppDriver.backend.state().topics.size(),
                    ((RecyclerView) home.findViewById(R.id.resultView)).getAdapter().getItemCount());
        }
        FeedTopicChatActivity page = topicFromBanner(home);
        RecyclerView list = page.findViewById(R.id.rv_topic_detail);
        // One author posted all 21 videos, so the participant count shows 1.
        assertTrue(AppDriver.texts(page).contains("1人参与"));
        View first = list.getChildAt(1);
        List<String> row = AppDriver.texts(first);
        assertTrue(row.toString(), row.contains("@营地主人") && row.contains(newest.videoDesc));

        // signed out: tip and chat ask for a sign-in first
        AppDriver.click(first.findViewById(R.id.iv_gold));
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        AppDriver.click(first.findViewById(R.id.tv_want_contact));
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        // 参与: the recorder, with the topic
        AppDriver.click(page.findViewById(R.id.onion_topic_page_entry_btn));
        Intent join = nextIntent();
        assertEquals(PublishActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("#" + TOPIC, join.getStringExtra(Constants.FEED_TOPIC));
    }

    @Test
    public void signedInTheTopicPageTipsAndChatsWithTheAuthor() {
        BackendState.User viewer = user("13918000002", "露营看客");
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, viewer.mobile);
        FeedTopicChatActivity page = topicFromBanner(searchHome(main));
        View first = ((RecyclerView) page.findViewById(R.id.rv_topic_detail)).getChildAt(1);

        AppDriver.click(first.findViewById(R.id.iv_gold));
        // The tip dialog is recognised by its et_pay field. It is then dismissed so it does not
        // linger as the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.et_pay) != null);
        ShadowDialog.getLatestDialog().dismiss();

        AppDriver.click(first.findViewById(R.id.tv_want_contact));
        // Chat goes through PublishActivity with send_video_message set, and the video author's
        // uid is passed as "identify".
        Intent chat = nextIntent();
        assertEquals(PublishActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBooleanExtra("send_video_message", false));
        assertEquals(author.uid, chat.getLongExtra("identify", 0));
    }

    @Test
    public void aVideosHashtagOpensTheTagsPagesAndItsShare() {
        MainActivity main = AppDriver.openMain();
        FeedTopicChatActivity page = topicFromBanner(searchHome(main));
        View first = ((RecyclerView) page.findViewById(R.id.rv_topic_detail)).getChildAt(1);
        // The tv_topic hashtag on the first row opens the related page for the tag.
        AppDriver.click(first.findViewById(R.id.tv_topic));
        FeedTopicRelatedActivity related = AppDriver.awaitScreen(FeedTopicRelatedActivity.class);
        RecyclerView list = related.findViewById(R.id.rv_topic_detail);
        FeedTopicRelatedAdapter adapter = (FeedTopicRelatedAdapter) list.getAdapter();
        // The first page holds 20 of the 21 videos.
        assertTrue(AppDriver.waitUntil(() -> adapter.getList().size() == 20, 5000));
        assertTrue(AppDriver.texts(related).contains("#" + TOPIC));

        // the end of the list asks for the next page, from the last one's time
        assertTrue(AppDriver.waitUntil(() -> {
            // Each poll scrolls 5000 px further, so the end of the list is reached and the next
            // page requested. The wait allows up to 8 s for this.
            list.scrollBy(0, 5000);
            return adapter.getList().size() == VIDEOS;
        }, 8000));
        // Index 20 holds the oldest video, 第1天, which shows the second page was appended after the
        // first in newest-first order.
        assertEquals("#" + TOPIC + " 第1天", adapter.getList().get(VIDEOS - 1).getVideoDesc());

        // a video shared to Weibo from its row counts one share more there
        list.scrollToPosition(0);
        // After scrolling back, the holder for position 0 may not exist yet, and it must exist
        // before the share count can be read.
        assertTrue(AppDriver.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 3000));
        // Looks the holder up on every call, since the row may be rebound between the two reads.
        Supplier<String> shares = () -> ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_share_number)).getText().toString();
        String before = shares.get();
        AppDriver.idle(1000);
        AppDriver.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_share));
        assertTrue(AppDriver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000));
        ShareSheetTest.weiboShares(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // The count text must parse as an int and rise by one: "3" before means "4" after.
        assertTrue(AppDriver.waitUntil(() -> String.valueOf(Integer.parseInt(before) + 1).equals(shares.get()), 3000));

        AppDriver.click(related.findViewById(R.id.onion_topic_page_share_btn));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aVideoOfTheTopicPlaysAloneAndBackReleasesIt() {
        MainActivity main = AppDriver.openMain();
        FeedTopicChatActivity page = topicFromBanner(searchHome(main));
        View first = ((RecyclerView) page.findViewById(R.id.rv_topic_detail)).getChildAt(1);
        AppDriver.click(first.findViewById(R.id.fl_video_button));
        VideoPlayerActivity player = AppDriver.awaitScreen(VideoPlayerActivity.class);
        JZVideoPlayer video = player.findViewById(R.id.video_view);
        assertTrue(AppDriver.waitUntil(() -> video.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING, 5000));
        assertEquals(AppDriver.backend.baseUrl() + "files/" + newest.videoUrl, player.videoPath);
        // "path" 1: no action bar, no author panel
        assertEquals(View.GONE, player.findViewById(R.id.rl_bt).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.ll_content).getVisibility());

        // Back finishes the player, returns its JZVideoPlayer to the normal state and leaves no
        // current player in JZVideoPlayerManager. The topic page is in front again.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, video.currentState);
        assertNull(JZVideoPlayerManager.getVideoPlayer());
        assertSame(page, AppDriver.front());
    }
}
