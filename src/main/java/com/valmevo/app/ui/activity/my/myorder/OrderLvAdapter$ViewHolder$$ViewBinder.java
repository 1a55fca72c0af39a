/*
 * Connects the fourteen views of a full order row to the fields of a ViewHolder, and later
 * releases them. bind looks up each id under source through the finder and casts the view to the
 * type of the target field. unbind sets the same fields back to null, so the holder no longer
 * holds on to the row's views. Both methods must list exactly the holder's @Bind fields, in step
 * with its annotations.
 */
package com.valmevo.app.ui.activity.my.myorder;

import butterknife.ButterKnife;

import com.valmevo.app.R;

public class OrderLvAdapter$ViewHolder$$ViewBinder<T extends OrderLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // Each lookup passes a description such as field 'tvMall'. ButterKnife puts this text into
      // the error when the id is missing or the view has an unexpected type.
      target.tvMall = finder.castView(finder.findRequiredView(source, R.id.tv_mall, "field 'tvMall'"), R.id.tv_mall, "field 'tvMall'");
      target.tvOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
      // For ivNewFlg and tvReason, the id names differ from the field names. Renaming either side
      // means changing both the holder annotation and this line.
      target.ivNewFlg = finder.castView(finder.findRequiredView(source, R.id.iv_newFlag, "field 'ivNewFlg'"), R.id.iv_newFlag, "field 'ivNewFlg'");
      target.ivPic = finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
      target.ivFan = finder.castView(finder.findRequiredView(source, R.id.iv_fan, "field 'ivFan'"), R.id.iv_fan, "field 'ivFan'");
      target.tvFlMoney = finder.castView(finder.findRequiredView(source, R.id.tv_fl_money, "field 'tvFlMoney'"), R.id.tv_fl_money, "field 'tvFlMoney'");
      target.tvState = finder.castView(finder.findRequiredView(source, R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
      target.tvOrderProgress = finder.castView(finder.findRequiredView(source, R.id.tv_order_progress, "field 'tvOrderProgress'"), R.id.tv_order_progress, "field 'tvOrderProgress'");
      target.tvOrder = finder.castView(finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'"), R.id.tv_order, "field 'tvOrder'");
      target.btnConfirmSh = finder.castView(finder.findRequiredView(source, R.id.btn_confirm_sh, "field 'btnConfirmSh'"), R.id.btn_confirm_sh, "field 'btnConfirmSh'");
      target.btnSubmitFh = finder.castView(finder.findRequiredView(source, R.id.btn_submit_fh, "field 'btnSubmitFh'"), R.id.btn_submit_fh, "field 'btnSubmitFh'");
      target.btnAppeal = finder.castView(finder.findRequiredView(source, R.id.btn_appeal, "field 'btnAppeal'"), R.id.btn_appeal, "field 'btnAppeal'");
      target.tvReason = finder.castView(finder.findRequiredView(source, R.id.tv_order_error_reason, "field 'tvReason'"), R.id.tv_order_error_reason, "field 'tvReason'");
      target.ivRightGo = finder.castView(finder.findRequiredView(source, R.id.iv_right_go, "field 'ivRightGo'"), R.id.iv_right_go, "field 'ivRightGo'");
  }

  @Override
  public void unbind(T target) {
      target.tvMall = null;
      target.tvOrderTime = null;
      target.ivNewFlg = null;
      target.ivPic = null;
      target.ivFan = null;
      target.tvFlMoney = null;
      target.tvState = null;
      target.tvOrderProgress = null;
      target.tvOrder = null;
      target.btnConfirmSh = null;
      target.btnSubmitFh = null;
      target.btnAppeal = null;
      target.tvReason = null;
      target.ivRightGo = null;
  }
}
