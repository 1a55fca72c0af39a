// Stands in for Qiyu's com.qiyukf.unicorn.api.UnicornImageLoader (closed SDK, not served).
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/**
 * Loads images for the chat screen, implemented by the app.
 */
public interface UnicornImageLoader {

    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
