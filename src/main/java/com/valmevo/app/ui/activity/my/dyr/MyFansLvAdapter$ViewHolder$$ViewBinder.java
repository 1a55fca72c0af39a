/*
 * Wires the four views of a fans-list row into a holder's fields and releases them again. bind
 * looks up each resource id under source through the finder and casts it to the field's type;
 * findRequiredView fails when the layout lacks an id, naming the field in its message. unbind sets
 * every field back to null.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.support.view.HHImageView;

public class MyFansLvAdapter$ViewHolder$$ViewBinder<T extends MyFansLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_header_pic, "field 'ivPicHeader'");
    target.ivPicHeader = finder.castView(view, R.id.iv_header_pic, "field 'ivPicHeader'");
    view = finder.findRequiredView(source, R.id.tv_fans_name, "field 'tvFansName'");
    target.tvFansName = finder.castView(view, R.id.tv_fans_name, "field 'tvFansName'");
    view = finder.findRequiredView(source, R.id.tv_fans_id, "field 'tvFansId'");
    target.tvFansId = finder.castView(view, R.id.tv_fans_id, "field 'tvFansId'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.ivPicHeader = null;
    target.tvFansName = null;
    target.tvFansId = null;
    target.tvTime = null;
  }
}
