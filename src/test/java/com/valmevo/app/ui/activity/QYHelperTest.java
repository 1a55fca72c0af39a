/*
 * Checks that the main screen starts the Qiyu service with the key decrypted from the cached init
 * data and the saved user's avatar. It also checks that unread counts reach both the "my" tab icon
 * and the unread label, and that the help entry opens the chat. The tests drive static fields on
 * QYHelper and Unicorn. resetQiyu clears those fields after each test, so one test's key, options
 * or count cannot leak into the next.
 */
package com.valmevo.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.qiyukf.unicorn.api.Unicorn;
import com.valmevo.app.BackendTestCase;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.InitData;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.support.util.DataCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Qiyu customer service: its start with the server's key, the chat, and the unread count on the screens. */
public class QYHelperTest extends BackendTestCase {
    private final Context context = RuntimeEnvironment.getApplication();


    @After
    public void resetQiyu() {
        QYHelper.unreadCount = 0;
        Unicorn.appKey = null;
        Unicorn.options = null;
    }

    /** The key as the server sends it in the init data: DES encrypted and Base64 encoded. */
    private static String encrypted(String key) throws Exception {
        // The algorithm, mode, padding, key and IV must match what the app uses to decrypt
        // qyAppId. The first test proves this by expecting Unicorn.appKey to come back as the
        // plain key.
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_DES".getBytes(StandardCharsets.UTF_8), "DES"),
                new IvParameterSpec("00000000".getBytes(StandardCharsets.UTF_8)));
        return Base64.encodeToString(cipher.doFinal(key.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    }

    private static int myTabDrawable(MainActivity main) {
        // Index 1 of getCompoundDrawables is the top drawable. The shadow reports which resource
        // it was inflated from, which tells the red-dot selector apart from the plain one.
        return shadowOf(((TextView) main.findViewById(R.id.rb_my_valmevo)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void theMainScreenStartsQiyuShowsTheUnreadCountAndHelpOpensTheChat() throws Exception {
        // Init data and user are stored before the activity is built, because MainActivity starts
        // Qiyu during setup and reads them at that point.
        InitData init = new InitData();
        init.setQyAppId(encrypted("qy-app-key"));
        DataCache.save(context, init, "INIT");
        User user = new User();
        user.setUserId(7);
        user.setState(1);
        user.setHeaderPic("res://com.valmevo.app/2130903055");
        HHApplication.saveUser(user);
        HHApplication.showSuperMj = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("qy-app-key", Unicorn.appKey);
        assertEquals(user.getHeaderPic(), Unicorn.options.uiCustomization.rightAvatar);

        // Opening the "my" tab and idling the looper lets its fragment and the tv_unread label
        // exist before counts arrive.
        main.findViewById(R.id.rb_my_valmevo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A count of 12 shows as "9+" in the label, while the tab icon switches to its red-dot
        // variant.
        Unicorn.setUnreadCount(12);
        assertEquals(R.drawable.tab_my_valmevo_add_red_dot_selector, myTabDrawable(main));
        TextView unread = main.findViewById(R.id.tv_unread);
        assertEquals("9+", unread.getText().toString());
        main.findViewById(R.id.ll_help).performClick();
        assertEquals("在线客服", Unicorn.openedTitles.get(0));
        // The help entry opens the chat with no source URI.
        assertNull(Unicorn.opened.get(0).sourceUri);

        // Dropping the count to zero restores the plain icon, hides the label and resets
        // QYHelper.unreadCount as well.
        Unicorn.setUnreadCount(0);
        assertEquals(R.drawable.tab_my_valmevo_selector, myTabDrawable(main));
        assertEquals(View.GONE, unread.getVisibility());
        assertEquals(0, QYHelper.unreadCount);
    }

    @Test
    public void withoutInitDataQiyuStartsWithAnEmptyKeyAndNoAvatar() {
        // No init data or user is saved here, so initQY falls back to an empty key and leaves the
        // avatar unset.
        QYHelper.initQY(context);
        assertEquals("", Unicorn.appKey);
        assertNull(Unicorn.options.uiCustomization.rightAvatar);
    }
}
