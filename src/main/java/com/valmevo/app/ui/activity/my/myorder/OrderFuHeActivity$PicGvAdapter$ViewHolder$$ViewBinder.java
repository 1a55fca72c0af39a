/*
 * Binds the five views of one picture-grid cell into a ViewHolder of the re-check screen's
 * adapter, and nulls them again in unbind. Each view is a required lookup, so a cell layout that
 * lacks any of these ids makes the bind fail with an error naming the field. The holder's
 * constructor runs bind once for each newly inflated cell.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;

public class OrderFuHeActivity$PicGvAdapter$ViewHolder$$ViewBinder<T extends OrderFuHeActivity.PicGvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.ll_upload, "field 'llUpload'");
    target.llUpload = finder.castView(view, R.id.ll_upload, "field 'llUpload'");
    view = finder.findRequiredView(source, R.id.tv_view_demo, "field 'tvViewDemo'");
    target.tvViewDemo = finder.castView(view, R.id.tv_view_demo, "field 'tvViewDemo'");
    view = finder.findRequiredView(source, R.id.box, "field 'box'");
    target.box = finder.castView(view, R.id.box, "field 'box'");
    view = finder.findRequiredView(source, R.id.btn_remove, "field 'btnRemove'");
    target.btnRemove = finder.castView(view, R.id.btn_remove, "field 'btnRemove'");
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
