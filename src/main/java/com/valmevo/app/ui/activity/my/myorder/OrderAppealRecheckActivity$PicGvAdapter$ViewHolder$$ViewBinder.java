/*
 * Generated ButterKnife binder for one picture grid cell's view holder. bind looks up five
 * required child views of the inflated cell by id and assigns them to the holder's fields. unbind
 * nulls the same five fields. The holder's constructor calls ButterKnife.bind, which runs this
 * class.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.support.view.HHImageView;

public class OrderAppealRecheckActivity$PicGvAdapter$ViewHolder$$ViewBinder<T extends OrderAppealRecheckActivity.PicGvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a cell layout missing any of these ids fails at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.<HHImageView>castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.ll_upload, "field 'llUpload'");
    target.llUpload = finder.<LinearLayout>castView(view, R.id.ll_upload, "field 'llUpload'");
    view = finder.findRequiredView(source, R.id.tv_view_demo, "field 'tvViewDemo'");
    target.tvViewDemo = finder.<TextView>castView(view, R.id.tv_view_demo, "field 'tvViewDemo'");
    view = finder.findRequiredView(source, R.id.box, "field 'box'");
    target.box = finder.<LinearLayout>castView(view, R.id.box, "field 'box'");
    view = finder.findRequiredView(source, R.id.btn_remove, "field 'btnRemove'");
    target.btnRemove = finder.<ImageView>castView(view, R.id.btn_remove, "field 'btnRemove'");
  }

  @Override
  public void unbind(T target) {
    target.ivPic = null;
    target.llUpload = null;
    target.tvViewDemo = null;
    target.box = null;
    target.btnRemove = null;
  }
}
