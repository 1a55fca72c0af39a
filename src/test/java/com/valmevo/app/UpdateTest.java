/*
 * Checks the app-update path against the stub backend. It covers MainActivity's app/cUpdate check
 * with the red dot on the My tab, the AppVersion cached under IS_UPDATE and the update dialog,
 * then the About entry in Settings, then UpdateService's download with its notification and
 * install intent. setUp serves a 3000-byte array at download/valmevo.apk, mounts external storage
 * and deletes any earlier download. Helpers read the download notification by id 9998 and run the
 * main looper one task at a time until that notification's text changes.
 */
package com.valmevo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.valmevo.app.model.entity.AppVersion;
import com.valmevo.app.ui.activity.H5Activity;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.my.setting.SettingActivity;
import com.valmevo.support.util.DataCache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

/** The update check on the main screen, the update dialog and Settings' "About", and UpdateService's download. */
public class UpdateTest extends BackendTestCase {
    private final Context context = RuntimeEnvironment.getApplication();
    private final byte[] apk = new byte[3000];
    /**
     * The file the service is expected to write and the install intent to point at; setUp deletes
     * it so a leftover from an earlier test cannot pass the byte comparison.
     */
    private final File apkFile = new File(StoragePaths.downloadDir, "valmevo_new.apk");


