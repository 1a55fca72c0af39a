/*
 * Fixes the app's directory paths under external storage when the class loads. cameraDir sits
 * outside rootDir. The static block creates only myValmevoDir; the other directories are created
 * by their users, as UpdateService does for downloadDir.
 */
package com.valmevo.app;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

    /** 根目录 */
    public static final String rootDir = Environment.getExternalStorageDirectory() + "/valmevo";

    /** 日志文件 */
    public static final String logDir = rootDir + "/log";

    /** 缓存文件 */
    public static final String cacheDir = rootDir + "/cache";

    /** 下载目录 */
    public static final String downloadDir = rootDir + "/download";

    /** 摄像头目录 */
    public static final String cameraDir = Environment.getExternalStorageDirectory() + "/DCIM/camera";

    /** 货好目录 */
    public final static String myValmevoDir = rootDir + "/myhuohao";

    /** 存放配置文件 */
    public final static String propertiesDir = rootDir + "/properties";

    static {
        File f = new File(myValmevoDir);
        if (!f.exists()) {
            f.mkdirs();
        }
    }
}
