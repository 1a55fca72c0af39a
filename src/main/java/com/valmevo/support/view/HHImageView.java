/*
 * A Fresco SimpleDraweeView subclass that adds no behaviour of its own; every constructor passes
 * its arguments straight to the matching superclass constructor, so it works in layouts and in
 * code wherever a SimpleDraweeView does.
 */
package com.valmevo.support.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class HHImageView extends SimpleDraweeView {
    public HHImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HHImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HHImageView(Context context) {
        super(context);
    }

    public HHImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public HHImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }
}
