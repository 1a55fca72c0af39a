/*
 * Tests the app's launch path as a user meets it, using Robolectric against a stubbed backend
 * loaded from stubs/sample before each test. It covers the splash screen, the guide screen, the
 * main screen's tabs, a failed app/init and the back-twice exit. `launch` builds and sets up
 * SplashActivity. `next` waits until a screen has started another and then follows it. `shows`
 * checks a tab fragment by its tag. `HHApplication.showSuperMj` is a static flag, so tests set it
 * themselves rather than rely on an earlier test.
 */
package com.valmevo.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valmevo.app.BackendTestCase;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.Screens;
import com.valmevo.app.model.entity.Target;
import com.valmevo.app.model.entity.TargetTypeEnum;
import com.valmevo.support.util.AppDataCleaner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Splash, guide and the main screen's tabs, as a user meets them. */
public class LaunchTest extends BackendTestCase {
    /**
     * Application context, used to read and write the stored flags such as "YD2".
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void sampleData() throws Exception {
        // Every test starts from the sample stubs; single tests then override one endpoint with
        // `answer` or `error`.
        backend.load(new File("stubs/sample"));
    }

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Lets the splash run until it starts the next screen, and starts that screen. */
    private static Activity next(Activity from) {
        // `peekNextStartedActivity` leaves the queued intent in place, so `Screens.followNext` can
        // still take and start it.
        settle(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Screens.followNext(from);
    }

    private static boolean shows(FragmentActivity main, int tag) {
        // Tab fragments are tagged with their index as a string, "1" to "5" in the order of the
        // tab buttons.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tag));
        return fragment != null && fragment.isVisible();
    }

    @Test
    public void firstLaunchPassesTheGuideAndReachesTheMainScreenWithItsTabs() {
        Activity guide = next(launch());
        // With "YD2" not yet stored, the splash goes to the guide, and the guide stores "YD2" as
        // true.
        assertEquals(YDActivity.class, guide.getClass());
        assertTrue((boolean) AppDataCleaner.get(context, "YD2", false));

        guide.findViewById(R.id.btn_start).performClick();
        assertTrue(guide.isFinishing());
        MainActivity main = (MainActivity) Screens.followNext(guide);

        // When the super MJ tab is not enabled, tab 1 is shown first and its button stays gone.
        assertTrue(shows(main, 1));
        for (int id : new int[]{R.id.rb_home, R.id.rb_miaosha, R.id.rb_shop_list, R.id.rb_my_valmevo}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, main.findViewById(R.id.rb_manjian).getVisibility());
    }

    @Test
    public void laterLaunchShowsTheAdWithItsCountdownAndATapOpensItsTarget() {
        // With the guide marked as seen, the splash shows its ad instead of going to the guide.
        AppDataCleaner.put(context, "YD2", true);
        SplashActivity splash = launch();
        View adv = splash.findViewById(R.id.fm_adv);
        settle(() -> adv.getVisibility() == View.VISIBLE);
        TextView skip = splash.findViewById(R.id.btn_jump);
        // The skip button counts down as a single digit followed by "S".
        settle(() -> skip.getText().toString().matches("跳过 \\dS"));

        splash.findViewById(R.id.iv_adv).performClick();
        // `getNextStartedActivity` takes the intent off the queue, unlike the peek in `next`.
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Target target = (Target) main.getSerializableExtra("target");
        assertEquals(TargetTypeEnum.SPLASH_ADV.getValue(), target.getType());
        assertEquals(15, target.getJumpType());
        // The ad click is reported asynchronously, so the test waits for the request before
        // reading its "type" parameter.
        await(() -> backend.last("app/pitCount") != null);
        assertEquals("5", backend.last("app/pitCount").params.get("type"));
    }

    @Test
    public void splashLeftWhileItWaitsStartsTheNextScreenOnceAndOnlyAfterItIsBack() throws InterruptedException {
        // Setting the flag and waiting for it to turn false tells the test that app/init has
        // answered.
        HHApplication.showSuperMj = true;
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> !HHApplication.showSuperMj);
        splash.pause().stop();
        // While stopped, five seconds of main-looper time pass and nothing is started.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        splash.restart().resume().pause().resume();
        // Across the first launch and the later resumes, three app/init requests are expected in
        // total.
        await(() -> backend.requests().stream().filter(r -> r.path.equals("app/init")).count() == 3);
        runFor(5000);
        assertEquals(YDActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        // A second read returns null, so the resumes started the guide only once.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void failedInitShowsTheErrorAndStillReachesTheMainScreen() {
        AppDataCleaner.put(context, "YD2", true);
        // The toast must carry the server's message, and the launch must still go on to
        // MainActivity.
        backend.error("app/init", 500, "服务器维护中");
        Activity main = next(launch());
        assertEquals("服务器维护中", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, main.getClass());
    }

    @Test
    public void superMjTabShowsWhenInitSetsItAndEachTabButtonShowsItsFragment() {
        AppDataCleaner.put(context, "YD2", true);
        backend.answer("app/init", "{\"showSuperMj\":true}");
        MainActivity main = (MainActivity) next(launch());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_manjian).getVisibility());
        // With super MJ enabled by app/init, tab 3 is the one shown first.
        assertTrue(shows(main, 3));

        int[] buttons = {R.id.rb_home, R.id.rb_miaosha, R.id.rb_manjian, R.id.rb_shop_list, R.id.rb_my_valmevo};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Idling commits the fragment transaction the click posted; without it the visibility
            // checks would see the old tab.
            shadowOf(Looper.getMainLooper()).idle();
            for (int tag = 1; tag <= buttons.length; tag++) {
                // Button i shows exactly tab i + 1, for example the third button shows tag "3" and
                // hides the other four.
                assertEquals(tag == i + 1, shows(main, tag));
            }
        }
    }

    @Test
    public void backTwiceExits() {
        // Reset the static flag, which an earlier test may have left true.
        HHApplication.showSuperMj = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows a hint toast and keeps the screen open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(context.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
