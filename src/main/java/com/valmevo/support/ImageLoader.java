package com.valmevo.support;

import android.content.Context;
import android.net.Uri;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.valmevo.support.view.HHImageView;

import java.io.File;

/**
 * Image loading through Fresco. display and load are one.
 */
public class ImageLoader {

    /** Starts Fresco with its disk cache in cacheDir, trimming memory when registry asks. */
    public static void init(Context context, String cacheDir, MemoryTrimmableRegistry registry) {
        DiskCacheConfig diskCache = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(new File(cacheDir))
                .setBaseDirectoryName("image")
                .build();
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setMemoryTrimmableRegistry(registry)
                .setMainDiskCacheConfig(diskCache)
                .build();
        Fresco.initialize(context, config);
    }

    /**
     * Drops the decoded images held in memory, so a screen that rewrites a local picture under the
     * same path (the QR code files) shows the new one.
     */
    public static void clearMemoryCaches() {
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    /** Shows the image at uri (http, file:// or res://); null shows nothing. */
    public static void display(HHImageView view, String uri) {
        view.setImageURI(uri == null ? null : Uri.parse(uri));
    }

    /** As display, with placeholderResId shown until the image is there. */
    public static void display(HHImageView view, String uri, int placeholderResId) {
        view.getHierarchy().setPlaceholderImage(placeholderResId);
        display(view, uri);
    }

    public static void load(HHImageView view, String uri) {
        display(view, uri);
    }

    public static void load(HHImageView view, String uri, int placeholderResId) {
        display(view, uri, placeholderResId);
    }

    /** Clears Fresco's memory and disk caches. */
    public static void clearCache() {
        Fresco.getImagePipeline().clearCaches();
    }
}
