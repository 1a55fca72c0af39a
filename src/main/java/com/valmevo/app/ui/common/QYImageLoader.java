/*
 * Implements UnicornImageLoader by fetching images through the Fresco pipeline. loadImage decodes
 * asynchronously and reports to the listener, while loadImageSync yields no image.
 */
package com.valmevo.app.ui.common;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.igexin.sdk.GTServiceManager;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 七鱼图片加载器
 * ----------
 */
public class QYImageLoader implements UnicornImageLoader {

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
        // Resizes only when both sizes are positive, so 0 or a negative value for either loads the
        // full decoded size.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = builder.build();
        // CallerThreadExecutor runs the callbacks on whatever thread delivers the result, not
        // necessarily the main thread.
        Fresco.getImagePipeline().fetchDecodedImage(request, GTServiceManager.context).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (listener != null) {
                    listener.onLoadFailed(dataSource.getFailureCause());
                }
            }

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (listener != null && bitmap != null) {
                    // The pipeline owns this bitmap and releases it after the callback, so a
                    // mutable RGB_565 copy is handed on instead. A null bitmap produces no
                    // callback at all.
                    listener.onLoadComplete(bitmap.copy(Bitmap.Config.RGB_565, true));
                }
            }
        }, CallerThreadExecutor.getInstance());
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        // Always null, so callers of the synchronous path never get an image.
        return null;
    }

}
