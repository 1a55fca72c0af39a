/*
 * Drives the app's activities under Robolectric against the test backend and checks what it
 * reports. A shadow of MobclickAgent records each onEvent call as a string in a static list,
 * cleared after each test. The first test checks the Umeng events and the pitCount and focusClick
 * requests the main screen sends; the second checks the openValmeVoApp counts for the app's
 * opening and a return from the background.
 */
package com.valmevo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.Backend;

/** AnalyticsHelper's events to Umeng and counts to the server, the focus click and the app's openings. */
@Config(shadows = CountersTest.UmengEvents.class, instrumentedPackages = "com.umeng.analytics")
public class CountersTest extends BackendTestCase {
    private final Context context = RuntimeEnvironment.getApplication();


    /** Keeps the events the app hands Umeng. */
    @Implements(MobclickAgent.class)
    public static class UmengEvents {
        /**
         * Static because the shadowed methods are static; without clearEvents one test would see
         * another's events.
         */
        static final List<String> events = new ArrayList<>();

        @Implementation
        protected static void onEvent(Context context, String id) {
            events.add(id);
        }

        @Implementation
        protected static void onEvent(Context context, String id, String label) {
            // Recorded as "id/label".
            events.add(id + "/" + label);
        }

        @Implementation
        protected static void onEvent(Context context, String id, Map<String, String> map) {
            // The map's toString follows the id, so an id Login_User_Boot with userId 7 becomes
            // "Login_User_Boot{userId=7}".
            events.add(id + map);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Every path without an explicit answer is served from the sample files.
        backend.load(new File("stubs/sample"));
        // Reset to true by stopBackend after each test.
        HHApplication.showSuperMj = false;
    }

    @After
    public void clearEvents() {
        UmengEvents.events.clear();
    }

    /**
     * Joins the named params as "name=value" with spaces, a missing one showing as "null", e.g.
     * "userId=7 type=7 extId=null".
     */
    private static String params(Backend.Request r, String... names) {
        StringBuilder s = new StringBuilder();
        for (String name : names) {
            s.append(name).append('=').append(r.params.get(name)).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void theMainScreenSendsEventsToUmengAndCountsToTheServer() throws Exception {
        loggedInUser(7);
        // The sample grid data is changed from gridId 1 to 5, so extId=5 below shows the count
        // carries the grid's id.
        backend.answer("app/pitgrids", new String(Files.readAllBytes(Paths.get("stubs/sample/app/pitgrids.json")),
                StandardCharsets.UTF_8).replace("\"gridId\": 1,", "\"gridId\": 5,"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This event is the first one recorded during setup.
        assertEquals("Login_User_Boot{userId=7}", UmengEvents.events.get(0));
        View grid = main.findViewById(R.id.ll_threegrids_left);
        // Waits until the grid is shown and the focus image exists, i.e. the answers have been
        // applied to the screen.
        await(() -> grid.isShown() && main.findViewById(R.id.iv_focus) != null);

        grid.performClick();
        // The count is sent asynchronously, so the test waits for it at the backend.
        await(() -> backend.last("app/pitCount") != null);
        assertEquals("userId=7 type=16 extId=5 location=1", params(backend.last("app/pitCount"), "userId", "type", "extId", "location"));
        // Runs the work the click posted, so the fragment switch has happened before the tag is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAG_FRAGMENT_MIAOSHA, main.getCurrentTag());

        main.findViewById(R.id.rb_shop_list).performClick();
        assertEquals("GWQD_Tab", UmengEvents.events.get(UmengEvents.events.size() - 1));
        main.findViewById(R.id.rb_home).performClick();
        // Lets the home screen come back before its banner is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_banner).performClick();
        // last() is already set by the grid's count, so the test waits for a second pitCount
        // instead.
        await(() -> backend.requests().stream().filter(r -> r.path.equals("app/pitCount")).count() == 2);
        assertEquals("userId=7 type=7 extId=null", params(backend.last("app/pitCount"), "userId", "type", "extId"));

        ((View) main.findViewById(R.id.iv_focus).getParent()).performClick();
        // The click goes to the parent of iv_focus; the focusId expected comes from the sample
        // data.
        await(() -> backend.last("app/focusClick") != null);
        assertEquals("21", backend.last("app/focusClick").params.get("focusId"));
    }

    @Test
    public void theAppCountsItsOpeningAndEachReturnFromTheBackground() {
        // The splash screen sends the first count, with type "open".
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> backend.last("app/openValmeVoApp") != null);
        assertEquals("open", backend.last("app/openValmeVoApp").params.get("type"));

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // A pause and resume with no task list set must not count as a return.
        main.pause().resume(); // another screen of the app came on top and went
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        // A launcher as top task while the main screen stops makes the app count as gone to the
        // background.
        shadowOf(am).setTasks(Collections.singletonList(home));
        main.pause().stop();
        // Cleared again before the screen comes back.
        shadowOf(am).setTasks(Collections.emptyList());
        main.restart().start().resume();
        // The return adds the second count, with type "again".
        await(() -> backend.requests().stream().filter(r -> r.path.equals("app/openValmeVoApp")).count() == 2);
        assertEquals("again", backend.last("app/openValmeVoApp").params.get("type"));
        settle(() -> true);
        // After letting delayed work run, still two: the return is counted once.
        assertEquals(2, backend.requests().stream().filter(r -> r.path.equals("app/openValmeVoApp")).count());
    }
}
