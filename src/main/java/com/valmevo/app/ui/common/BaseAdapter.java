/*
 * Lets subclasses answer getCount and getItem from a List by delegating size and positional lookup
 * to ListUtils.
 */
package com.valmevo.app.ui.common;

import com.valmevo.support.util.ListUtils;

import java.util.List;

public abstract class BaseAdapter extends android.widget.BaseAdapter {

    protected int getCount(List<?> list) {
        return ListUtils.size(list);
    }

    protected Object getItem(int position, List<?> list) {
        return ListUtils.get(list, position);
    }

}
