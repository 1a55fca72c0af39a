/*
 * Robolectric tests that drive the profile and account security screens against the stub backend
 * and check what reaches it. Each test signs a user in, starts a screen, types into its fields and
 * taps its buttons. It then checks the requests the backend received, the toasts, the stored
 * current user and the screen started next. A reply is always registered with answer, error or raw
 * before the tap that sends its request, because the screens send in the background and the test
 * only waits afterwards with await or follow. MediaStand answers media store lookups so camera and
 * gallery results can point at real temporary files.
 */
package com.valmevo.app.ui.activity.my.setting;

import static com.valmevo.app.ui.activity.my.LoginTest.TEL;
import static com.valmevo.app.ui.activity.my.LoginTest.signIn;
import static com.valmevo.app.ui.activity.my.LoginTest.start;
import static com.valmevo.app.ui.activity.my.LoginTest.tap;
import static com.valmevo.app.ui.activity.my.LoginTest.toast;
import static com.valmevo.app.ui.activity.my.LoginTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import com.valmevo.app.BackendTestCase;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.Screens;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.activity.my.BindTelActivity;
import com.valmevo.app.ui.common.HHUploadManager;
import com.valmevo.support.util.PasswordEncoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import stub.Backend;

/** Profile, the account security hub, phone, password, Alipay account and real name. */
public class AccountSettingsTest extends BackendTestCase {

    /** The device's media store, as far as the camera (a scanned file's uri) and the gallery (a picked image's path) need it. */
    public static class MediaStand extends ContentProvider {
        /**
         * Path put in the single row of every query; the test sets it before delivering a gallery
         * result, and it is static so the provider instance Robolectric creates reads the same
         * value.
         */
        static String picked;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready; it keeps no state to set up.
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection but the row holds one value, so it is built
            // for a one-column lookup such as the data column of a picked image.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picked});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // This and the remaining overrides do nothing: no type, no insert, and zero rows
            // deleted or updated.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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
    }

