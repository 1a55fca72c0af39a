/*
 * Binds the message screen's pull-to-refresh list and empty-state layout onto a MessageActivity,
 * failing if either id is missing from the inflated layout, and clears both fields on unbind so
 * the activity drops its view references.
 */
package com.valmevo.app.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.app.ui.activity.my.myorder.EmptyLayout;
import com.valmevo.support.view.HHPullToRefreshView;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override public void unbind(T target) {
    target.lvMessage = null;
    target.llEmpty = null;
  }
}
