/*
 * Three tests drive the app through AppDriver, from the main screen, and check each result in four
 * places: the screen in front and its texts or last toast, the app's sign-in state, the users and
 * SMS codes recorded in the backend state, and the TIMManager login. The first signs in a known
 * user, then restarts FApplication on the same base context to show the sign-in survives. The
 * second takes a new number through the profile screen, with a name check and a gender check on
 * the way. The third shows the login screen refusing bad numbers and codes without signing in.
 */
package com.obtania.f2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obtania.f2.activity.LoginActivity;
import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.activity.UserInfoActivity;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.utils.LoginHelper;
import com.tencent.TIMManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign in with an SMS code, complete a new user's profile, stay signed in across a restart. */
public class SignInTest extends AppTest {

    @Test
    public void knownUserSignsInAndStaysSignedInAfterARestart() {
        MainActivity main = AppDriver.openMain();
        // The user is read before sign-in, so the backend must already hold this number; a null
        // here would fail at the uid checks below.
        BackendState.User user = AppDriver.backend.state().userByMobile("13800000001");
        // signIn returns the screen in front afterwards; a known user comes back to MainActivity,
        // while a new number gets UserInfoActivity (see the next test).
        Activity after = AppDriver.signIn(main, "13800000001");
        assertTrue(after instanceof MainActivity);
        assertTrue(LoginHelper.isLogin());
        assertTrue(DataInitHelper.getInstance().getACache().getAsBoolean("IS_LOGIN_SUCCEED"));
        // Boxing the uid makes both sides Long, so assertEquals(Object, Object) is chosen; a long
        // against a Long would match two overloads and not compile.
        assertEquals(Long.valueOf(user.uid), FApplication.getInstance().getUserInfo().getUid());
        TIMManager.getInstance().pollNow();
        // The IM client's login user is compared as the uid's decimal string, read only after
        // pollNow.
        assertEquals(String.valueOf(user.uid), TIMManager.getInstance().getLoginUser());
        // the me tab now opens and shows the profile
        AppDriver.click(main.findViewById(R.id.bottom_nav_me));
        // The profile name is awaited for up to 5000 rather than asserted at once, since the tab
        // fills after the click.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(main).contains(user.name), 5000));

        // a restart: a new FApplication over the same files finds the user and logs the IM client in again
        FApplication old = FApplication.getInstance();
        FApplication app = new FApplication();
        // attachBaseContext is protected in ContextWrapper, hence the reflective call; passing the
        // old app's base context is what gives the new app the same files.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, old.getBaseContext()));
        app.onCreate();
        // After onCreate the static instance must point at the new object, not the old one.
        assertTrue(FApplication.getInstance() == app);
        assertEquals(Long.valueOf(user.uid), app.getUserInfo().getUid());
        // Polls and rechecks on each pass until the IM login user matches or the limit runs out.
        assertTrue(AppDriver.waitUntil(() -> {
            TIMManager.getInstance().pollNow();
            return String.valueOf(user.uid).equals(TIMManager.getInstance().getLoginUser());
        }, 5000));
    }

    @Test
    public void newUserCompletesTheProfile() {
        MainActivity main = AppDriver.openMain();
        Activity next = AppDriver.signIn(main, "13912340001");
        // String.valueOf(next) is the failure message, so a wrong or null screen is named in the
        // report.
        assertTrue(String.valueOf(next), next instanceof UserInfoActivity);
        UserInfoActivity info = (UserInfoActivity) next;
        EditText name = info.findViewById(R.id.et_name);

        // a taken name is refused by check_name, a second after typing
        AppDriver.type(name, AppDriver.backend.state().userByMobile("13800000002").name);
        AppDriver.idle(1200);
        assertTrue(AppDriver.waitUntil(() -> "昵称不可用，请换一个".equals(AppDriver.lastToast()), 5000));
        // no gender picked: the code's own message, no crash
        AppDriver.type(name, "新来的");
        AppDriver.click(info.findViewById(R.id.start_f2));
        assertEquals("性别为必填项噢", AppDriver.lastToast());

        AppDriver.click(info.findViewById(R.id.rb_girl));
        ((RadioButton) info.findViewById(R.id.rb_girl)).setChecked(true);
        AppDriver.click(info.findViewById(R.id.start_f2));
        // The profile screen finishing is the sign that the submit went through.
        assertTrue(AppDriver.waitUntil(info::isFinishing, 5000));
        BackendState.User user = AppDriver.backend.state().userByMobile("13912340001");
        assertEquals("新来的", user.name);
        // The girl button is stored as gender -1 in the backend.
        assertEquals(Integer.valueOf(-1), user.gender);
        assertEquals("新来的", FApplication.getInstance().getUserInfo().getName());
    }

    @Test
    public void theLoginScreenChecksTheNumberAndTheCode() {
        MainActivity main = AppDriver.openMain();
        AppDriver.click(main.findViewById(R.id.bottom_nav_me));
        // Signed out, the me tab opens the login screen.
        LoginActivity login = AppDriver.awaitScreen(LoginActivity.class);
        TextView getCode = login.findViewById(R.id.get_code);
        AppDriver.click(getCode);
        assertEquals("请输入手机号", AppDriver.lastToast());
        // a valid number shortened to 10 digits is refused, and no code goes to the number it was
        AppDriver.type(login.findViewById(R.id.et_tel), "13800000004");
        // The second type replaces the field's text, so 13800000004 is never sent; the last line
        // proves no code was recorded for it.
        AppDriver.type(login.findViewById(R.id.et_tel), "1380000000");
        AppDriver.click(getCode);
        assertEquals("请正确输入手机号", AppDriver.lastToast());
        // Eleven digits are still refused here, so the check looks at more than the length.
        AppDriver.type(login.findViewById(R.id.et_tel), "12345678901");
        AppDriver.click(getCode);
        assertEquals("请正确输入手机号", AppDriver.lastToast());

        AppDriver.type(login.findViewById(R.id.et_tel), "13800000003");
        AppDriver.click(getCode);
        assertTrue(AppDriver.waitUntil(() -> "验证码发送成功".equals(AppDriver.lastToast()), 5000));
        // A three-digit code is refused with the same toast as an empty one, before any backend
        // call.
        AppDriver.type(login.findViewById(R.id.edit_security_code), "123");
        AppDriver.click(login.findViewById(R.id.bt_login));
        assertEquals("请输入短信验证码", AppDriver.lastToast());
        String code = AppDriver.backend.state().lastSmsCode("13800000003");
        // The wrong code is picked to differ from the real one: if the sent code is 000000 the
        // test uses 111111.
        String wrong = code.equals("000000") ? "111111" : "000000";
        AppDriver.type(login.findViewById(R.id.edit_security_code), wrong);
        AppDriver.click(login.findViewById(R.id.bt_login));
        // The backend's refusal is awaited as any toast mentioning the code; the screen then stays
        // open and the app stays signed out.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.lastToast() != null && AppDriver.lastToast().contains("验证码"), 5000));
        assertFalse(login.isFinishing());
        assertFalse(LoginHelper.isLogin());
        assertNotNull(code);
        assertNull(AppDriver.backend.state().lastSmsCode("13800000004"));
    }
}
