/*
 * Forwards display calls to ImageLoader unchanged.
 */
package com.valmevo.support;

import com.valmevo.support.view.HHImageView;

/**
 * Another name for ImageLoader.display.
 */
public class ImageUtil {

    public static void display(HHImageView view, String uri) {
        ImageLoader.display(view, uri);
    }
}
