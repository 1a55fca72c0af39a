/*
 * Drives the sign-in screens under Robolectric against the stub backend. Each test starts a screen
 * or dialog, types into its fields and taps its controls. It then waits for the request, started
 * activity or finish it expects, and checks the request params, the latest toast and the user
 * HHApplication keeps. WeChat sign-in is staged by filling the static Platform fields before the
 * tap that reads them. The static helpers build backend user JSON and act on views, and
 * MyValmeVoTest imports them too.
 */
package com.valmevo.app.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valmevo.app.BackendTestCase;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.Screens;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.support.util.PasswordEncoder;
import com.valmevo.support.view.dialog.EffectsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import stub.Backend;

/** Sign-in: WeChat, phone and code, the invite code step, and the screens nothing starts. */
public class LoginTest extends BackendTestCase {
    /**
     * Eleven digits starting with 1, which the send-code and bind screens accept; the refusal test
     * contrasts it with a ten-digit number starting with 2 and, in feedback, a ten-digit one
     * starting with 1.
     */
    public static final String TEL = "13812345678";

    /** A user as the backend sends it, enabled and needing no invite code, plus the given fields. */
    public static String user(String more) {
        // The defaults are what later assertions check: userId 7 as getCurrentUserId() and the
        // userId param, token tk7 as the token header. state 0 gives a disabled-account toast, and
        // needInviteCode 0 holds sign-in back for the invite-code screen.
        JSONObject user = JSON.parseObject("{\"userId\":7,\"token\":\"tk7\",\"nick\":\"小王\",\"state\":1,\"needInviteCode\":1}");
        // putAll overwrites base keys, so more can add fields or replace defaults. For example,
        // user("\"state\":0") keeps userId 7 and token tk7 but sets state 0. more must be
        // comma-separated JSON members without surrounding braces.
        user.putAll(JSON.parseObject("{" + more + "}"));
        return user.toJSONString();
    }

    /** Keeps the given user as signed in, as a sign-in would. */
    public static User signIn(String more) {
        // Parses the same JSON the stub backend would send, so the saved User carries token tk7
        // and id 7 unless more overrides them.
        User user = JSON.parseObject(user(more), User.class);
        HHApplication.saveUser(user);
        return user;
    }

    /**
     * Casts to EditText, so id must name an EditText inside root, or the cast fails.
     */
    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Searches only the activity window's decor view, so views in a separate dialog window are not
     * reached this way.
     */
    public static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    /** Taps a view as a user can: shown and enabled. */
    public static void tap(View root, int id) {
        View view = root.findViewById(id);
        // checkedPerformClick throws instead of clicking when the view is not clickable, so a test
        // tapping a hidden or disabled control fails at the tap itself.
        shadowOf(view).checkedPerformClick();
    }

