/*
 * Binds the six views of one withdrawal-progress row to GetWithDrawProcessLvAdapter.ViewHolder:
 * title, time, amount, fee, failure icon and the tappable failure-reason layout. unbind clears all
 * six fields.
 */
package com.valmevo.app.ui.activity.my.balance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmevo.app.R;

public class GetWithDrawProcessLvAdapter$ViewHolder$$ViewBinder<T extends GetWithDrawProcessLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, and castView checks it against its field type. The quoted name
    // identifies the field in any error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = view == null ? null : finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = view == null ? null : finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = view == null ? null : finder.<TextView>castView(view, R.id.tv_money, "field 'tvMoney'");;
    view = finder.findRequiredView(source, R.id.tv_poundage, "field 'tvPoundage'");
    target.tvPoundage = view == null ? null : finder.<TextView>castView(view, R.id.tv_poundage, "field 'tvPoundage'");;
    view = finder.findRequiredView(source, R.id.iv_get_out_money_failed, "field 'ivGetOutMoneyFailed'");
    target.ivGetOutMoneyFailed = view == null ? null : finder.<ImageView>castView(view, R.id.iv_get_out_money_failed, "field 'ivGetOutMoneyFailed'");;
    // The layout with id ll_zhichu is stored in llFailReason, and the adapter attaches the reason
    // dialog to it.
    view = finder.findRequiredView(source, R.id.ll_zhichu, "field 'llFailReason'");
    target.llFailReason = view == null ? null : finder.<LinearLayout>castView(view, R.id.ll_zhichu, "field 'llFailReason'");
  }

  /**
   * Nulls every field, including the click target, so the holder keeps no reference to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvPoundage = null;
    target.ivGetOutMoneyFailed = null;
    target.llFailReason = null;
  }
}
