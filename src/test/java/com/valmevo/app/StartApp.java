/*
 * Drives the app end to end under Robolectric against the stub backend loaded from stubs/sample,
 * printing the visible texts of each activity it passes through. start points
 * HHApplication.baseUrl at the stub and runs launch twice, finishing the first run's final
 * activity in between, then stops the backend in finally. launch resolves the launcher activity
 * from the manifest and loops a fixed 100 steps. In each step it follows any activity the current
 * one started, taps the start button when on YDActivity, and otherwise advances the main looper so
 * background work can post back.
 */
package com.valmevo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stub.Backend;

/**
 * Starts the app under Robolectric on the sample data in stubs/sample (README: the start command):
 * a first launch through the guide, then a later launch, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend();
        backend.load(new File("stubs/sample"));
        // Set before launch builds any activity, so app code that reads baseUrl later gets the
        // stub's url.
        HHApplication.baseUrl = backend.url();
        try {
            System.out.println("== first launch");
            Activity main = launch();
            System.out.println("== later launch");
            main.finish();
            launch();
        } finally {
            // In finally, so the stub is stopped even when a launch throws.
            backend.stop();
        }
    }

    /** Launches the manifest's launcher activity and follows the app until it settles. */
    private static Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        // The loop has no break and always runs all 100 steps, so a step that only idles still
        // uses up one of them, and the run ends after a bounded number of steps even if the app
        // never stops moving.
        for (int step = 0; step < 100; step++) {
            Activity next = Screens.followNext(activity);
            if (next != null) {
                print(activity);
                activity = next;
                continue;
            }
            // Clicking btn_start is expected to start the next activity, which the next step picks
            // up through Screens.followNext and prints on the way.
            if (activity.getClass().getSimpleName().equals("YDActivity")) {
                print(activity);
                System.out.println("-- the user taps the guide's start button");
                ((Button) activity.findViewById(R.id.btn_start)).performClick();
                continue;
            }
            // idleFor runs main-looper tasks due within the next 500 ms of simulated time, while
            // the real 50 ms sleep gives background threads time to post work to the looper.
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + Screens.texts(activity));
    }
}
