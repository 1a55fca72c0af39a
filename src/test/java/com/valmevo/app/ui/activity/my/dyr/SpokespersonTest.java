/*
 * Drives the spokesperson flows through Robolectric against the scripted backend. login stores a
 * user with a chosen spoke type and phone in HHApplication. Each test then builds
 * DYRIntroH5Activity or BeDYRActivity, clicks the apply button, and checks three things: which
 * screen was started, which confirm dialog appeared, and what user/oauth/updateUserSpokeInfo
 * received. Every backend answer is scripted before the tap that triggers the call.
 */
package com.valmevo.app.ui.activity.my.dyr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valmevo.app.BackendTestCase;
import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.activity.my.BindTelActivity;
import com.valmevo.app.ui.activity.my.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Becoming a spokesperson: the intro screen's button by spoke type, and the older form. */
public class SpokespersonTest extends BackendTestCase {

    /**
     * Saves a logged-in user with userId 7 and token t7. spokeType picks the branch the intro
     * button takes: the tests use 0, 1 and 2, and leave the user unsaved for -1. A null tel means
     * no bound phone.
     */
    static User login(int spokeType, String tel) {
        User user = new User();
        user.setUserId(7);
        user.setToken("t7");
        user.setTel(tel);
        user.setSpokeType(spokeType);
        HHApplication.saveUser(user);
        return user;
    }

    /** Clicks button 1 (left) or 2 (right) of the confirm dialog on top and returns its message. */
    static String answerDialog(int button) {
        // The message is read before the click, so it is still available if the click dismisses
        // the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.support_dialog_message)).getText().toString();
        dialog.findViewById(button == 1 ? R.id.support_dialog_button1 : R.id.support_dialog_button2).performClick();
        return message;
    }

    private static DYRIntroH5Activity intro() {
        // setup() runs create, start and resume, so the page URL and the bottom bar are already
        // decided when this returns.
        return Robolectric.buildActivity(DYRIntroH5Activity.class, new Intent()).setup().get();
    }

    @Test
    public void aSpokespersonWithAPhoneAppliesAndIsLedToTheQrCode() {
        login(1, "13800000000");
        // Scripted before the activity is built, so the tap below finds a reply waiting.
        backend.answer("user/oauth/updateUserSpokeInfo", "null");
        DYRIntroH5Activity intro = intro();
        // realWebView gives the underlying WebView, whose shadow reports the URL that was loaded.
        WebView page = intro.hhWebView.realWebView();
        assertEquals(H5Navigator.dyrTeachUrl, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, intro.llBottom.getVisibility());

        intro.btnBeDyr.performClick();
        // The application goes out asynchronously. Waiting for both the request and the hidden bar
        // keeps the asserts below from racing it.
        await(() -> backend.last("user/oauth/updateUserSpokeInfo") != null && intro.llBottom.getVisibility() == View.GONE);
        assertEquals("7", backend.last("user/oauth/updateUserSpokeInfo").params.get("userId"));
        assertEquals("2", backend.last("user/oauth/updateUserSpokeInfo").params.get("spokeType"));
        assertEquals(2, HHApplication.getSpokeType());

        // The left button of the follow-up dialog leads to the QR code screen, and the intro
        // finishes.
        answerDialog(1);
        assertEquals(ShareQRCodeActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void theButtonFollowsTheSpokeType() {
        // not logged in (-1): the login screen, for a result
        DYRIntroH5Activity intro = intro();
        // No user has been saved yet in this test, so the tap is handled as logged out.
        intro.btnBeDyr.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(intro).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // 0: buy first, nothing sent
        login(0, "13800000000");
        // Each spoke type gets a freshly built intro after its login, so the screen starts from
        // the newly saved user.
        intro = intro();
        intro.btnBeDyr.performClick();
        // Type 0 only shows the buy-first dialog, and its left button closes it without a request.
        assertEquals("成功支付一笔订单即可成为代言人。", answerDialog(1));

        // 1 without a phone: bind it first, then the application goes out by itself
        login(1, null);
        backend.answer("user/oauth/updateUserSpokeInfo", "null");
        intro = intro();
        intro.btnBeDyr.performClick();
        assertEquals("为了您的账户安全，请先绑定手机号", answerDialog(2));
        // The bind screen is started for a result with back=true. The assertNull below shows the
        // application waits for it.
        Intent bind = shadowOf(intro).getNextStartedActivityForResult().intent;
        assertEquals(BindTelActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("back", false));
        assertNull(backend.last("user/oauth/updateUserSpokeInfo"));
        // Returning RESULT_OK from the bind screen lets the intro send the application by itself,
        // which raises the stored type to 2.
        shadowOf(intro).receiveResult(bind, Activity.RESULT_OK, null);
        await(() -> HHApplication.getSpokeType() == 2);

        // 2: already one, no bar
        assertEquals(View.GONE, intro().llBottom.getVisibility());
    }

    @Test
    public void theOlderFormAppliesWhenStarted() {
        login(1, "13800000000");
        backend.answer("user/oauth/updateUserSpokeInfo", "null");
        // Built with an empty intent. The phone-bound type-1 user saved above is the one that
        // applies.
        BeDYRActivity form = Robolectric.buildActivity(BeDYRActivity.class, new Intent()).setup().get();
        form.findViewById(R.id.btn_apply_dyr).performClick();
        // Success shows as the form finishing, then a toast, with the app's spoke type already at
        // 2.
        await(form::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", backend.last("user/oauth/updateUserSpokeInfo").params.get("spokeType"));
        assertEquals(2, HHApplication.getSpokeType());
    }
}
