/*
 * Binds the fan list and its empty-state layout into MyFansFragment fields, with no click
 * listeners, and clears both on unbind. Both ids are required, so bind fails if either is missing
 * from the layout.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.app.ui.activity.my.myorder.EmptyLayout;
import com.valmevo.support.view.HHPullToRefreshView;

public class MyFansFragment$$ViewBinder<T extends com.valmevo.app.ui.activity.my.dyr.MyFansFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_fans, "field 'lvFans'");
        target.lvFans = finder.castView(view, R.id.lv_fans, "field 'lvFans'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.lvFans = null;
        target.llEmpty = null;
    }
}
