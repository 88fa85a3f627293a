/*
 * Drives the app's home feed, chat and report screens through AppDriver under Robolectric, after
 * seeding users, videos, chat messages and files into the backend's BackendState, then checks both
 * the screens and what the backend stored. Most tests reach the share sheet through showSheet,
 * which finds the video's row in the feed, taps its share icon and returns the newest popup's
 * content, and then tap one of its buttons. The save tests first call device, which sets up the
 * network, storage, the downloader's service binding and a media-store provider that records rows.
 * Most backend reads and writes hold the state object's lock.
 */
package com.obtania.f2;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.obtania.f2.activity.LoginActivity;
import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.activity.QQShareActivity;
import com.obtania.f2.activity.ReportActivity;
import com.obtania.f2.activity.SinaShareActivity;
import com.obtania.f2.message.bean.VideoBean;
import com.obtania.f2.message.ui.ChatActivity;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.OnClickUtils;
import com.tencent.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import standin.backend.BackendState;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A video's share sheet: sharing to other apps, saving the video to the gallery, reporting it (and a chat message). */
public class ShareSheetTest extends AppTest {

    /** The downloader's service: like its own process, it is started once and outlives the app's restarts. */
    private static IBinder downloaderService;

    /** A new process has seen no tap yet; Robolectric keeps the sheet's tap guard from an earlier test. */
    @Before
    public void noEarlierTap() {
        // The field name must match the static field in OnClickUtils as it stands, or
        // ReflectionHelpers fails before any test runs.
        ReflectionHelpers.setStaticField(OnClickUtils.class, "lastClickTime", -1000L);
    }

