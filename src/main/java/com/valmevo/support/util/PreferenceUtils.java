package com.valmevo.support.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Values kept in a properties file named file in directory dir (e.g. StoragePaths.propertiesDir).
 * put and putValue are one writer; get reads.
 */
public class PreferenceUtils {

    private static Properties load(File f) {
        Properties props = new Properties();
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                props.load(in);
            } catch (IOException e) {
                // an unreadable file counts as empty
            }
        }
        return props;
    }

    public static void put(Context context, String dir, String file, String key, String value) {
        File f = new File(dir, file);
        Properties props = load(f);
        props.setProperty(key, value);
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            props.store(out, null);
        } catch (IOException e) {
            // the value is not kept
        }
    }

    public static void putValue(Context context, String dir, String file, String key, String value) {
        put(context, dir, file, key, value);
    }

    /** The value stored under key, or null. */
    public static String get(Context context, String dir, String file, String key) {
        return load(new File(dir, file)).getProperty(key);
    }
}