    private static String text(Activity a, int id) {
        // The view under id must be a TextView, otherwise the cast throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String next(Activity a) {
        // getNextStartedActivity takes the intent off the shadow's queue, so two calls in a row
        // report two different starts, and with none queued the call fails on null.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Asks for the code on the screen and waits until the backend sent it. */
    private void sendCode(Activity a, String code) {
        // The code is wrapped in quotes because the reply body is read as JSON, so it arrives as a
        // string.
        backend.answer("sms/verCode", "\"" + code + "\"");
        tap(a, R.id.tv_send_code);
        // The send button turning disabled is taken as the sign that the backend replied and the
        // countdown began.
        await(() -> !a.findViewById(R.id.tv_send_code).isEnabled());
    }

    /** Waits for the screen to start the next one, and starts it. */
    private static Activity follow(Activity a) {
        // peek leaves the intent queued so Screens.followNext can still take and start it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return Screens.followNext(a);
    }

    @Test
    public void avatarFromTheCameraOrTheGalleryIsUploadedToQiniuAndSaved() throws Exception {
        // The old header picture's last segment is what the upload token request must send as
        // oldFileName.
        signIn("\"headerPic\":\"res://com.valmevo.app/2130903055\"");
        Robolectric.setupContentProvider(MediaStand.class, MediaStore.AUTHORITY);
        // Uploads go to the stub backend, whose root path "" receives the file.
        HHUploadManager.upHost = backend.url();
        // The upload token is "ak:sign:" followed by a URL-safe Base64 JSON policy, built here so
        // the test can compare the token the upload sends.
        String policy = Base64.getUrlEncoder().encodeToString("{\"scope\":\"pics\",\"deadline\":2000000000}".getBytes(StandardCharsets.UTF_8));
        backend.answer("app/oauth/uploadToken", "{\"uploadToken\":\"ak:sign:" + policy + "\",\"accessLink\":\"" + backend.url() + "\"}");
        // The root path answers every upload with 200, so the first upload succeeds.
        backend.raw("", 200, "{\"key\":\"k\"}");
        backend.answer("user/oauth/updateUserInfo", "null");
        ActivityController<PersonSettingActivity> shown = Robolectric.buildActivity(PersonSettingActivity.class).setup();
        tap(shown.get(), R.id.rl_header_pic);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        // The camera request is kept so its intent can be handed back as the result after the
        // screen is rebuilt.
        ShadowActivity.IntentForResult camera = shadowOf(shown.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        byte[] photo = "a photo".getBytes(StandardCharsets.UTF_8);
        // The photo is written to PickPicDialog.picPath, the file the camera was asked to fill,
        // before any result is delivered.
        Files.write(new File(PickPicDialog.picPath).toPath(), photo);
        // Android may destroy the screen while the camera is open, and create it again for the result
        Bundle state = new Bundle();
        // Saving state, destroying and rebuilding from the same bundle checks that the screen
        // still finds the photo and handles the result after being recreated.
        shown.pause().stop().saveInstanceState(state).destroy();
        ActivityController<PersonSettingActivity> again = Robolectric.buildActivity(PersonSettingActivity.class)
                .create(state).start().restoreInstanceState(state).postCreate(state);
        PersonSettingActivity person = again.get();
        // The result reaches the new instance before resume, in the order Android uses when
        // returning from the camera.
        shadowOf(person).receiveResult(camera.intent, Activity.RESULT_OK, null);
        again.resume().visible();
        await(() -> "头像修改成功".equals(toast()));

        String key = backend.last("app/oauth/uploadToken").params.get("fileName");
        // The key names user 7 and a run of digits, and ends in _headerpic.png.
        assertTrue(key.matches("img_user_7_\\d+_headerpic.png"));
        assertEquals("2130903055", backend.last("app/oauth/uploadToken").params.get("oldFileName"));
        // The upload is the last request on the root path; it carries the file bytes, the key and
        // the token.
        Backend.Request upload = backend.last("");
        assertArrayEquals(photo, upload.files.get("file"));
        assertEquals(key, upload.params.get("key"));
        assertEquals("ak:sign:" + policy, upload.params.get("token"));
        // The stored picture address is the token reply's accessLink followed by the key.
        assertEquals(backend.url() + key, backend.last("user/oauth/updateUserInfo").params.get("headerPic"));
        assertEquals(backend.url() + key, HHApplication.getCurrentUser().getHeaderPic());

        // A 401 from the upload makes it fail; the two checks below show the earlier address is
        // neither sent again nor replaced on the user.
        backend.raw("", 401, "{\"error\":\"expired token\"}");
        tap(person, R.id.rl_header_pic);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        Files.write(new File(PickPicDialog.picPath).toPath(), photo);
        shadowOf(person).receiveResult(shadowOf(person).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        await(() -> "头像上传失败".equals(toast()));
        assertEquals(backend.url() + key, backend.last("user/oauth/updateUserInfo").params.get("headerPic"));
        assertEquals(backend.url() + key, HHApplication.getCurrentUser().getHeaderPic());

        backend.raw("", 200, "{\"key\":\"k\"}");
        // The failed upload's key is kept so the wait below can tell when a new upload has
        // arrived.
        String failed = backend.last("").params.get("key");
        tap(person, R.id.rl_header_pic);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(person).getNextStartedActivityForResult();
        // The gallery replies with a content uri, which the screen turns into this path through
        // MediaStand.query.
        MediaStand.picked = File.createTempFile("picked", ".png").getPath();
        Files.write(new File(MediaStand.picked).toPath(), "a picture".getBytes(StandardCharsets.UTF_8));
        shadowOf(person).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/5")));
        await(() -> !backend.last("").params.get("key").equals(failed));
        assertEquals("a picture", new String(backend.last("").files.get("file"), StandardCharsets.UTF_8));

        // a file manager answers with the file's own uri
        await(() -> "头像修改成功".equals(toast()) && !ShadowDialog.getLatestDialog().isShowing());
        tap(person, R.id.rl_header_pic);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        File file = File.createTempFile("file", ".png");
        Files.write(file.toPath(), "a file".getBytes(StandardCharsets.UTF_8));
        // A file uri needs no media store lookup, so the screen must read the file it points to.
        shadowOf(person).receiveResult(shadowOf(person).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        await(() -> "a file".equals(new String(backend.last("").files.get("file"), StandardCharsets.UTF_8)));
    }

    @Test
    public void nicknameIsSavedWithinItsByteLimits() {
        // The first nickname check expects the name the signed-in user already has.
        signIn("");
        PersonSettingActivity person = start(PersonSettingActivity.class, null);
        tap(person, R.id.ll_nick);
        Activity nick = Screens.followNext(person);
        assertEquals("小王", text(nick, R.id.edt_nick));
        // The limit counts units rather than characters: "abc" is 3, the 31-character string is
        // over 30, and "王a" is refused while "王二" is saved, consistent with a Chinese character
        // counting as 2, giving 3 and 4.
        for (String tooShortOrLong : new String[]{"abc", "王a", "abcdefghijabcdefghijabcdefghij1"}) {
            type(nick, R.id.edt_nick, tooShortOrLong);
            tap(nick, R.id.ab_tv_right);
            assertEquals("昵称长度为4-30个字符", toast());
        }
        // A single space gets the empty-name message rather than the length one.
        type(nick, R.id.edt_nick, " ");
        tap(nick, R.id.ab_tv_right);
        assertEquals("请输入昵称", toast());
        // None of the refused inputs reached the backend.
        assertTrue(backend.requests().isEmpty());

        backend.answer("user/oauth/updateUserInfo", "null");
        type(nick, R.id.edt_nick, "王二");
        tap(nick, R.id.ab_tv_right);
        // The screen closes only after the save reply, so the request and the stored user can be
        // checked after this wait.
        await(nick::isFinishing);
        assertEquals("王二", backend.last("user/oauth/updateUserInfo").params.get("nick"));
        assertEquals("王二", HHApplication.getCurrentUser().getNick());
    }

    @Test
    public void securityHubShowsTheAccountStateAndOpensEachRow() {
        // The user has a phone and an Alipay account but no password and no real name.
        signIn("\"tel\":\"" + TEL + "\",\"alipay\":\"alice@example.com\"");
        AccountSecurityActivity hub = start(AccountSecurityActivity.class, null);
        assertEquals("未设置", text(hub, R.id.tv_set_pwd));
        // The phone shows its first three and last four digits with four stars between.
        assertEquals("138****5678", text(hub, R.id.tv_set_tel));
        // The 17-character account keeps its first 3 and last 4 characters and masks the other 10.
        assertEquals("ali**********.com", text(hub, R.id.tv_withdraw_account));
        assertEquals("未认证", text(hub, R.id.tv_real_name));
        tap(hub, R.id.ll_set_pwd);
        assertEquals(SetPasswordActivity.class.getName(), next(hub));
        tap(hub, R.id.ll_set_tel);
        assertEquals(SetTelActivity1.class.getName(), next(hub));
        tap(hub, R.id.ll_real_name);
        assertEquals(RealNameCertificationVerifiedCodeActivity.class.getName(), next(hub));
        // Opening the real-name row also closes the hub.
        assertTrue(hub.isFinishing());

        // Signing in again replaces the user with one that has a password and a real name, and the
        // hub is started afresh to read it.
        signIn("\"tel\":\"" + TEL + "\",\"pwd\":\"x\",\"realName\":\"张三丰\"");
        hub = start(AccountSecurityActivity.class, null);
        assertEquals("修改", text(hub, R.id.tv_set_pwd));
        // Only the last character of the real name is shown.
        assertEquals("已认证(**丰)", text(hub, R.id.tv_real_name));
        // A certified user cannot open real-name certification again.
        assertFalse(hub.findViewById(R.id.ll_real_name).isEnabled());
        tap(hub, R.id.ll_withdraw_account);
        // With no Alipay account stored, the withdraw row starts at the code check.
        assertEquals(BindAliPayVerifiedCodeActivity.class.getName(), next(hub));
    }

    @Test
    public void phoneIsBoundWithACodeAndTheDoneScreenShowsIt() {
        signIn("");
        BindTelActivity bind = start(BindTelActivity.class, null);
        type(bind, R.id.edt_tel, TEL);
        sendCode(bind, "1234");
        assertEquals(TEL, backend.last("sms/verCode").params.get("tel"));
        type(bind, R.id.edt_ver_code, "1234");
        backend.answer("user/oauth/updateUserInfo", "null");
        tap(bind, R.id.btn_do_action);
        Activity done = follow(bind);
        // The code goes out with the profile update rather than in a separate check.
        assertEquals("1234", backend.last("user/oauth/updateUserInfo").params.get("verCode"));
        assertEquals(TEL, HHApplication.getCurrentUser().getTel());
        // The bind screen closes and leaves the done screen in its place.
        assertTrue(bind.isFinishing());
        assertEquals("当前绑定手机号:138****5678", text(done, R.id.tv_tip));
        assertEquals(bind.getString(R.string.title_set_tel), text(done, R.id.ab_tv_title));
        assertEquals("返回我的货好", text(done, R.id.btn_back_myhuohao));
    }

    @Test
    public void bindingForACallerReturnsItsResultAndBadPhonesAndErrorsAreRefused() {
        signIn("");
        // The "back" extra makes the screen return a result to its caller instead of opening the
        // done screen.
        BindTelActivity bind = start(BindTelActivity.class, new Intent().putExtra("back", true));
        // A six-digit number is refused both when asking for a code and when submitting.
        type(bind, R.id.edt_tel, "138123");
        tap(bind, R.id.tv_send_code);
        assertEquals("请输入正确的手机号码", toast());
        type(bind, R.id.edt_ver_code, "1234");
        tap(bind, R.id.btn_do_action);
        assertEquals("请输入正确的手机号码", toast());
        // Neither refusal sent anything to the backend.
        assertTrue(backend.requests().isEmpty());

        type(bind, R.id.edt_tel, TEL);
        // The backend's error message is shown as the toast, and the phone is not stored on the
        // user.
        backend.error("user/oauth/updateUserInfo", 400, "验证码已过期");
        tap(bind, R.id.btn_do_action);
        await(() -> "验证码已过期".equals(toast()));
        assertNull(HHApplication.getCurrentUser().getTel());
        backend.answer("user/oauth/updateUserInfo", "null");
        tap(bind, R.id.btn_do_action);
        await(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // With a caller waiting, success finishes with RESULT_OK and starts no other screen.
        assertNull(shadowOf(bind).getNextStartedActivity());
    }

    @Test
    public void phoneIsChangedAfterTheServerAcceptsTheOldNumbersCode() {
        signIn("\"tel\":\"" + TEL + "\"");
        SetTelActivity1 first = start(SetTelActivity1.class, null);
        assertEquals("已绑定手机号 138****5678", text(first, R.id.tv_tel));
        sendCode(first, "4321");
        assertEquals(TEL, backend.last("sms/verCode").params.get("tel"));
        type(first, R.id.edt_ver_code, "1111");
        tap(first, R.id.btn_next);
        // A code that differs from the one sent is refused at once, with no wait.
        assertEquals("验证码输入不正确", toast());
        type(first, R.id.edt_ver_code, "4321");
        // Even a matching code waits for the server; its error keeps the user on the first step.
        backend.error("user/verifiedCode", 500, "验证码已过期");
        tap(first, R.id.btn_next);
        await(() -> "验证码已过期".equals(toast()));
        assertFalse(first.isFinishing());
        backend.answer("user/verifiedCode", "null");
        tap(first, R.id.btn_next);

        Activity second = follow(first);
        // The server check carries the old number and the code sent to it.
        assertEquals(TEL, backend.last("user/verifiedCode").params.get("tel"));
        assertEquals("4321", backend.last("user/verifiedCode").params.get("verCode"));
        type(second, R.id.edt_tel, "13900001111");
        // The new number gets its own code.
        sendCode(second, "8765");
        assertEquals("13900001111", backend.last("sms/verCode").params.get("tel"));
        type(second, R.id.edt_ver_code, "8765");
        backend.answer("user/oauth/updateUserInfo", "null");
        tap(second, R.id.btn_do_action);
        Activity done = follow(second);
        assertEquals("13900001111", backend.last("user/oauth/updateUserInfo").params.get("tel"));
        assertEquals("13900001111", HHApplication.getCurrentUser().getTel());
        // The done screen masks the new number as well.
        assertEquals("当前绑定手机号:139****1111", text(done, R.id.tv_tip));
    }

    @Test
    public void passwordIsSetWithACodeAndSentEncoded() {
        signIn("\"tel\":\"" + TEL + "\"");
        SetPasswordActivity set = start(SetPasswordActivity.class, null);
        sendCode(set, "1234");
        assertEquals(TEL, backend.last("sms/verCode").params.get("tel"));
        type(set, R.id.edt_ver_code, "1234");
        // Five characters are under the six-character minimum.
        type(set, R.id.edt_pwd, "12345");
        tap(set, R.id.btn_submit);
        assertEquals("密码格式必须为6-16位字符", toast());

        backend.answer("user/oauth/modifyPwd", "null");
        type(set, R.id.edt_pwd, "secret1");
        tap(set, R.id.btn_submit);
        await(set::isFinishing);
        Backend.Request r = backend.last("user/oauth/modifyPwd");
        assertEquals(TEL, r.params.get("tel"));
        assertEquals("1234", r.params.get("verCode"));
        // The password is sent and stored on the user only in its encoded form.
        assertEquals(PasswordEncoder.encode("secret1"), r.params.get("pwd"));
        assertEquals(PasswordEncoder.encode("secret1"), HHApplication.getCurrentUser().getPwd());
    }

    /** Fills the real name form and submits it. */
    private void certify(Activity form) {
        type(form, R.id.edt_real_name, "张三丰");
        // An 18-character ID number ending in X.
        type(form, R.id.edt_id_num, "11010519491231002X");
        // Registered before the tap, since the tap sends the certification request.
        backend.answer("user/verified", "null");
        tap(form, R.id.btn_submit);
    }

    @Test
    public void alipayAccountIsBoundAfterTheCodeAndARealNameDetour() {
        signIn("\"tel\":\"" + TEL + "\"");
        BindAliPayVerifiedCodeActivity code = start(BindAliPayVerifiedCodeActivity.class, null);
        sendCode(code, "1234");
        type(code, R.id.edt_ver_code, "1234");
        backend.answer("user/verifiedCode", "null");
        tap(code, R.id.btn_submit);
        // A user with no real name is sent to the certification notice after the code check.
        Activity detour = follow(code);
        assertEquals(TEL, backend.last("user/verifiedCode").params.get("tel"));
        assertEquals(RealNameVerifiedActivity.class, detour.getClass());
        tap(detour, R.id.btn_back_myhuohao);

        Activity form = Screens.followNext(detour);
        certify(form);
        Activity certified = follow(form);
        assertEquals("11010519491231002X", backend.last("user/verified").params.get("idCard"));
        // After certifying on this path the done screen's button offers to continue with the
        // account instead of going back.
        assertEquals("继续绑定提现账户", text(certified, R.id.btn_back_myhuohao));
        tap(certified, R.id.btn_back_myhuohao);

        Activity account = Screens.followNext(certified);
        type(account, R.id.edt_alipay, "alice@example.com");
        type(account, R.id.edt_name, "张三丰");
        backend.answer("user/setWithDrawInfo", "null");
        tap(account, R.id.btn_submit);
        Activity done = follow(account);
        assertEquals("alice@example.com", backend.last("user/setWithDrawInfo").params.get("alipay"));
        assertEquals("张三丰", backend.last("user/setWithDrawInfo").params.get("alipayName"));
        User user = HHApplication.getCurrentUser();
        assertEquals("alice@example.com", user.getAlipay());
        assertEquals("张三丰", user.getRealName());
        // The done screen joins the masked account and the masked name.
        assertEquals("提现账户：ali**********.com **丰", text(done, R.id.tv_tip));
    }

    @Test
    public void aCertifiedUserGoesStraightToTheAccountAndAWrongCodeIsRefused() {
        signIn("\"tel\":\"" + TEL + "\",\"realName\":\"张三丰\"");
        BindAliPayVerifiedCodeActivity code = start(BindAliPayVerifiedCodeActivity.class, null);
        // No code is requested first; only the server decides whether the typed code is right.
        type(code, R.id.edt_ver_code, "1111");
        backend.error("user/verifiedCode", 500, "验证码错误");
        tap(code, R.id.btn_submit);
        await(() -> "验证码错误".equals(toast()));
        assertFalse(code.isFinishing());
        backend.answer("user/verifiedCode", "null");
        tap(code, R.id.btn_submit);
        // With a real name already stored, the code check leads straight to the account form.
        assertEquals(BindAliPayWithAccountActivity.class, follow(code).getClass());
    }

    @Test
    public void olderAlipayScreenChecksTheCodeThenSendsTheAccount() {
        signIn("\"tel\":\"" + TEL + "\"");
        BindAliPayActivity old = start(BindAliPayActivity.class, null);
        sendCode(old, "1234");
        type(old, R.id.edt_alipay, "alice@example.com");
        type(old, R.id.edt_name, "张三丰");
        type(old, R.id.edt_ver_code, "1234");
        // Both replies are registered because one submit checks the code and then sends the
        // account.
        backend.answer("user/verifiedCode", "null");
        backend.answer("user/setWithDrawInfo", "null");
        tap(old, R.id.btn_submit);
        Activity done = follow(old);
        assertEquals("1234", backend.last("user/verifiedCode").params.get("verCode"));
        assertEquals("alice@example.com", backend.last("user/setWithDrawInfo").params.get("alipay"));
        assertEquals("alice@example.com", HHApplication.getCurrentUser().getAlipay());
        assertEquals(DoOkActivity.class, done.getClass());
    }

    @Test
    public void realNameIsCertifiedAfterTheCodeAndBadIdNumbersAreRefused() {
        signIn("\"tel\":\"" + TEL + "\"");
        RealNameCertificationVerifiedCodeActivity code = start(RealNameCertificationVerifiedCodeActivity.class, null);
        sendCode(code, "1234");
        type(code, R.id.edt_ver_code, "1234");
        backend.answer("user/verifiedCode", "null");
        tap(code, R.id.btn_submit);
        Activity form = follow(code);
        assertEquals(AccountRealNameCertificationActivity.class, form.getClass());

        type(form, R.id.edt_real_name, "张三丰");
        // Sixteen digits are refused without any request.
        type(form, R.id.edt_id_num, "1101051949123100");
        tap(form, R.id.btn_submit);
        assertEquals("请输入正确的身份证号码", toast());
        certify(form);
        Activity done = follow(form);
        assertEquals("张三丰", backend.last("user/verified").params.get("realName"));
        assertEquals("张三丰", HHApplication.getCurrentUser().getRealName());
        // The 18-character ID keeps its first 3 and last 4 characters with 11 stars, and the name
        // keeps only its last character.
        assertEquals("实名信息：110***********002X  **丰", text(done, R.id.tv_tip));
        assertEquals("返回我的货好", text(done, R.id.btn_back_myhuohao));
    }

    @Test
    public void olderRealNameScreenChecksTheCodeThenSendsTheName() {
        signIn("\"tel\":\"" + TEL + "\"");
        RealNameCertificationActivity old = start(RealNameCertificationActivity.class, null);
        sendCode(old, "1234");
        type(old, R.id.edt_ver_code, "1234");
        // The code check reply is registered before certify, which types the form and taps submit.
        backend.answer("user/verifiedCode", "null");
        certify(old);
        Activity done = follow(old);
        assertEquals("1234", backend.last("user/verifiedCode").params.get("verCode"));
        assertEquals("张三丰", backend.last("user/verified").params.get("realName"));
        assertEquals("张三丰", HHApplication.getCurrentUser().getRealName());
        assertEquals(DoOkActivity.class, done.getClass());
    }
}
