// Stands in for Qiyu's com.qiyukf.unicorn.api.ImageLoaderListener (closed SDK, not served).
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/**
 * Hears how an image load for the chat ended.
 */
public interface ImageLoaderListener {

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable t);
}
