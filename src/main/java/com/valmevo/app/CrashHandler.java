/*
 * Installs itself as the process-wide uncaught-exception handler, writes each crash's time, app
 * version name and stack trace into a timestamped file under logDir, then passes the exception on
 * to the handler that was installed before it. init must run before a crash so that the context
 * and the directory are set.
 */
package com.valmevo.app;

import android.content.Context;

import com.valmevo.support.util.AppUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理: 把崩溃信息写入日志目录, 再交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;

    private Context context;

    private String logDir;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context, String logDir) {
        this.context = context.getApplicationContext();
        this.logDir = logDir;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when already installed keeps defaultHandler from pointing at this handler,
        // which would make uncaughtException call itself.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashLog(ex);
        // When there was no earlier handler, only the log is written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 写入 logDir/crash_yyyyMMdd_HHmmss.log
     */
    private void saveCrashLog(Throwable ex) {
        Date now = new Date();
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The same Date feeds the file name and the time line, so both show the same second.
        File file = new File(dir, "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(now) + ".log");
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(file));
            writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
            writer.println("version: " + AppUtil.getVersionName(context));
            ex.printStackTrace(writer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
