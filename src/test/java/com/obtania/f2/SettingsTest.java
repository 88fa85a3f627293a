/*
 * Walks the settings screen and what it opens: profile edit, phone-number change, invitation
 * codes, feedback, cache clearing, about, server-hosted pages and sign-out, plus the nickname
 * screen started directly. Each test signs in a new user with a mobile number of its own through
 * ProfileTest's helpers, so backend records do not collide. 13800000001 is an existing account
 * that serves as the holder of a taken number and name. Results are checked in the toast, the
 * backend user record and the locally stored user. toast() polls for toasts that wait on a server
 * answer; lastToast() reads at once those raised by the screen's own checks.
 */
package com.obtania.f2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obtania.f2.activity.AboutF2Activity;
import com.obtania.f2.activity.AccountManageActivity;
import com.obtania.f2.activity.ChangePhoneActivity;
import com.obtania.f2.activity.ChangeUserNameActivity;
import com.obtania.f2.activity.GoldActivity;
import com.obtania.f2.activity.InvitationActivity;
import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.activity.SettingActivity;
import com.obtania.f2.activity.UserInfoActivity;
import com.obtania.f2.activity.UserReportActivity;
import com.obtania.f2.activity.WebViewActivity;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.db.UserInfoDataMasger;
import com.obtania.f2.utils.LoginHelper;
import com.tencent.TIMManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and the screens it opens; the nickname screen a host may start. */
public class SettingsTest extends AppTest {

    /** Signs a new user of this class's range in from the start, opens the me tab and its settings. */
    private static SettingActivity settings(String mobile, String name) {
        // ProfileTest.meTab signs the user in and returns MainActivity on the me tab, where iv_set
        // opens the settings.
        MainActivity main = ProfileTest.meTab(ProfileTest.user(mobile, name, 0, 0));
        AppDriver.click(main.findViewById(R.id.iv_set));
        return AppDriver.awaitScreen(SettingActivity.class);
    }

    /**
     * ShadowToast.showedToast matches any toast shown so far, not only the latest, so a later
     * toast cannot hide the one awaited.
     */
    private static boolean toast(String text) {
        return AppDriver.waitUntil(() -> ShadowToast.showedToast(text), 5000);
    }

    /**
     * Reads without the state's lock, and returns null once a user's number has moved to another.
     */
    private static BackendState.User backendUser(String mobile) {
        return AppDriver.backend.state().userByMobile(mobile);
    }

