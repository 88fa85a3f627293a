/*
 * Covers the paths that keep or end a session, plus those the system drives: the token refresh at
 * start, a forced sign-out on an expired token, and the update check with its dialog, download
 * service and browser choice. It also covers push registration, tapped notifications, and the
 * connectivity and home-key broadcasts. Tests change the shared backend state under its lock
 * through user() and offer(). Each update test restores the offer to version code 17, "3.0.4", in
 * a finally block. broadcast() aims intents at this app's package and idles briefly so receivers
 * run before the asserts.
 */
package com.obtania.f2;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import com.huawei.hms.support.api.push.PushReceiver;
import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.activity.StartActivity;
import com.obtania.f2.data.db.UserInfoDataMasger;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.tools.JZVideoPlayer;
import com.obtania.f2.tools.JZVideoPlayerManager;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.updater.UpdateService;
import com.tencent.TIMManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.backend.BackendState;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Staying signed in (the token refresh, a forced sign-out), the update check, push and the system's broadcasts.
 */
public class SessionTest extends AppTest {
    /**
     * updateDialog() tells the update dialog apart from any other shown dialog by this title text.
     */
    private static final String UPDATE_TITLE = "洋葱3.1.0改版更新来了";

    @Test
    public void theTokenIsRefreshedAtStart_andAnExpiredOneSignsTheUserOut() {
        BackendState.User user = user("13919000001", "常在线");
        AppDriver.signIn(AppDriver.openMain(), user.mobile);
        // The token issued at sign-in, which the next start must replace.
        String issuedAtSignIn = user.token;

        // the next start trades the refresh token for a new pair, kept in memory and in the database
        MainActivity main = AppDriver.openMain();
        // Waits until the backend has issued a different token and the in-memory user holds that
        // same one.
        assertTrue(AppDriver.waitUntil(() -> !issuedAtSignIn.equals(token(user))
                && token(user).equals(FApplication.getInstance().getUserInfo().getToken()), 5000));
        assertEquals(token(user), UserInfoDataMasger.getUserInfo().getToken());

        // the token runs out: the next call is refused and the user is signed out, back on the home tab
        AppDriver.backend.state().expireToken(user.uid);
        AppDriver.click(main.findViewById(R.id.bottom_nav_follow));
        assertTrue(AppDriver.waitUntil(() -> "登录凭证失效，请重新登录".equals(AppDriver.lastToast()), 5000));
        assertNull(FApplication.getInstance().getUserInfo());
        assertNull(UserInfoDataMasger.getUserInfo());
        assertFalse(LoginHelper.isLogin());
        assertFalse(DataInitHelper.getInstance().getACache().getAsBoolean("IS_LOGIN_SUCCEED"));
        assertTrue(main.findViewById(R.id.bottom_nav_home).isSelected());
        assertFalse(main.findViewById(R.id.bottom_nav_follow).isSelected());
    }