    @Before
    public void setUp() throws Exception {
        backend.load(new File("stubs/sample"));
        // What is served here is compared byte for byte with the saved file, so both the download
        // path and the 3000-byte length are part of what the tests check.
        backend.file("download/valmevo.apk", apk);
        HHApplication.showSuperMj = false;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // File.delete also removes an empty directory, so the folder
        // failedDownloadSaysSoAndATapRetries puts in the file's place is gone too.
        apkFile.delete();
    }

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the update request has reached the stub, then calls settle with an
        // always-true condition before the caller's assertions run.
        await(() -> backend.last("app/cUpdate") != null);
        settle(() -> true);
        return main;
    }

    private static int myTabDrawable(MainActivity main) {
        TextView my = main.findViewById(R.id.rb_my_valmevo);
        // Index 1 of getCompoundDrawables is the top drawable, and the resource id it was created
        // from tells which tab selector is showing.
        return shadowOf(my.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /** The download notification's title and progress text. */
    private String notificationText() {
        Notification n = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(9998);
        if (n == null) {
            return null;
        }
        // The notification's RemoteViews are inflated against the test context to read its two
        // text views, and the result is title, a bar, then progress text; for example
        // "开始下载新版本|准备下载...".
        View v = n.contentView.apply(context, null);
        return ((TextView) v.findViewById(R.id.tv_title)).getText() + "|" + ((TextView) v.findViewById(R.id.tv_progress)).getText();
    }

    /** Runs the main looper's tasks one by one until the notification's text changes. */
    private String nextNotificationText() throws InterruptedException {
        String before = notificationText();
        long deadline = System.currentTimeMillis() + 10000;
        // A notification must already exist, since before is dereferenced. The loop stops at the
        // first change or after 10 s of wall time, and on timeout it returns the unchanged text,
        // so the caller's assertion fails instead of hanging.
        while (before.equals(notificationText()) && System.currentTimeMillis() < deadline) {
            // Idle means no task is queued yet, so a short sleep lets the download thread post one
            // rather than spinning.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        return notificationText();
    }

    @SuppressWarnings("unchecked")
    private static <T> T awaitValue(Supplier<T> value) {
        Object[] box = new Object[1];
        // The one-slot array keeps the value the condition tested, so the non-null result is
        // returned without calling the supplier again; that matters for getters such as
        // getNextStartedActivity that remove what they return.
        await(() -> (box[0] = value.get()) != null);
        return (T) box[0];
    }

    private Intent nextService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    private UpdateService runService(Intent intent) {
        // startCommand(0, 1) passes flags 0 and start id 1, so onStartCommand runs with the given
        // intent the way a first start would.
        return Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void newerVersionShowsTheDotAndTheDialogWhoseButtonDownloadsAndInstalls() throws Exception {
        // versionCode 2 is above the version header "1" the app sends (see BaseHttpApiTest), so
        // this answer counts as a newer version; sameVersionShowsNoDotAndNoDialog keeps the sample
        // answer.
        backend.answer("app/cUpdate", "{\"versionCode\":2,\"versionName\":\"1.1.0\",\"content\":\"修复问题\","
                + "\"downloadUrl\":\"" + backend.url() + "download/valmevo.apk\"}");
        MainActivity main = startMain();

        assertEquals(R.drawable.tab_my_valmevo_add_red_dot_selector, myTabDrawable(main));
        assertEquals("1.1.0", ((AppVersion) DataCache.get(context, "IS_UPDATE")).getVersionName());
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AppUpdateFragmentDialog");
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        dialog.getView().findViewById(R.id.btn_update).performClick();
        assertEquals("正在下载货好最新版...", ShadowToast.getTextOfLatestToast());

        // The button click only requests the service, so the test reads the recorded start intent
        // and runs UpdateService itself.
        Intent start = nextService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        runService(start);
        assertEquals("开始下载新版本|准备下载...", notificationText());
        // the progress reaches the notification from the download thread
        assertTrue(nextNotificationText().startsWith("正在下载|已下载"));
        Intent install = awaitValue(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apkFile.getPath(), install.getData().getPath());
        assertArrayEquals(apk, Files.readAllBytes(apkFile.toPath()));
        // By the time the install intent has been started, the download notification has been
        // removed.
        assertNull(notificationText());
        assertEquals("download/valmevo.apk", backend.last("download/valmevo.apk").path);
    }

    @Test
    public void sameVersionShowsNoDotAndNoDialog() {
        MainActivity main = startMain();
        assertEquals(R.drawable.tab_my_valmevo_selector, myTabDrawable(main));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("AppUpdateFragmentDialog"));
        // With no newer version nothing is cached under IS_UPDATE, the key whose contents change
        // the Settings screen in the next test.
        assertNull(DataCache.get(context, "IS_UPDATE"));
    }

    @Test
    public void aboutInSettingsDownloadsOnlyWhenAnUpdateIsCached() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_tv_about).performClick();
        Intent about = shadowOf(setting).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), about.getComponent().getClassName());
        // With no cached update, About opens the H5 page and starts no service.
        assertNull(nextService());

        AppVersion version = new AppVersion();
        version.setVersionCode(2);
        version.setDownloadUrl(backend.url() + "download/valmevo.apk");
        // Seeding the cache takes the place of running the update check, and a fresh
        // SettingActivity is built after it so the activity starts with the cached version
        // present.
        DataCache.put(context, version, "IS_UPDATE");
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("发现新版本，点击更新", ((TextView) setting.findViewById(R.id.tv_update_vesion)).getText().toString());
        setting.findViewById(R.id.ll_tv_about).performClick();
        // Now the same tap starts UpdateService, carrying the cached url as its apkUrl extra.
        assertEquals(version.getDownloadUrl(), nextService().getStringExtra("apkUrl"));
    }

    @Test
    public void failedDownloadSaysSoAndATapRetries() throws Exception {
        apkFile.mkdirs(); // a folder in the file's place: the download can't be written
        Intent start = new Intent(context, UpdateService.class).putExtra("apkUrl", backend.url() + "download/valmevo.apk");
        runService(start);
        // The write fails at the folder, and the notification ends on the failure title with 0%
        // progress.
        settle(() -> "下载失败,点击重试|已下载0%".equals(notificationText()));

        // Removing the folder lets the retry write the file.
        apkFile.delete();
        Notification n = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(9998);
        // Clicking ll_container on the inflated content view fires the click action bound to the
        // notification, and the retry ends in the same install intent and file contents as a first
        // successful download.
        n.contentView.apply(context, null).findViewById(R.id.ll_container).performClick();
        Intent install = awaitValue(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertArrayEquals(apk, Files.readAllBytes(apkFile.toPath()));
    }
}