    @Test
    public void profileEditSendsTheSignatureAndAvatar() {
        SettingActivity settings = settings("13914000011", "资料甲");
        AppDriver.click(settings.findViewById(R.id.rl_per_info));
        UserInfoActivity info = AppDriver.awaitScreen(UserInfoActivity.class);
        assertEquals("资料甲的签名", ((TextView) info.findViewById(R.id.et_signature)).getText().toString());
        AppDriver.type(info.findViewById(R.id.et_signature), "新的签名");
        // a tap on the avatar opens the six; a tap on one picks it
        AppDriver.click(info.findViewById(R.id.iv_head));
        Dialog heads = ShadowDialog.getLatestDialog();
        android.support.v7.widget.RecyclerView grid = heads.findViewById(R.id.recycler_view);
        // Position 5 is the sixth head, which the asserts below expect to be stored as head_boy_3.
        AppDriver.click(grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.iv_head));
        assertFalse(heads.isShowing());
        // Saving sends both changes, shows the success toast and finishes the screen. The backend
        // and the local user must both hold the changes.
        AppDriver.click(info.findViewById(R.id.start_f2));
        assertTrue(toast("更新成功"));
        assertTrue(info.isFinishing());
        BackendState.User user = backendUser("13914000011");
        assertEquals("新的签名", user.signature);
        assertEquals("head_boy_3", user.avatar);
        assertEquals("新的签名", UserInfoDataMasger.getUserInfo().getSignature());
        assertEquals("head_boy_3", UserInfoDataMasger.getUserInfo().getAvatar());
    }

    @Test
    public void accountManagementChangesThePhoneNumber() {
        String old = "13914000012", fresh = "13914000112";
        SettingActivity settings = settings(old, "换号乙");
        AppDriver.click(settings.findViewById(R.id.rl_accout_manage));
        AccountManageActivity accounts = AppDriver.awaitScreen(AccountManageActivity.class);
        // Waits until the phone row shows its change label, a sign that the account data has
        // loaded, before tapping it.
        assertTrue(AppDriver.waitUntil(() -> "更换".equals(((TextView) accounts.findViewById(R.id.tv_phone)).getText().toString()), 5000));
        AppDriver.click(accounts.findViewById(R.id.rl_phone));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog masks the number, keeping the first three and last four digits:
        // 13914000012 becomes 139****0012.
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("当前绑定的手机号为\n139****0012"));
        // Confirming opens ChangePhoneActivity, which shows the same masked number.
        AppDriver.click(confirm.findViewById(R.id.tv_ok));

        ChangePhoneActivity change = AppDriver.awaitScreen(ChangePhoneActivity.class);
        assertEquals("139****0012", ((TextView) change.findViewById(R.id.tv_old_tel)).getText().toString());
        AppDriver.click(change.findViewById(R.id.get_old_code));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.backend.state().lastSmsCode(old) != null && toast("验证码发送成功"), 5000));
        // The old number's code is read straight from the backend's SMS record and typed in.
        // tv_right then moves to the new-number step.
        AppDriver.type(change.findViewById(R.id.et_old_code), AppDriver.backend.state().lastSmsCode(old));
        AppDriver.click(change.findViewById(R.id.tv_right));
        AppDriver.type(change.findViewById(R.id.et_tel), fresh);
        AppDriver.click(change.findViewById(R.id.get_code));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.backend.state().lastSmsCode(fresh) != null, 5000));
        AppDriver.type(change.findViewById(R.id.edit_security_code), AppDriver.backend.state().lastSmsCode(fresh));
        // The same tv_right now submits both codes and the new number.
        AppDriver.click(change.findViewById(R.id.tv_right));

        assertTrue(toast("更换成功"));
        assertTrue(change.isFinishing());
        // The user record moves to the new number with its name kept, and the old number no longer
        // finds a user.
        BackendState.User user = backendUser(fresh);
        assertEquals("换号乙", user.name);
        assertNull(backendUser(old));
        assertEquals(fresh, UserInfoDataMasger.getUserInfo().getMobile());
    }

    @Test
    public void changePhoneChecksTheCodesAndTheNumber() {
        String old = "13914000013";
        SettingActivity settings = settings(old, "换号丙");
        AppDriver.click(settings.findViewById(R.id.rl_accout_manage));
        AccountManageActivity accounts = AppDriver.awaitScreen(AccountManageActivity.class);
        assertTrue(AppDriver.waitUntil(() -> "更换".equals(((TextView) accounts.findViewById(R.id.tv_phone)).getText().toString()), 5000));
        AppDriver.click(accounts.findViewById(R.id.rl_phone));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        ChangePhoneActivity change = AppDriver.awaitScreen(ChangePhoneActivity.class);

        // The screen refuses three digits at once, before any step change.
        AppDriver.type(change.findViewById(R.id.et_old_code), "123");
        AppDriver.click(change.findViewById(R.id.tv_right));
        assertEquals("请输入正确的验证码", AppDriver.lastToast());
        // a well-formed but wrong old code passes the first step; the server refuses it with the new number
        AppDriver.type(change.findViewById(R.id.et_old_code), "000000");
        AppDriver.click(change.findViewById(R.id.tv_right));
        // Seven digits are refused as a phone number before any code is requested.
        AppDriver.type(change.findViewById(R.id.et_tel), "1391400");
        AppDriver.click(change.findViewById(R.id.get_code));
        assertEquals("请输入正确的手机号", AppDriver.lastToast());
        // a number that another account holds gets no code
        AppDriver.type(change.findViewById(R.id.et_tel), "13800000001");
        AppDriver.click(change.findViewById(R.id.get_code));
        assertTrue(toast("该手机号已被绑定"));

        String fresh = "13914000113";
        AppDriver.type(change.findViewById(R.id.et_tel), fresh);
        AppDriver.click(change.findViewById(R.id.get_code));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.backend.state().lastSmsCode(fresh) != null, 5000));
        AppDriver.type(change.findViewById(R.id.edit_security_code), AppDriver.backend.state().lastSmsCode(fresh));
        AppDriver.click(change.findViewById(R.id.tv_right));
        assertTrue(toast("验证码错误或已过期"));
        // The failed change leaves the screen open and the backend user on the old number.
        assertFalse(change.isFinishing());
        assertEquals(old, backendUser(old).mobile);
    }

    @Test
    public void invitationShowsTheCodeSharesAndTakesAFriendsCode() {
        BackendState.User friend = ProfileTest.user("13914000014", "邀请人丁", 0, 0);
        MainActivity main = ProfileTest.meTab(ProfileTest.user("13914000015", "受邀戊", 0, 0));
        AppDriver.click(main.findViewById(R.id.rl_invitation));
        InvitationActivity mine = AppDriver.awaitScreen(InvitationActivity.class);
        // The backend's invite code for this user is what the invitation page must show.
        String myCode = backendUser("13914000015").inviteCode;
        assertTrue(AppDriver.waitUntil(() -> myCode.equals(((TextView) mine.findViewById(R.id.tv_code)).getText().toString()), 5000));
        AppDriver.idle(300);
        AppDriver.click(mine.findViewById(R.id.tv_invitation));
        // The share sheet is looked for in the top window, where its texts include a share
        // target's label.
        assertTrue(AppDriver.texts(ProfileTest.topWindow()).contains("微信"));
        // Back leaves the invitation page for the me tab, whose iv_set then opens the settings.
        AppDriver.click(mine.findViewById(R.id.iv_back));

        AppDriver.click(main.findViewById(R.id.iv_set));
        SettingActivity settings = AppDriver.awaitScreen(SettingActivity.class);
        AppDriver.click(settings.findViewById(R.id.rl_add_invitation_code));
        InvitationActivity fill = AppDriver.awaitScreen(InvitationActivity.class);
        // Two spaces count as empty, so the entry is trimmed before the check.
        AppDriver.type(fill.findViewById(R.id.et_code), "  ");
        AppDriver.click(fill.findViewById(R.id.tv_commit));
        assertEquals("邀请码不能为空哦", AppDriver.lastToast());
        // An unknown code reaches the server, whose refusal appears as a toast.
        AppDriver.type(fill.findViewById(R.id.et_code), "NOSUCH");
        AppDriver.click(fill.findViewById(R.id.tv_commit));
        assertTrue(toast("邀请码错误，请重新输入"));
        AppDriver.type(fill.findViewById(R.id.et_code), friend.inviteCode);
        AppDriver.click(fill.findViewById(R.id.tv_commit));
        assertTrue(toast("提交成功"));
        assertTrue(fill.isFinishing());
        // invitedBy is compared as a Long holding the inviting friend's uid.
        assertEquals(Long.valueOf(friend.uid), backendUser("13914000015").invitedBy);
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        SettingActivity settings = settings("13914000016", "反馈己");
        AppDriver.click(settings.findViewById(R.id.rl_report));
        UserReportActivity report = AppDriver.awaitScreen(UserReportActivity.class);
        // A single space is refused like an empty entry.
        AppDriver.type(report.findViewById(R.id.et_suggestion), " ");
        AppDriver.click(report.findViewById(R.id.iv_commit));
        assertEquals("内容不能为空", AppDriver.lastToast());
        AppDriver.type(report.findViewById(R.id.et_suggestion), "希望能加夜间模式");
        AppDriver.click(report.findViewById(R.id.iv_commit));
        assertTrue(toast("反馈成功"));
        BackendState state = AppDriver.backend.state();
        long uid = backendUser("13914000016").uid;
        synchronized (state) {
            // The newest feedback entry is the last in the list, and it must carry this user's uid
            // and text.
            BackendState.Feedback last = state.feedback.get(state.feedback.size() - 1);
            assertEquals(uid, last.uid);
            assertEquals("希望能加夜间模式", last.content);
        }
        // After a successful send the input is emptied.
        assertEquals("", ((TextView) report.findViewById(R.id.et_suggestion)).getText().toString());
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        SettingActivity settings = settings("13914000017", "缓存庚");
        // A 1 KB file placed in the cache dir is what clearing must remove.
        File cached = new File(settings.getCacheDir(), "old-video.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024]);
        }
        AppDriver.click(settings.findViewById(R.id.rl_remove_cache));
        // The file is gone right after the tap, but the toast comes later, so the test idles 2.1 s
        // before reading it.
        assertFalse(cached.exists());
        AppDriver.idle(2100);
        // The expected toast text is matched exactly as the app shows it.
        assertEquals("清除缓存成功成功", AppDriver.lastToast());
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingActivity settings = settings("13914000018", "关于辛");
        AppDriver.click(settings.findViewById(R.id.rl_about));
        AboutF2Activity about = AppDriver.awaitScreen(AboutF2Activity.class);
        assertEquals("v" + BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.app_version_name)).getText().toString());
    }

    @Test
    public void theAgreementRulesAndGoldPagesComeFromTheServer() {
        SettingActivity settings = settings("13914000019", "页面壬");
        // Every page is a fixed file name under static/protocols/ of the API base URL.
        String pages = ApiUtils.getBaseUrl() + "static/protocols/";
        AppDriver.click(settings.findViewById(R.id.rl_agreement));
        WebViewActivity agreement = AppDriver.awaitScreen(WebViewActivity.class);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(pages + "useProtocol.html", shadowOf((android.webkit.WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
        AppDriver.click(agreement.findViewById(R.id.iv_back));
        // Two backs close the agreement page and the settings, leaving MainActivity in front.
        AppDriver.click(settings.findViewById(R.id.iv_back));

        // the gold page from the wallet's 说明
        MainActivity main = (MainActivity) AppDriver.front();
        AppDriver.click(main.findViewById(R.id.rl_gold));
        GoldActivity gold = AppDriver.awaitScreen(GoldActivity.class);
        // tv_right on the gold screen opens its explanation page.
        AppDriver.click(gold.findViewById(R.id.tv_right));
        WebViewActivity goldPage = AppDriver.awaitScreen(WebViewActivity.class);
        assertEquals("洋葱圈说明", ((TextView) goldPage.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(pages + "jbsm.html", shadowOf((android.webkit.WebView) goldPage.findViewById(R.id.web_view)).getLastLoadedUrl());

        // the rules page: no screen here opens it; a host may (type 1)
        WebViewActivity rules = AppDriver.start(WebViewActivity.class,
                new Intent(goldPage, WebViewActivity.class).putExtra("type", 1));
        assertEquals("洋葱规则", ((TextView) rules.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(pages + "f2gz.html", shadowOf((android.webkit.WebView) rules.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void signOutEndsTheSessionClearsTheUserAndGoesBackToTheHomeTab() {
        MainActivity main = ProfileTest.meTab(ProfileTest.user("13914000020", "退出癸", 0, 0));
        // AppDriver.signOut performs the sign-out from the me tab. Afterwards the backend token is
        // gone.
        AppDriver.signOut(main);
        assertNull(backendUser("13914000020").token);
        // Polling the IM client lets its logout take effect, so no user remains logged in.
        TIMManager.getInstance().pollNow();
        assertNull(TIMManager.getInstance().getLoginUser());
        assertFalse(LoginHelper.isLogin());
        assertNull(UserInfoDataMasger.getUserInfo());
        assertNull(FApplication.getInstance().getUserInfo());
        assertTrue(main.findViewById(R.id.bottom_nav_home).isSelected());
    }

    @Test
    public void changeUserNameSendsTheNewName() {
        MainActivity main = ProfileTest.meTab(ProfileTest.user("13914000021", "旧名子", 0, 0));
        // Started directly with a plain intent, since no screen under the settings opens it.
        ChangeUserNameActivity change = AppDriver.start(ChangeUserNameActivity.class, new Intent(main, ChangeUserNameActivity.class));
        AppDriver.type(change.findViewById(R.id.et_username), " ");
        AppDriver.click(change.findViewById(R.id.bt_save));
        assertEquals("请输入新的昵称", AppDriver.lastToast());
        // a name another user holds is refused with the server's message
        AppDriver.type(change.findViewById(R.id.et_username), backendUser("13800000001").name);
        AppDriver.click(change.findViewById(R.id.bt_save));
        assertTrue(toast("昵称已被占用"));
        // A free name is saved: the screen finishes with RESULT_OK, and both the backend and the
        // in-memory user carry the new name.
        AppDriver.type(change.findViewById(R.id.et_username), "新名丑");
        AppDriver.click(change.findViewById(R.id.bt_save));
        assertTrue(toast("修改昵称成功"));
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("新名丑", backendUser("13914000021").name);
        assertEquals("新名丑", FApplication.getInstance().getUserInfo().getName());
        // The in-memory user is also expected to carry avatar head_boy_2 after the change.
        assertEquals("head_boy_2", FApplication.getInstance().getUserInfo().getAvatar());
    }
}
