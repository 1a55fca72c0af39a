// Stands in for com.baoyz.swipemenulistview.SwipeMenuListView (not served): the app uses it as a plain list view,
// inflated from a layout, and sets no swipe menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
