package com.valmevo.support.view.tablayout.entity;

/**
 * Tab clicks of a CommonTabLayout2. setCurrentTab calls neither method.
 */
public interface OnTabSelectListener {

    /** A tab other than the current one was clicked and is now current */
    void onTabSelect(int position);

    /** The current tab was clicked again */
    void onTabReselect(int position);
}
