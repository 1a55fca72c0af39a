/*
 * Fills the seven fields of a list row holder with the views of one inflated row. bind finds each
 * view by id under source, which must contain all of them or the lookup fails and names the field,
 * and casts it to the field's type. unbind sets every field back to null. The adapter's ViewHolder
 * constructor reaches this through ButterKnife.bind once for each new row.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.support.view.HHImageView;

public class OrderRecheckLvAdapter$ViewHolder$$ViewBinder<T extends OrderRecheckLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.<HHImageView>castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.<TextView>castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.<TextView>castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.<TextView>castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");
    // The submit button is held as a TextView, so the layout's view must be a TextView or a
    // subclass of it for the cast to succeed.
    view = finder.findRequiredView(source, R.id.btn_go_submit, "field 'btnGoSubmit'");
    target.btnGoSubmit = finder.<TextView>castView(view, R.id.btn_go_submit, "field 'btnGoSubmit'");
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvBrand = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvTime = null;
    target.btnGoSubmit = null;
  }
}