    public static void tap(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    public static String toast() {
        // Only the most recent toast is read, so each check must come before the next action that
        // could show another.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the request and returns it. */
    public Backend.Request request(String path) {
        // Polls until the stub has recorded a request to path, then returns the newest one if
        // several were sent.
        await(() -> backend.last(path) != null);
        return backend.last(path);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() moves the activity through create, start and resume and makes it visible, so the
        // returned activity is ready for taps.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Marks the WeChat client installed and fills the authorised account before tapping, because
     * the sign-in reads them on the tap. unionid and userID come back as the openid and ghOpenId
     * params, and gender 1 as sex 男.
     */
    private void signInWithWechat(LoginActivity login) {
        Platform.installed.add(Wechat.NAME);
        Platform.account.put("unionid", "u-1");
        Platform.account.put("userID", "o-1");
        Platform.account.put("nickname", "小王");
        Platform.account.put("gender", "1");
        Platform.account.put("icon", "res://com.valmevo.app/2130903055");
        tap(login, R.id.ll_wechat_login);
    }

    @Test
    public void wechatSignInKeepsTheUserTellsTheMyTabAndSendsTheTokenAfterwards() throws Exception {
        // Loads the sample replies before MainActivity is built, so its start-up requests have
        // answers.
        backend.load(new File("stubs/sample"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_my_valmevo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // main is paused here, yet its My tab must already show the new nick at the nick check.
        // Only the resume at the end is expected to send getUserInfo with the new token.
        main.pause();

        backend.answer("user/userWechatLogin", user(""));
        LoginActivity login = start(LoginActivity.class, null);
        signInWithWechat(login);
        // Finishing marks a completed sign-in; every check after this reads what that completion
        // left.
        await(login::isFinishing);

        Backend.Request r = backend.last("user/userWechatLogin");
        assertEquals("u-1", r.params.get("openid"));
        assertEquals("o-1", r.params.get("ghOpenId"));
        assertEquals("男", r.params.get("sex"));
        assertEquals("tk7", HHApplication.getCurrentUser().getToken());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("小王", ((TextView) main.get().findViewById(R.id.tv_nick_name)).getText().toString());

        main.resume();
        // After resume, the My tab asks for user info with the token the sign-in saved.
        assertEquals("tk7", request("user/oauth/getUserInfo").headers.get("token"));
    }

    @Test
    public void wechatSignInFailsWithoutClientOnCancelAndWithoutUnionid() {
        // No Platform setup yet: the first tap finds no client, the second is cancelled, and the
        // third completes with an account lacking unionid.
        LoginActivity login = start(LoginActivity.class, null);
        View entry = login.findViewById(R.id.ll_wechat_login);
        tap(login, R.id.ll_wechat_login);
        await(entry::isEnabled);
        assertEquals("您的手机未安装微信客户端", toast());

        Platform.installed.add(Wechat.NAME);
        Platform.outcome = "cancel";
        tap(login, R.id.ll_wechat_login);
        await(entry::isEnabled);
        assertEquals(login.getString(R.string.auth_cancel), toast());

        Platform.outcome = "complete";
        tap(login, R.id.ll_wechat_login);
        // With the outcome complete but no unionid in the account, sign-in stops with a toast; the
        // empty request list shows none of the three attempts reached the backend.
        await(() -> "微信授权失败".equals(toast()));
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void userNeedingAnInviteCodeGivesItBeforeSignInCompletes() {
        // needInviteCode 0 is the case that sends the user to the invite-code screen before
        // sign-in completes.
        backend.answer("user/userWechatLogin", user("\"needInviteCode\":0"));
        LoginActivity login = start(LoginActivity.class, null);
        signInWithWechat(login);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Nothing is saved while the invite code is outstanding.
        assertNull(HHApplication.getCurrentUser());

        Activity invite = Screens.followNext(login);
        type(invite, R.id.edt_invite_code, "ABC123");
        backend.answer("user/userBindInviteCode", user(""));
        tap(invite, R.id.btn_login);
        await(invite::isFinishing);
        // Binding the code finishes both the invite screen and the login screen, and login's
        // result is OK.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Backend.Request r = backend.last("user/userBindInviteCode");
        // userId 7 comes from the user() defaults in the WeChat reply, carried over to the bind
        // request.
        assertEquals("7", r.params.get("userId"));
        assertEquals("ABC123", r.params.get("inviteCode"));
        assertEquals(7, HHApplication.getCurrentUserId());
    }

    @Test
    public void phoneSignInSendsTheCodeCountsDownAndSignsIn() {
        TelLoginActivity tel = start(TelLoginActivity.class, null);
        TextView send = tel.findViewById(R.id.tv_send_code);
        backend.answer("user/getCode", "\"o-1\"");
        // Spaces are typed around the number on purpose; the tel param checked below is the bare
        // number.
        type(tel, R.id.edt_tel, " " + TEL + " ");
        tap(tel, R.id.tv_send_code);
        await(() -> !send.isEnabled());
        assertEquals(TEL, backend.last("user/getCode").params.get("tel"));
        // Phone sign-in asks for code type 2, while the WeChat bind screen later asks for type 1.
        assertEquals("2", backend.last("user/getCode").params.get("type"));
        // After 1.5 s of looper time the label starts with 重新发送（5, a count in the fifties. After
        // another 60 s the button is enabled again with the plain label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(send.getText().toString().startsWith("重新发送（5"));

        backend.answer("user/userTelLogin", user(""));
        type(tel, R.id.edt_ver_code, "1234");
        tap(tel, R.id.btn_do_action);
        await(tel::isFinishing);
        assertEquals("1234", backend.last("user/userTelLogin").params.get("code"));
        assertEquals("tk7", HHApplication.getToken());

        // Runs the looper past the whole countdown, even though the screen has already finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("重新发送", send.getText().toString());
    }

    @Test
    public void phoneSignInRefusesBadPhonesUnboundNumbersErrorsAndDisabledAccounts() {
        // Refusals are checked in order: no phone, a wrong phone, then a code with that wrong
        // phone. All are refused locally, so the backend sees no request.
        TelLoginActivity tel = start(TelLoginActivity.class, null);
        tap(tel, R.id.tv_send_code);
        assertEquals("请输入手机号", toast());
        // Ten digits starting with 2, refused by the send-code check.
        type(tel, R.id.edt_tel, "2381234567");
        tap(tel, R.id.tv_send_code);
        assertEquals("请输入正确的手机号码", toast());
        assertFalse(tel.findViewById(R.id.btn_do_action).isEnabled());
        type(tel, R.id.edt_ver_code, "1234");
        tap(tel, R.id.btn_do_action);
        assertEquals("手机号码格式不正确", toast());
        assertTrue(backend.requests().isEmpty());

        type(tel, R.id.edt_tel, TEL);
        // This reply leads to an EffectsDialog while the send button stays enabled; the dialog is
        // kept to test its second button at the end.
        backend.answer("user/getCode", "\"\"");
        tap(tel, R.id.tv_send_code);
        await(() -> ShadowDialog.getLatestDialog() instanceof EffectsDialog);
        Dialog unbound = ShadowDialog.getLatestDialog();
        assertTrue(tel.findViewById(R.id.tv_send_code).isEnabled());

        // backend.error makes the stub fail this path with status 500 and the message, which the
        // screen shows as its toast.
        backend.error("user/userTelLogin", 500, "验证码错误");
        tap(tel, R.id.btn_do_action);
        await(() -> "验证码错误".equals(toast()));
        // state 0 in a successful reply is refused with the disabled-account toast, and no user is
        // saved.
        backend.answer("user/userTelLogin", user("\"state\":0"));
        tap(tel, R.id.btn_do_action);
        await(() -> "您的账号已被禁用".equals(toast()));
        assertNull(HHApplication.getCurrentUser());

        // The unbound-number dialog from earlier is still usable, and its second button finishes
        // the phone screen.
        unbound.findViewById(R.id.support_dialog_button2).performClick();
        assertTrue(tel.isFinishing());
    }

    @Test
    public void loginDialogSignsInByCodeAndByWechatThenBindsAPhoneToANewWechatUser() throws Exception {
        backend.load(new File("stubs/sample"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginDialogFragment dialog = LoginDialogFragment.newInstance();
        dialog.show(main.getSupportFragmentManager(), "login");
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();
        // The dialog's send-code goes to sms/verCode, not to the user/getCode path the phone
        // screen uses.
        backend.answer("sms/verCode", "\"5678\"");
        type(root, R.id.edt_tel, TEL);
        tap(root, R.id.tv_send_code);
        await(() -> !root.findViewById(R.id.tv_send_code).isEnabled());
        type(root, R.id.edt_ver_code, "5678");
        // The dialog takes an invite code with phone sign-in and sends it as the inviteCode param.
        type(root, R.id.edt_invite_code, "ABC123");
        backend.answer("user/userTelLogin", user(""));
        tap(root, R.id.btn_do_action);
        await(() -> HHApplication.isLoggedIn());
        assertEquals("ABC123", backend.last("user/userTelLogin").params.get("inviteCode"));
        // Idling lets the dismissal run before the dialog is checked as removed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());

        // Saving null signs out, so a second dialog can be shown for the WeChat path.
        HHApplication.saveUser(null);
        dialog = LoginDialogFragment.newInstance();
        dialog.show(main.getSupportFragmentManager(), "login");
        shadowOf(Looper.getMainLooper()).idle();
        // A null WeChat reply is the new-user case: the app starts BindWeChatActivity instead of
        // signing in.
        backend.answer("user/userWechatLogin", "null");
        Platform.installed.add(Wechat.NAME);
        Platform.account.put("unionid", "u-1");
        tap(dialog.getView(), R.id.tv_login_wechat);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("u-1", backend.last("user/userWechatLogin").params.get("openid"));

        Activity bind = Screens.followNext(main);
        assertEquals(BindWeChatActivity.class, bind.getClass());
        // The bind screen shows the invite-code row, and its code is sent as inviteCode with
        // userBindTel.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_invite_code).getVisibility());
        backend.answer("user/getCode", "\"o-1\"");
        type(bind, R.id.edt_tel, TEL);
        tap(bind, R.id.tv_send_code);
        await(() -> backend.last("user/getCode") != null);
        assertEquals("1", backend.last("user/getCode").params.get("type"));
        type(bind, R.id.edt_ver_code, "1234");
        type(bind, R.id.edt_invite_code, "ABC123");
        backend.answer("user/userBindTel", user(""));
        tap(bind, R.id.btn_do_action);
        await(bind::isFinishing);
        Backend.Request r = backend.last("user/userBindTel");
        assertEquals(TEL, r.params.get("tel"));
        assertEquals("ABC123", r.params.get("inviteCode"));
        assertTrue(HHApplication.isLoggedIn());
    }

    @Test
    public void passwordSignInSendsTheEncodedPasswordAndRefusesBadLengths() {
        PasswordLoginActivity pwd = start(PasswordLoginActivity.class, null);
        type(pwd, R.id.edt_tel, TEL);
        // 5 and 17 characters lie just outside the 6-to-16 range, and both give the same toast.
        type(pwd, R.id.edt_pwd, "12345");
        tap(pwd, R.id.btn_login);
        assertEquals("密码格式必须为6-16位字符", toast());
        type(pwd, R.id.edt_pwd, "12345678901234567");
        tap(pwd, R.id.btn_login);
        assertEquals("密码格式必须为6-16位字符", toast());

        backend.answer("user/pwdLogin", user(""));
        type(pwd, R.id.edt_pwd, "secret1");
        tap(pwd, R.id.btn_login);
        await(pwd::isFinishing);
        // The pwd param equals PasswordEncoder.encode of the typed text, not the typed text
        // itself.
        assertEquals(PasswordEncoder.encode("secret1"), backend.last("user/pwdLogin").params.get("pwd"));
        assertTrue(HHApplication.isLoggedIn());

        // A fresh password screen is started to reach the reset screen through the forgot-password
        // link.
        pwd = start(PasswordLoginActivity.class, null);
        tap(pwd, R.id.tv_forget_pwd);
        Activity reset = Screens.followNext(pwd);
        backend.answer("sms/verCode", "\"5678\"");
        type(reset, R.id.edt_tel, TEL);
        tap(reset, R.id.tv_send_code);
        await(() -> backend.last("sms/verCode") != null);
        type(reset, R.id.edt_ver_code, "5678");
        type(reset, R.id.edt_pwd, "secret2");
        // The reset screen posts to user/userTelLogin with verCode and the encoded pwd. It fails
        // first with the error toast, then succeeds, saving token tk8.
        backend.error("user/userTelLogin", 500, "验证码已过期");
        tap(reset, R.id.btn_login);
        await(() -> "验证码已过期".equals(toast()));
        backend.answer("user/userTelLogin", user("\"token\":\"tk8\""));
        tap(reset, R.id.btn_login);
        await(() -> "tk8".equals(HHApplication.getToken()));
        Backend.Request r = backend.last("user/userTelLogin");
        assertEquals("5678", r.params.get("verCode"));
        assertEquals(PasswordEncoder.encode("secret2"), r.params.get("pwd"));
    }
}