    @Test
    public void aNewerVersionAsksForAForcedUpdate_downloadedByUpdateService() throws Exception {
        byte[] apk = "a new version".getBytes(StandardCharsets.UTF_8);
        // Serves the bytes under files/f2-3.1.0.apk with the package-archive MIME type, the URL
        // offered next.
        AppDriver.backend.state().putFile("f2-3.1.0.apk", null, "application/vnd.android.package-archive", apk);
        // Version code 18 is above the restored 17 and the name differs, so it counts as newer.
        // Policy 1 gives the forced dialog with a single button.
        offer(18, "3.1.0", 1, 0, AppDriver.backend.baseUrl() + "files/f2-3.1.0.apk");
        try {
            AppDriver.openMain();
            Dialog dialog = awaitUpdateDialog();
            assertEquals(Arrays.asList(UPDATE_TITLE, "修复了一些问题", "立即更新"), AppDriver.texts(dialog.getWindow().getDecorView()));
            AppDriver.click(dialog.findViewById(R.id.alert_dialog_single));
            // A forced update keeps its dialog up after the tap. The tap queues a start of
            // UpdateService with the package URL under "URL".
            assertTrue(dialog.isShowing());
            Intent download = startedService(UpdateService.class);
            assertEquals(AppDriver.backend.baseUrl() + "files/f2-3.1.0.apk", download.getStringExtra("URL"));

            // the system runs the service: it downloads the package and opens the installer on it
            Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
            assertTrue(AppDriver.waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null, 5000));
            Intent install = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The package is saved as f2_update.apk in the external cache dir, byte for byte what
            // the backend served.
            assertArrayEquals(apk, Files.readAllBytes(new File(app().getExternalCacheDir(), "f2_update.apk").toPath()));
        } finally {
            // Restores the default offer even when an assert fails, so the next start of main sees
            // the default version again.
            offer(17, "3.0.4", 0, 0, "");
        }
    }

    @Test
    public void theUpdateChecksBranches_aSameNamedVersion_aChoiceOfTheBrowser() {
        try {
            // a higher number under the same version name is no newer version
            offer(18, "3.0.4", 0, 2, "http://127.0.0.1/f2.apk");
            AppDriver.openMain();
            // Waits a second for the check to finish, since the assertion is that no dialog
            // appears.
            AppDriver.idle(1000);
            assertNull(updateDialog());

            // policy 0 lets the user choose; type 2 downloads in the browser
            offer(18, "3.1.0", 0, 2, "http://127.0.0.1/f2.apk");
            AppDriver.openMain();
            Dialog dialog = awaitUpdateDialog();
            assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("取消", "立即更新")));
            // The right button, next to cancel, closes the dialog and opens the offered URL with a
            // view intent.
            AppDriver.click(dialog.findViewById(R.id.alert_dialog_right));
            assertFalse(dialog.isShowing());
            Intent browser = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("http://127.0.0.1/f2.apk", browser.getDataString());
        } finally {
            offer(17, "3.0.4", 0, 0, "");
        }
    }

    @Test
    public void pushTokensAreKept_aTappedNotificationOpensTheMessagesTab_andTheImPostsOfflinePushes() {
        BackendState.User user = user("13919000002", "收推送");
        BackendState.User friend = user("13919000003", "发消息");
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, user.mobile);
        broadcast(new Intent(PushReceiver.ACTION_REGISTRATION).putExtra(PushReceiver.EXTRA_TOKEN, "hw-token-1"));
        assertEquals("hw-token-1", DataInitHelper.getInstance().getACache().getAsString("huawei_push_token"));

        // the user leaves the app (back twice); a video message arrives and the IM client posts it
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(AppDriver.front());
        // A video message body of type 4, Base64-encoded without line breaks before it is queued
        // with its offline push text.
        String video = "{\"version\":\"1.0\",\"type\":4,\"msg\":{\"coverUrl\":\"c.jpg\",\"videoUrl\":\"v.mp4\"}}";
        AppDriver.backend.state().addImMessage(String.valueOf(friend.uid), String.valueOf(user.uid),
                Base64.encodeToString(video.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "你收到了一条小视频消息", "");
        // Makes the IM client poll at once. With the app left, the message must show as exactly
        // one notification carrying the offline push text.
        TIMManager.getInstance().pollNow();
        AppDriver.idle(100);
        List<Notification> posted = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("你收到了一条小视频消息", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // a tapped Huawei notification: with no screen up, the launcher's start first (screens of earlier tests in
        // this JVM may still count as up: then MainActivity at once); the messages tab
        broadcast(new Intent(PushReceiver.ACTION_CLICK).putExtra(PushReceiver.EXTRA_EVENT, "NOTIFICATION_OPENED"));
        Activity opened = AppDriver.awaitNext(2000);
        // A StartActivity result is followed to the MainActivity it leads to before the tab is
        // checked.
        assertMessagesTab(opened instanceof StartActivity ? AppDriver.awaitScreen(MainActivity.class) : opened);

        // Xiaomi: the registration id, then a tapped notification while the app is on screen
        MiPushCommandMessage register = new MiPushCommandMessage();
        // A "register" command whose first argument is the registration id to keep.
        register.setCommand("register");
        register.setCommandArguments(Collections.singletonList("mi-reg-1"));
        broadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.EXTRA_COMMAND, register));
        assertEquals("mi-reg-1", DataInitHelper.getInstance().getACache().getAsString("xiaomi_push_regId"));
        MiPushMessage tapped = new MiPushMessage();
        // notified = true marks the message as a notification the user tapped, which brings
        // MainActivity forward on the messages tab.
        tapped.setNotified(true);
        broadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.EXTRA_MESSAGE, tapped));
        assertMessagesTab(AppDriver.awaitScreen(MainActivity.class));
    }

    @Test
    public void theConnectionDropsAndComesBack_theHomeKeyPausesTheVideo() {
        AppDriver.openMain();
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as disconnected, and the broadcast makes the app react to
        // the change.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.idle(50);
        assertEquals("已断开网络", AppDriver.lastToast());
        // A connected Wi-Fi network, announced by the same broadcast, gives the Wi-Fi toast.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.idle(50);
        assertEquals("当前wifi连接", AppDriver.lastToast());

        // The home tab's video must be playing before the home key can be seen to pause it.
        assertTrue(AppDriver.waitUntil(() -> JZVideoPlayerManager.getVideoPlayer() != null
                && JZVideoPlayerManager.getVideoPlayer().currentState == JZVideoPlayer.CURRENT_STATE_PLAYING, 5000));
        // The home key press reaches the app as a system-dialog close broadcast with reason
        // "homekey".
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        AppDriver.idle(50);
        assertEquals(JZVideoPlayer.CURRENT_STATE_PAUSE, JZVideoPlayerManager.getVideoPlayer().currentState);
    }

    /** A user of this class's range with a profile, so that signing in leads straight to the main screen. */
    private static BackendState.User user(String mobile, String name) {
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            // Looks the mobile up first, so a second call with the same number, from this or
            // another test, returns the existing user unchanged.
            BackendState.User u = state.userByMobile(mobile);
            if (u == null) {
                u = state.addUser(mobile);
                u.name = name;
                u.avatar = "head_girl_1";
                u.gender = -1;
            }
            return u;
        }
    }

    /**
     * Reads under the state's lock, since the backend rewrites user.token when it refreshes it.
     */
    private static String token(BackendState.User user) {
        synchronized (AppDriver.backend.state()) {
            return user.token;
        }
    }

    /** The release that upgrade/check offers. */
    private static void offer(int versionCode, String version, int policy, int type, String url) {
        BackendState state = AppDriver.backend.state();
        // All release fields change under one lock. upgradeInfo is always the same text, the one
        // the forced dialog's text list expects.
        synchronized (state) {
            state.release.versionCode = versionCode;
            state.release.appVersion = version;
            state.release.upgradePolicy = policy;
            state.release.type = type;
            state.release.upgradeInfo = "修复了一些问题";
            state.release.url = url;
        }
    }

    private static Dialog updateDialog() {
        // Scans every dialog shown so far, dismissed ones included. Returns the first one still
        // showing whose texts contain the title, or null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppDriver.texts(dialog.getWindow().getDecorView()).contains(UPDATE_TITLE)) {
                return dialog;
            }
        }
        return null;
    }

    private static Dialog awaitUpdateDialog() {
        // Polls for up to 5 s, then looks the dialog up once more to return it.
        assertTrue(AppDriver.waitUntil(() -> updateDialog() != null, 5000));
        return updateDialog();
    }

    private static Intent startedService(Class<?> cls) {
        // Consumes started services one by one. Non-matching intents are dropped from the queue,
        // and an empty queue fails the test.
        for (Intent i = shadowOf(app()).getNextStartedService(); i != null; i = shadowOf(app()).getNextStartedService()) {
            if (i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " started");
    }

    /** A push service's broadcast to this app. */
    private static void broadcast(Intent intent) {
        // Restricting the intent to this package keeps it to this app's receivers, and 50 ms of
        // idling lets them run.
        app().sendBroadcast(intent.setPackage(app().getPackageName()));
        AppDriver.idle(50);
    }

    private static void assertMessagesTab(Activity main) {
        // Idles so the tab switch has happened. The view must exist, which fails on a screen
        // without the bottom bar.
        AppDriver.idle(100);
        View messages = main.findViewById(R.id.bottom_nav_message);
        assertNotNull(messages);
        assertTrue(messages.isSelected());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