    /**
     * Checks the sheet's entries, the share counted on opening, the Weibo hand-off and its failure
     * path, and then the feed's count after a successful Weibo share.
     */
    @Test
    public void theShareIconOpensTheSheetAndHandsFeedShareTitleAndLinkToWeibo() {
        BackendState.User author = user("13910000001", "分享作者");
        BackendState.Video video = video(author, "分一个日出");
        MainActivity main = AppDriver.openMain();
        View sheet = openSheet(main, video.videoDesc);
        // Labels are compared in layout order, cancel included, so any change to the sheet's
        // entries or their order changes this list.
        assertEquals(Arrays.asList("微信", "朋友圈", "QQ", "QQ空间", "微博", "保存本地", "举报", "取消"), AppDriver.texts(sheet));
        // Merely opening the sheet has already raised the backend's share count to 1, before any
        // target is tapped.
        synchronized (AppDriver.backend.state()) {
            assertEquals(1, video.shareCount);
        }

        // on a phone with Weibo, the title and link from feed/share go to Weibo's share screen
        install("com.sina.weibo");
        // The package is installed before the tap, so the sheet takes the installed-app path
        // rather than showing the not-installed toast.
        AppDriver.click(sheet.findViewById(R.id.sina));
        SinaShareActivity weibo = AppDriver.awaitScreen(SinaShareActivity.class);
        // The link is the backend's base URL followed by share/video/ and the video id, which is
        // the value feed/share gives back.
        assertEquals(AppDriver.backend.baseUrl() + "share/video/" + video.id, weibo.getIntent().getStringExtra("shareUrl"));
        assertEquals("分一个日出", weibo.getIntent().getStringExtra("shareTitle"));
        // Weibo answers (it can't be reached: a failure) and the broadcast brings the result to the sheet's listener
        assertTrue(AppDriver.awaitNewIntent(5000) == weibo);
        assertTrue(weibo.isFinishing());
        assertEquals("微博分享失败", AppDriver.lastToast());

        // once Weibo has shared it, the video's own row counts one share more
        RecyclerView feed = main.findViewById(R.id.home_f2videoplaer_recyclerview);
        // Row 0 is this video because video() makes it the newest and so the top of the feed.
        assertTrue(AppDriver.texts(feed.findViewHolderForAdapterPosition(0).itemView).contains(video.videoDesc));
        // The holder at position 0 is looked up again on every get, because the row may be rebound
        // after the share.
        Supplier<String> shares = () -> ((TextView) feed.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_share_number)).getText().toString();
        String before = shares.get();
        // weiboShares forces a success reply; the text must parse as a plain integer, so a count
        // shown as "3" is expected to become "4".
        weiboShares(openSheet(main, video.videoDesc));
        // The count changes only after the success broadcast reaches the feed, so the check polls
        // for up to 3 seconds.
        assertTrue(AppDriver.waitUntil(() -> String.valueOf(Integer.parseInt(before) + 1).equals(shares.get()), 3000));
    }

    /**
     * With no target app installed, each of the five targets shows its not-installed toast and
     * closes the sheet; both WeChat entries and both QQ entries share one app check each.
     */
    @Test
    public void eachTargetWithoutItsAppSaysSo_qqAnswersThroughItsBroadcast() {
        BackendState.User author = user("13910000001", "分享作者");
        BackendState.Video video = video(author, "分一段海浪");
        MainActivity main = AppDriver.openMain();
        String[][] targets = {{"微信", "微信未安装"}, {"朋友圈", "微信朋友圈未安装"}, {"QQ", "QQ未安装"},
                {"QQ空间", "QQ未安装"}, {"微博", "微博未安装"}};
        for (String[] target : targets) {
            // openSheet waits a second first, so the tap guard lets each target's tap through.
            View sheet = openSheet(main, video.videoDesc);
            AppDriver.click(byText(sheet, target[0]));
            // The target's label is the assertion message, so a failure names which target went
            // wrong.
            assertEquals(target[0], target[1], AppDriver.lastToast());
            assertFalse(target[0], latestPopup().isShowing());
        }
        // a second tap within a second is ignored and the sheet stays
        AppDriver.click(openSheet(main, video.videoDesc).findViewById(R.id.wechat));
        AppDriver.click(showSheet(main, video.videoDesc).findViewById(R.id.qq_friends));
        // The toast is still WeChat's and the second sheet stays open, which shows the QQ tap was
        // ignored.
        assertEquals("微信未安装", AppDriver.lastToast());
        assertTrue(latestPopup().isShowing());

        // with QQ on the phone, QQ's answer (the QQ app can't be reached: an error) comes back by broadcast
        install("com.tencent.mobileqq");
        // Idling a second ends the guard window, so the next tap on the still-open sheet counts.
        AppDriver.idle(1000);
        AppDriver.click(latestPopup().getContentView().findViewById(R.id.qq_friends));
        QQShareActivity qq = AppDriver.awaitScreen(QQShareActivity.class);
        // QQ's share screen gets the video's description as the title inside the bundle extra
        // named EXTRA.
        assertEquals("分一段海浪", qq.getIntent().getBundleExtra("EXTRA").getString("title"));
        assertTrue(AppDriver.waitUntil(() -> "QQ分享失败".equals(AppDriver.lastToast()), 3000));
        assertTrue(qq.isFinishing());
        // Brings the main screen back after QQ's share screen finishes, so the feed can be tapped
        // again.
        AppDriver.front();
        AppDriver.click(openSheet(main, video.videoDesc).findViewById(R.id.qq_zone));
        AppDriver.awaitScreen(QQShareActivity.class);
        // QQ Zone goes through the same QQ share screen but ends with its own failure toast.
        assertTrue(AppDriver.waitUntil(() -> "QQZone分享失败".equals(AppDriver.lastToast()), 3000));
    }

    @Test
    public void saveDownloadsTheVideoIntoTheGallery() {
        // The device is prepared before the app opens so the downloader binding and the recording
        // provider are in place when the save starts.
        List<ContentValues> gallery = device(ConnectivityManager.TYPE_WIFI);
        BackendState.User author = user("13910000001", "分享作者");
        BackendState.Video video = video(author, "存一段雪景");
        BackendState.User me = user("13910000002", "存视频的");
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);
        // After signing in, the home tab is chosen again so the feed and its share icons are on
        // screen.
        AppDriver.click(main.findViewById(R.id.bottom_nav_home));
        // Files already there are noted so only the file this save adds is counted.
        List<String> before = galleryFiles();

        AppDriver.click(openSheet(main, video.videoDesc).findViewById(R.id.bt_download));
        // The save opens a progress dialog that offers a cancel button.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(progress.getWindow().getDecorView()).contains("取消"));
        assertTrue(AppDriver.waitUntil(() -> ShadowToast.showedToast("已保存到本地"), 10000));
        assertFalse(progress.isShowing());

        List<String> added = galleryFiles();
        // Removing the earlier names leaves exactly the new file, so the check does not depend on
        // files left by other tests.
        added.removeAll(before);
        assertEquals(1, added.size());
        File saved = new File(Constants.cameraPath, added.get(0));
        synchronized (AppDriver.backend.state()) {
            // The saved bytes must equal the backend's stored file under the video's URL key, byte
            // for byte.
            assertArrayEquals(AppDriver.backend.state().files.get(video.videoUrl).bytes, read(saved));
        }
        assertEquals(1, gallery.size());
        // The media store gets one row whose data column is the saved file's absolute path, with
        // MIME type video/mp4.
        assertEquals(saved.getAbsolutePath(), gallery.get(0).getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("video/mp4", gallery.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }

    @Test
    public void saveNeedsSignInAndWifi_aSavedVideoIsNotFetchedAgain() {
        // Mobile data this time, so the download must hold back until Wi-Fi.
        List<ContentValues> gallery = device(ConnectivityManager.TYPE_MOBILE);
        BackendState.User author = user("13910000001", "分享作者");
        BackendState.Video video = video(author, "存一场晚霞");
        BackendState.User me = user("13910000003", "等无线的");
        MainActivity main = AppDriver.openMain();
        List<String> before = galleryFiles();

        // signed out: sign-in opens, nothing is fetched
        AppDriver.click(openSheet(main, video.videoDesc).findViewById(R.id.bt_download));
        // The sign-in screen is closed at once; the point is only that it opened and nothing was
        // fetched.
        AppDriver.awaitScreen(LoginActivity.class).finish();
        AppDriver.front();
        assertEquals(before, galleryFiles());

        // on mobile data the download waits for Wi-Fi
        AppDriver.signIn(main, me.mobile);
        AppDriver.click(main.findViewById(R.id.bottom_nav_home));
        AppDriver.click(openSheet(main, video.videoDesc).findViewById(R.id.bt_download));
        // The progress dialog shows, yet after two idle seconds no file has appeared.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppDriver.idle(2000);
        assertEquals(before, galleryFiles());
        // Switching to Wi-Fi and broadcasting the change lets the waiting download run.
        networkChanges(ConnectivityManager.TYPE_WIFI);
        assertTrue(AppDriver.waitUntil(() -> ShadowToast.showedToast("已保存到本地"), 10000));
        assertEquals(before.size() + 1, galleryFiles().size());
        assertEquals(1, gallery.size());

        // the next network change finds the file under the same name: not fetched again
        networkChanges(ConnectivityManager.TYPE_WIFI);
        // A second Wi-Fi change runs the save again; it finds a file with the same name and toasts
        // that it was already saved, so neither the files nor the media rows grow.
        assertEquals("已经保存过了", AppDriver.lastToast());
        AppDriver.idle(1000);
        assertEquals(before.size() + 1, galleryFiles().size());
        assertEquals(1, gallery.size());
    }

    @Test
    public void reportFromTheSheetReachesTheBackend() {
        BackendState.User author = user("13910000001", "分享作者");
        BackendState.Video video = video(author, "举一个例子");
        BackendState.User me = user("13910000004", "举报的人");
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);
        AppDriver.click(main.findViewById(R.id.bottom_nav_home));

        AppDriver.click(openSheet(main, video.videoDesc).findViewById(R.id.bt_report));
        ReportActivity report = AppDriver.awaitScreen(ReportActivity.class);
        assertTrue(AppDriver.texts(report).contains("用户举报"));
        // The stored type is the row index plus one: row 4 is stored as 5, and in the chat test
        // row 5 is stored as 6.
        pickType(report, 4);
        assertTrue(AppDriver.texts(report).contains("广告骚扰"));
        AppDriver.type(report.findViewById(R.id.et_content), "一直发广告");
        // The counter counts characters: the five-character text shows 5 out of a 200 limit.
        assertTrue(AppDriver.texts(report).contains("5/200"));
        AppDriver.click(report.findViewById(R.id.bt_report));
        assertTrue(AppDriver.waitUntil(report::isFinishing, 5000));
        assertEquals("收到举报后，我们会在72小时内对该用户进行审核及相关处理。", AppDriver.lastToast());

        BackendState.Report stored = lastReport();
        // The report goes from the signed-in user to the video's author.
        assertEquals(me.uid, stored.fromUid);
        assertEquals(author.uid, stored.toUid);
        assertEquals(5, stored.type);
        assertEquals("一直发广告", stored.content);
    }

    @Test
    public void reportNeedsATypeAndText_notOnOnesOwnVideo_signedOutOpensSignIn() {
        BackendState.User other = user("13910000005", "别人");
        BackendState.Video theirs = video(other, "别人拍的树");
        BackendState.User me = user("13910000007", "自己");
        BackendState.Video mine = video(me, "自己拍的花");
        MainActivity main = AppDriver.openMain();
        // The count is taken first so that any report stored during this test would show.
        int reports = reportCount();

        // signed out: sign-in opens
        AppDriver.click(openSheet(main, mine.videoDesc).findViewById(R.id.bt_report));
        AppDriver.awaitScreen(LoginActivity.class).finish();
        AppDriver.front();

        // one's own video: no 举报 (and no 删除, which the home feed never offers)
        AppDriver.signIn(main, me.mobile);
        AppDriver.click(main.findViewById(R.id.bottom_nav_home));
        View sheet = openSheet(main, mine.videoDesc);
        // On one's own video both the report and delete entries are gone.
        assertEquals(View.GONE, sheet.findViewById(R.id.bt_report).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.bt_delete).getVisibility());
        AppDriver.click(sheet.findViewById(R.id.share_cancel));

        // the form: no type, a type list confirmed with none checked, no text
        AppDriver.click(openSheet(main, theirs.videoDesc).findViewById(R.id.bt_report));
        ReportActivity report = AppDriver.awaitScreen(ReportActivity.class);
        // Text without a type is refused with the choose-a-type toast.
        AppDriver.type(report.findViewById(R.id.et_content), "内容");
        AppDriver.click(report.findViewById(R.id.bt_report));
        assertEquals("请选择举报类型", AppDriver.lastToast());
        AppDriver.click(report.findViewById(R.id.rl_report_type));
        PopupWindow types = latestPopup();
        // Confirming the type list with nothing checked gives the same toast and leaves the list
        // open.
        AppDriver.click(types.getContentView().findViewById(R.id.btnAlertDialogPositive));
        assertEquals("请选择举报类型", AppDriver.lastToast());
        assertTrue(types.isShowing());
        // The negative button closes the list without a choice, so pickType can open it afresh.
        AppDriver.click(types.getContentView().findViewById(R.id.btnAlertDialogNegative));
        pickType(report, 0);
        // Text of spaces only counts as no text and brings the enter-content toast.
        AppDriver.type(report.findViewById(R.id.et_content), "   ");
        AppDriver.click(report.findViewById(R.id.bt_report));
        assertEquals("请输入举报内容", AppDriver.lastToast());
        AppDriver.idle(500);
        assertEquals(reports, reportCount());
        assertFalse(report.isFinishing());
    }

    @Test
    public void reportFromAChatNamesThePeerAndThePressedVideo() {
        BackendState.User peer = user("13910000001", "分享作者");
        BackendState.User me = user("13910000006", "聊天举报的");
        // Two video messages are queued from the peer, so the second one can be told apart by its
        // key.
        sendVideo(peer, me, "videos/1003.mp4");
        sendVideo(peer, me, "videos/1004.mp4");
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, me.mobile);
        // Prompts the messaging client to poll right away, before the conversation list is
        // checked.
        TIMManager.getInstance().pollNow();
        AppDriver.click(main.findViewById(R.id.bottom_nav_message));
        // The conversation list sits inside the message tab's view pager.
        RecyclerView conversations = main.findViewById(R.id.viewPager).findViewById(R.id.list);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(conversations).contains(peer.name), 5000));
        AppDriver.click(rowWith(conversations, peer.name));
        ChatActivity chat = AppDriver.awaitScreen(ChatActivity.class);

        // long-press the second video → 举报
        RecyclerView messages = chat.findViewById(R.id.list);
        assertEquals(2, messages.getAdapter().getItemCount());
        // Child 1 is the second message, the one for videos/1004.mp4; the long press opens the
        // popup menu with 举报.
        messages.getChildAt(1).findViewById(R.id.leftMessageLayout).performLongClick();
        View menu = latestPopup().getContentView();
        AppDriver.click(byText(menu, "举报"));
        ReportActivity report = AppDriver.awaitScreen(ReportActivity.class);
        pickType(report, 5);
        AppDriver.type(report.findViewById(R.id.et_content), "这段视频不对");
        AppDriver.click(report.findViewById(R.id.bt_report));
        assertTrue(AppDriver.waitUntil(report::isFinishing, 5000));

        BackendState.Report stored = lastReport();
        assertEquals(me.uid, stored.fromUid);
        assertEquals(peer.uid, stored.toUid);
        // The stored video URL is the pressed message's key, not the first message's.
        assertEquals("videos/1004.mp4", stored.videoUrl);
        assertEquals(6, stored.type);
    }

    // ----- the user's steps -----

    /** A second after the last tap (the sheet ignores quicker ones), the video's sheet. */
    private static View openSheet(MainActivity main, String desc) {
        // Any earlier tap is then at least a second old, so the sheet's guard does not drop the
        // next tap.
        AppDriver.idle(1000);
        return showSheet(main, desc);
    }

    /** Scrolls the home feed to the video, taps its share icon and returns the sheet. */
    private static View showSheet(MainActivity main, String desc) {
        // Only positions 0 to 2 are searched, so the video must be among the three newest; the
        // search retries for up to 5 seconds while the feed loads.
        RecyclerView feed = main.findViewById(R.id.home_f2videoplaer_recyclerview);
        // A one-slot array carries the found row out of the lambda.
        View[] item = new View[1];
        assertTrue(desc, AppDriver.waitUntil(() -> {
            for (int i = 0; i < 3; i++) {
                feed.scrollToPosition(i);
                AppDriver.idle(20);
                RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i);
                if (holder != null && AppDriver.texts(holder.itemView).contains(desc)) {
                    item[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        }, 5000));
        // The popup seen before the tap is kept, so a popup left from an earlier step is not
        // mistaken for the new sheet.
        PopupWindow old = latestPopup();
        AppDriver.click(item[0].findViewById(R.id.rl_share));
        assertTrue(AppDriver.waitUntil(() -> latestPopup() != old && latestPopup().isShowing(), 5000));
        return latestPopup().getContentView();
    }

    /** Opens the report type list, checks the row and confirms it. */
    private static void pickType(ReportActivity report, int row) {
        // The list's texts must match the report_type string array in order, and the row is a
        // laid-out child index, so it must be on screen.
        AppDriver.click(report.findViewById(R.id.rl_report_type));
        PopupWindow types = latestPopup();
        RecyclerView list = types.getContentView().findViewById(R.id.rl_report);
        assertEquals(Arrays.asList(report.getResources().getStringArray(R.array.report_type)), AppDriver.texts(list));
        AppDriver.click(list.getChildAt(row).findViewById(R.id.report_ck));
        AppDriver.click(types.getContentView().findViewById(R.id.btnAlertDialogPositive));
        assertFalse(types.isShowing());
    }

    /**
     * Robolectric keeps returning the last popup shown even after it is dismissed, which is why
     * callers also check isShowing.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Only laid-out children are searched; when none matches, the error lists the texts that were
     * on screen.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + AppDriver.texts(list));
    }

    /**
     * Searches depth first and returns the first view whose whole text matches exactly; buttons
     * match too, as they are TextViews, and null means no match.
     */
    private static View byText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ----- the phone and the backend's data -----

    /**
     * Taps the sheet's 微博 with Weibo on the phone, and Weibo says it shared: its stand-in can't reach the Weibo app
     * and answers a failure, so that answer is turned into Weibo's success before it arrives.
     */
    static void weiboShares(View sheet) {
        install("com.sina.weibo");
        AppDriver.click(sheet.findViewById(R.id.sina));
        SinaShareActivity weibo = AppDriver.awaitScreen(SinaShareActivity.class);
        // The app's request to Weibo is waited for as the next started activity, and its result
        // extra is set to 0 before the reply is delivered.
        assertTrue(AppDriver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().putExtra("weibo_share_result", 0);
        assertTrue(AppDriver.awaitNewIntent(5000) == weibo);
        // The success toast confirms the rewritten reply reached the sheet's listener.
        assertEquals("微博分享成功", AppDriver.lastToast());
        AppDriver.front();
    }

    /** The other app is on the phone. */
    private static void install(String packageName) {
        // A package info carrying only the name is enough for the package manager to report the
        // app as installed.
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The phone as the download needs it: the installed app holds its normal permission ACCESS_NETWORK_STATE, the
     * network is of the given type, the storage has room, the system binds the downloader's service when asked, and
     * the media store takes the file's row as it does for an app that targets SDK 28 (Robolectric's refuses _data).
     * Returns the rows the media store got.
     */
    private static List<ContentValues> device(int networkType) {
        // The storage figures are the block count, free blocks and available blocks for the camera
        // path, so half of 100000 blocks is free.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        setNetwork(networkType);
        ShadowStatFs.registerStats(new File(Constants.cameraPath), 100000, 50000, 50000);
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // The service is built and bound once and kept in the static field, so later tests reuse
        // the same binder.
        if (downloaderService == null) {
            downloaderService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind)
                    .create().get().onBind(bind);
        }
        // Binding with this intent hands back the kept binder instead of starting a new service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), downloaderService);
        List<ContentValues> rows = new ArrayList<>();
        // The provider records each inserted row and returns the URI with the row count as its id,
        // so the first insert gets id 1; queries return null and updates and deletes touch
        // nothing.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                rows.add(values);
                return ContentUris.withAppendedId(uri, rows.size());
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        return rows;
    }

    private static void setNetwork(int type) {
        // The active network becomes a connected network of the given type, subtype 0 and
        // available.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    /** The phone's network changes to that type, and the system says so. */
    private static void networkChanges(int type) {
        setNetwork(type);
        // The connectivity broadcast tells the app's receivers about the change; the short idle
        // lets them run.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.idle(100);
    }

    private static List<String> galleryFiles() {
        // A missing directory lists as null and gives an empty list; sorting makes two listings
        // comparable with equals.
        String[] names = new File(Constants.cameraPath).list();
        List<String> list = names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
        Collections.sort(list);
        return list;
    }

    private static byte[] read(File file) {
        try {
            // A read error becomes an unchecked exception so the tests need no throws clause.
            return Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user of this class's range with a profile, so that signing in leads straight to the main screen. */
    private static BackendState.User user(String mobile, String name) {
        // An existing user with that mobile is returned unchanged, so the name and profile are set
        // only on first creation and repeated calls across tests share one user.
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            BackendState.User u = state.userByMobile(mobile);
            if (u == null) {
                u = state.addUser(mobile);
                u.name = name;
                u.avatar = "head_girl_2";
                u.gender = 0;
            }
            return u;
        }
    }

    /** A new video of the author on a stored video file: the newest, so the top of the home feed. */
    private static BackendState.Video video(BackendState.User author, String desc) {
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            // Every video here points at the same stored file and cover, videos/1002.mp4 and
            // covers/1002.png, with an empty list as the last argument.
            return state.addVideo(author.uid, desc, "videos/1002.mp4", "covers/1002.png", Collections.emptyList());
        }
    }

    /** A video message as the peer's app sends it through the relay. */
    private static void sendVideo(BackendState.User from, BackendState.User to, String videoKey) {
        VideoBean.MsgBean msg = new VideoBean.MsgBean();
        msg.setVideoUrl(videoKey);
        // The cover key follows from the video key: videos/1003.mp4 gives covers/1003.png.
        msg.setCoverUrl(videoKey.replace("videos/", "covers/").replace(".mp4", ".png"));
        VideoBean bean = new VideoBean();
        bean.setVersion("1.0");
        bean.setType(4);
        bean.setMsg(msg);
        // The message is the bean as JSON, type 4 and version 1.0, encoded as UTF-8 and then
        // Base64 with no line breaks.
        byte[] data = new Gson().toJson(bean).getBytes(StandardCharsets.UTF_8);
        AppDriver.backend.state().addImMessage(String.valueOf(from.uid), String.valueOf(to.uid),
                Base64.encodeToString(data, Base64.NO_WRAP), "", "");
    }

    private static int reportCount() {
        synchronized (AppDriver.backend.state()) {
            return AppDriver.backend.state().reports.size();
        }
    }

    private static BackendState.Report lastReport() {
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            // Fails when the backend holds no report; otherwise returns the one stored last.
            assertFalse(state.reports.isEmpty());
            return state.reports.get(state.reports.size() - 1);
        }
    }
}
