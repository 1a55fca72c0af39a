package com.valmevo.support.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps one serialized object per key in the app's files dir ("data_cache/KEY").
 * save and put are one writer (a null object removes the key); read, get and getObject are one reader.
 */
public class DataCache {

    private static final String DIR = "data_cache";

    private static File file(Context context, String key) {
        return new File(new File(context.getFilesDir(), DIR), key);
    }

    /** Stores obj under key; null removes the key. */
    public static void save(Context context, Serializable obj, String key) {
        File f = file(context, key);
        if (obj == null) {
            f.delete();
            return;
        }
        f.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            out.writeObject(obj);
        } catch (IOException e) {
            f.delete();
        }
    }

    public static void put(Context context, Serializable obj, String key) {
        save(context, obj, key);
    }

    /** The object stored under key, or null when there is none or it can't be read back. */
    public static Object read(Context context, String key) {
        File f = file(context, key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static Object get(Context context, String key) {
        return read(context, key);
    }

    public static Object getObject(Context context, String key) {
        return read(context, key);
    }

    /** Removes every stored object. */
    public static void clearAll(Context context) {
        clearDirectory(new File(context.getFilesDir(), DIR));
    }

    /** Deletes everything inside dir, keeping dir itself. */
    public static void clearDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                clearDirectory(f);
            }
            f.delete();
        }
    }
}
