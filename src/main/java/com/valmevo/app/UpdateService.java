/*
 * Downloads an APK from a given URL into the download directory, shows its progress in a custom
 * notification, and launches the package installer when done. startUpdate sends an intent whose
 * apkUrl extra onStartCommand passes to startDownload. startDownload builds the notification,
 * registers clickReceiver and starts a DownloadThread. The thread writes the file and reports
 * through progressHandler with message codes 2 (progress), 0 (complete) and -1 (failure), so the
 * flags and the notification are updated on the main thread. The downloading and finished flags
 * then decide what a tap on the notification does: install after success, or download again after
 * failure.
 */
package com.valmevo.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.valmevo.support.util.DateUtil;
import com.valmevo.support.util.ToastUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 新版本下载服务
 */
public class UpdateService extends Service {

    private NotificationManager notificationManager = null;
    private Notification notification = null;
    private RemoteViews notificationViews;
    private Intent clickIntent = null;
    private PendingIntent contentIntent = null;
    private String apkUrl;
    private File apkFile;
    /**
     * Total size taken from the response's Content-Length; it is the divisor for progress.
     */
    private long contentLength;
    /**
     * Whole percentage written by the download thread and read when the notification text is
     * built.
     */
    private int progress;
    private int downloadedBytes;
    private boolean enabled = true;
    private boolean downloading = false;
    private boolean finished = false;
    /**
     * The same id is used for every notify and cancel, so each update replaces the one
     * notification instead of adding another.
     */
    private int notificationId = 9998;
    private boolean cancelled = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(clickReceiver);
        super.onDestroy();
    }

    /**
     * 安装下载好的apk
     */
    private void installApk() {
        // Opens the file with the APK MIME type so the system package installer handles it.
        // NEW_TASK is needed because a Service has no activity task to start into.
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        startActivity(install);
    }

    /**
     * 外界调用 开始下载更新
     */
    public static void startUpdate(Context context, String url) {
        // The toast shows at once, before the service runs. The URL travels in the apkUrl extra,
        // which onStartCommand reads back.
        ToastUtil.show(context, "正在下载货好最新版...");
        Intent intent = new Intent(context, UpdateService.class);
        intent.setAction("com.valmevo.app.action_update");
        intent.putExtra("apkUrl", url);
        context.startService(intent);
    }

    /**
     * 设置通知栏标题和进度文字
     */
    private void setNotificationText(String title, String content) {
        notificationViews.setTextViewText(R.id.tv_title, title);
        notificationViews.setTextViewText(R.id.tv_progress, content);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Each start command begins a new download. START_NOT_STICKY keeps the system from
        // restarting the service after it is killed.
        String apkUrl = intent.getStringExtra("apkUrl");
        startDownload(apkUrl);
        return START_NOT_STICKY;
    }

    /**
     * 开始下载
     */
    public void startDownload(String apkUrl) {
        this.apkUrl = apkUrl;
        // apkFile is assigned only when external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File updateDir = new File(StoragePaths.downloadDir);
            if(!updateDir.exists()) {
                updateDir.mkdirs();
            }
            apkFile = new File(updateDir, "valmevo_new.apk");
        }
        //状态栏显示下载状态
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = R.mipmap.ic_launcher;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.tickerText = "开始下载新版本";
        notification.when = System.currentTimeMillis();
        notificationViews = new RemoteViews(getPackageName(), R.layout.update_nitification_layout);
        notification.contentView = notificationViews;
        notificationViews.setTextViewText(R.id.tv_time, DateUtil.formatTime(System.currentTimeMillis()));
        setNotificationText("开始下载新版本", "准备下载...");

        //为通知栏注册点击事件广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("STATUS_BAR_COVER_CLICK_ACTION");
        // The receiver is registered here and unregistered in onDestroy. It listens for the
        // broadcast that a tap on ll_container sends.
        registerReceiver(clickReceiver, filter);
        //创建通知栏内容的点击事件对象
        Intent clickIntent = new Intent("STATUS_BAR_COVER_CLICK_ACTION");
        // Request code 0 and no flags. The PendingIntent fires a STATUS_BAR_COVER_CLICK_ACTION
        // broadcast, which clickReceiver handles.
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, 0, clickIntent, 0);
        notificationViews.setOnClickPendingIntent(R.id.ll_container, contentIntent);
        notificationManager.notify(notificationId, notification);
        // downloading is set before the thread starts, so a tap during the download matches
        // neither branch of clickReceiver and does nothing.
        downloading = true;
        new DownloadThread().start();//开始下载
    }

    /**
     * 通知栏点击广播
     */
    private BroadcastReceiver clickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("STATUS_BAR_COVER_CLICK_ACTION")) {
                // Success is downloading false with finished true, and failure is both false. A
                // retry reuses apkUrl and apkFile, and overwrites the partial file because the
                // stream is opened without append.
                if (!downloading && finished) { // 下载成功,点击开启
                    installApk();
                } else if (!downloading && !finished) {// 下载失败,点击重新下载
                    downloading = true;
                    finished = false;
                    new DownloadThread().start();
                    setNotificationText("正在下载", "已下载" + progress + "%");
                    notificationManager.notify(notificationId, notification);
                }
            }
        }
    };

    /**
     * 下载线程
     */
    class DownloadThread extends Thread {

        @Override
        public void run() {
            BufferedInputStream bis = null;
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            InputStream is = null;
            int now = 0;
            int last = 0;
            HttpClient httpClient = new DefaultHttpClient();
            HttpParams httpParameters = httpClient.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
            HttpConnectionParams.setSoTimeout(httpParameters, 10000);
            // The connection must open within 5000 ms, and each read may stall at most 10000 ms. A
            // timeout throws and ends up as message -1.
            HttpGet httpGet = new HttpGet(apkUrl);
            try {
                HttpResponse response = httpClient.execute(httpGet);
                if (response.getStatusLine().getStatusCode() == 200) {
                    HttpEntity entity = response.getEntity();
                    contentLength = entity.getContentLength();
                    is = entity.getContent();
                    bis = new BufferedInputStream(is);
                    fos = new FileOutputStream(apkFile, false);
                    bos = new BufferedOutputStream(fos);
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    while ((count = bis.read(buffer)) != -1) {
                        bos.write(buffer, 0, count);
                        now += count;
                        // Example: 512000 of 2048000 bytes gives (512000 / 2048000f) * 100 = 25.
                        // The float cast avoids integer division, which would stay at 0 until the
                        // last byte.
                        progress = (int) ((now / (float) contentLength) * 100);
                        downloadedBytes = now;
                        // A message is posted only when the whole percentage rises by at least one
                        // point. A 2048000-byte file read 1024 bytes at a time therefore posts
                        // about 100 updates instead of 2000.
                        if ((progress - last) >= 1) { // 更新状态栏上的下载进度信息
                            last = progress;
                            progressHandler.sendEmptyMessage(2);
                        }
                    }
                    // Completion (message 0) is sent only when the bytes written equal the
                    // reported length.
                    if (downloadedBytes == contentLength) {
                        progressHandler.sendEmptyMessage(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including timeouts and file errors, becomes message -1, which
                // turns the notification into a retry prompt.
                progressHandler.sendEmptyMessage(-1); // 下载失败
            } finally {
                try {
                    if (bos != null) {
                        // The buffered writer is flushed before closing so that its last partial
                        // buffer reaches the file.
                        bos.flush();
                        bos.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 下载状态Handler
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: // 更新状态栏上的下载进度信息
                    downloading = true;
                    finished = false;
                    setNotificationText("正在下载", "已下载" + progress + "%");
                    notificationManager.notify(notificationId, notification);
                    break;
                case -1:
                    downloading = false;
                    finished = false;
                    setNotificationText("下载失败,点击重试", "已下载" + progress + "%");
                    notificationManager.notify(notificationId, notification);
                    break;

                case 0:
                    downloading = false;
                    finished = true;
                    setNotificationText("货好", "已下载完成,请点击安装");
                    notificationManager.notify(notificationId, notification);
                    // The notification is posted with the completion text and then cancelled at
                    // once. The installer is launched directly rather than waiting for a tap.
                    notificationManager.cancel(notificationId);
                    installApk();
                    // stopSelf ends the service, and onDestroy then unregisters clickReceiver.
                    stopSelf();
                    break;
                default:
                    // Any other code stops the service; DownloadThread itself sends only 2, 0 and
                    // -1.
                    stopSelf();
                    break;
            }
        }
    };

}
