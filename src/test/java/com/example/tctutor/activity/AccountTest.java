/*
 * Drives the account screens end to end against the backend replacement. Each test taps through
 * the real activities and waits on toasts or started intents. It then checks both the backend's
 * user records and what the app stored under "user" plus IUtil.token. Verification codes are read
 * from the backend through code(). Each next screen is built by hand from the Intent the previous
 * one fires, because Robolectric only records started activities and does not launch them.
 */
package com.example.tctutor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.IUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account: log in, register, third-party login, passwords, log out. */
public class AccountTest extends AppTest {

    /**
     * Returns the object the app saved under "user", or null when nothing is stored, as after a
     * logout or before a third-party account is bound.
     */
    private static UserModle stored() {
        return (UserModle) IUtil.readObject(RuntimeEnvironment.getApplication(), "user");
    }

    /**
     * Only class names are compared; the Intent's extras and flags are not checked.
     */
    private static void assertStarted(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /** Types the phone, taps "获取验证码" and types the code the replacement "sent". */
    private String code(Activity a, String phone) {
        type(a, R.id.ed_phone, phone);
        click(a, R.id.bt_code);
        // The code appears only once the request has reached the backend off the main thread, so
        // this polls instead of reading it straight away.
        waitFor(() -> Backend.lastCode(phone) != null);
        return Backend.lastCode(phone);
    }

    private void passwords(Activity a, String pwd, String again) {
        type(a, R.id.ed_pwd, pwd);
        type(a, R.id.ed_new_pwd, again);
    }

    @Test
    public void loginWithPhoneAndPassword() {
        // the password goes over HTTPS: nothing answers plain HTTP here
        System.setProperty("http.proxyPort", "9");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.ed_denglu_name, "13900000001");
        click(login, R.id.btn_Login);
        // An empty password is refused before any request, so the toast is already there without
        // waiting.
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_denglu_psw, "654321");
        click(login, R.id.btn_Login);
        // 654321 is not this user's password, and the backend's refusal surfaces as this toast.
        waitForToast("密码错误");
        type(login, R.id.ed_denglu_psw, "123456");
        click(login, R.id.btn_Login);
        assertStarted(MainActivity.class, waitForStarted(login));
        assertEquals(Backend.users.get("13900000001").token, IUtil.token);
        assertEquals("13900000001", stored().getMobile());
        assertEquals(IUtil.token, stored().getToken());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerWithCodeAndInviteLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_register);
        RegisterActivity reg = start(RegisterActivity.class, waitForStarted(login));
        String code = code(reg, "13700000001");
        // The countdown starts once the code is sent. Its first label is 60s, and the button stays
        // disabled while it runs.
        waitFor(() -> "60s".equals(text(reg.getWindow().getDecorView(), R.id.bt_code)));
        assertFalse(reg.findViewById(R.id.bt_code).isEnabled());
        passwords(reg, "abc123", "abc123");
        // Appending a digit makes a wrong code (1234 becomes 12349), and this failed attempt must
        // not create the user.
        type(reg, R.id.ed_code, code + "9");
        click(reg, R.id.btn_Login);
        waitForToast("验证码错误");
        assertFalse(Backend.users.containsKey("13700000001"));
        type(reg, R.id.ed_code, code);
        type(reg, R.id.ed_yqm, "YQ21");
        click(reg, R.id.btn_Login);
        assertStarted(MainActivity.class, waitForStarted(reg));
        assertTrue(ShadowToast.showedToast("注册成功！"));
        Backend.User u = Backend.users.get("13700000001");
        assertEquals("abc123", u.password);
        assertEquals("0", u.is_tutor);
        // Registering with the invite code YQ21 leaves the user 13900000001 with 400 coins.
        assertEquals(400, Backend.users.get("13900000001").coins);
        assertEquals(u.token, IUtil.token);
        assertEquals("13700000001", stored().getMobile());
        assertTrue(login.isFinishing());
        // 60 ticks; each redraw also moves Robolectric's clock by a frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // After the 60 ticks the button shows its first label again and is enabled.
        assertEquals("获取验证码", text(reg.getWindow().getDecorView(), R.id.bt_code));
        assertTrue(reg.findViewById(R.id.bt_code).isEnabled());
    }

    @Test
    public void thirdPartyLoginBindsPhoneThenSignsStraightIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.iv_other_login_wechat);
        Intent next = waitForStarted(login);
        assertStarted(PerfectActivity.class, next);
        assertTrue(ShadowToast.showedToast("授权登陆成功"));
        // The latest dialog must already be dismissed by the time the next screen is requested.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A first third-party login stores no user; the account only exists once a phone is bound.
        assertNull(stored());
        PerfectActivity perfect = start(PerfectActivity.class, next);
        assertEquals("完善信息", text(perfect.getWindow().getDecorView(), R.id.tv_matter_title));
        // Choosing the tutor role here is what the is_tutor value of 1 checks further down.
        click(perfect, R.id.teacher);
        type(perfect, R.id.ed_code, code(perfect, "13700000002"));
        click(perfect, R.id.btn_Login);
        assertStarted(MainActivity.class, waitForStarted(perfect));
        waitForToast("完善成功！");
        Backend.User u = Backend.users.get("13700000002");
        assertEquals("1", u.is_tutor);
        assertEquals("Wechat用户", u.user_nicename);
        assertEquals("1", u.sex);
        assertEquals(u.token, stored().getToken());
        // the bound account signs in at once the next time
        IUtil.saveObject(RuntimeEnvironment.getApplication(), "user", null);
        LoginActivity again = start(LoginActivity.class);
        click(again, R.id.iv_other_login_wechat);
        // Now that the third-party account has a phone, the login screen goes straight to the main
        // screen with no binding step.
        assertStarted(MainActivity.class, waitForStarted(again));
        assertEquals("13700000002", stored().getMobile());
        assertEquals(stored().getToken(), IUtil.token);
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_ForgetPassword);
        FindPwdActivity find = start(FindPwdActivity.class, waitForStarted(login));
        assertEquals("忘记密码", text(find.getWindow().getDecorView(), R.id.tv_matter_title));
        type(find, R.id.ed_phone, "13700000009");
        click(find, R.id.bt_code);
        // An unregistered number is refused as soon as the code is requested, before anything else
        // is typed.
        waitForToast("该手机号未注册");
        type(find, R.id.ed_code, code(find, "13900000001"));
        passwords(find, "654321", "654321");
        click(find, R.id.btn_Login);
        assertStarted(MainActivity.class, waitForStarted(find));
        assertEquals("654321", Backend.users.get("13900000001").password);
        assertEquals(Backend.users.get("13900000001").token, IUtil.token);
        assertEquals("13900000001", stored().getMobile());
        // A successful reset closes both the login screen and the reset screen, leaving only the
        // main screen started.
        assertTrue(login.isFinishing());
        assertTrue(find.isFinishing());
    }

    @Test
    public void changePasswordFromSettings() {
        login("13900000002");
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.setting_reset_password);
        FindPwdActivity find = start(FindPwdActivity.class, waitForStarted(settings));
        assertEquals("修改密码", text(find.getWindow().getDecorView(), R.id.tv_matter_title));
        type(find, R.id.ed_code, code(find, "13900000002"));
        // The mismatched confirmation (abcdef against abcdeg) is rejected locally, so the toast is
        // checked without waiting.
        passwords(find, "abcdef", "abcdeg");
        click(find, R.id.btn_Login);
        assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
        passwords(find, "abcdef", "abcdef");
        click(find, R.id.btn_Login);
        // Changing the password while logged in only closes this screen. No other screen is
        // started, and the stored login and token stay as they were.
        waitFor(find::isFinishing);
        assertTrue(ShadowToast.showedToast("修改成功！"));
        assertNull(shadowOf(find).getNextStartedActivity());
        assertEquals("abcdef", Backend.users.get("13900000002").password);
        assertEquals("13900000002", stored().getMobile());
        assertEquals(stored().getToken(), IUtil.token);
    }

    @Test
    public void logoutForgetsUser() {
        login("13800000001");
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.btn_exit);
        // Logging out starts the login screen synchronously on the click, so the Intent is read
        // without waiting.
        assertStarted(LoginActivity.class, shadowOf(settings).getNextStartedActivity());
        assertNull(stored());
        assertNull(IUtil.token);
        assertTrue(settings.isFinishing());
    }
}
