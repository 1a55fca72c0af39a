package com.valmevo.app.ui.common;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.b.f;
import com.facebook.drawee.backends.pipeline.a;
import com.facebook.imagepipeline.common.c;
import com.facebook.imagepipeline.e.b;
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
        ImageRequestBuilder builder = ImageRequestBuilder.a(Uri.parse(uri));
        // A size is set only when both values are positive; zero or negative leaves the request
        // unsized.
        if (width > 0 && height > 0) {
            builder.a(new c(width, height));
        }
        ImageRequest request = builder.l();
        a.b().b(request, GTServiceManager.context).a(new b() {
            @Override
            public void onFailureImpl(com.facebook.b.c dataSource) {
                if (listener != null) {
                    listener.onLoadFailed(dataSource.f());
                }
            }

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // A null bitmap is not reported, so the listener then gets neither callback.
                if (listener != null && bitmap != null) {
                    // The listener gets a new mutable RGB_565 copy (2 bytes per pixel, no alpha),
                    // not the bitmap passed to this callback.
                    listener.onLoadComplete(bitmap.copy(Bitmap.Config.RGB_565, true));
                }
            }
        }, f.b());
    }

    @Override
    public Bitmap loadImageSync(String s, int i, int i1) {
        return null;
    }

}
