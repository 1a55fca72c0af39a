/*
 * Binds the five text views of one message row onto a MessageLvAdapter.ViewHolder, looking each
 * one up by id inside the row view passed as source and failing if any is absent.
 */
package com.valmevo.app.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmevo.app.R;

public class MessageLvAdapter$ViewHolder$$ViewBinder<T extends MessageLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_go_detail, "field 'tvGoDetail'");
    target.tvGoDetail = finder.castView(view, R.id.tv_go_detail, "field 'tvGoDetail'");
  }

  /**
   * Nulls every view field, so a holder kept after unbinding no longer refers to its row's views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvGoDetail = null;
  }
}
