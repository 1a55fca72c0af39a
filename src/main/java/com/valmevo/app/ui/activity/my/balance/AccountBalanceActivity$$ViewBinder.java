/*
 * Binds AccountBalanceActivity to its layout. bind finds six required text views and casts them
 * into the activity's fields, then finds five more views that only get a debouncing click listener
 * forwarding to target.onClick. unbind clears the six fields; the five click-only views were never
 * stored, so nothing of theirs needs clearing. A layout missing any of these ids makes
 * findRequiredView throw during bind.
 */
package com.valmevo.app.ui.activity.my.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class AccountBalanceActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.my.balance.AccountBalanceActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_balance,
				"field 'tvBalance'");
		target.tvBalance = finder.castView(view, R.id.tv_balance,
				"field 'tvBalance'");
		view = finder.findRequiredView(source, R.id.tv_balance2,
				"field 'tvBalance2'");
		target.tvBalance2 = finder.castView(view, R.id.tv_balance2,
				"field 'tvBalance2'");
		view = finder.findRequiredView(source, R.id.tv_df_money,
				"field 'tvDfMoney'");
		target.tvDfMoney = finder.castView(view, R.id.tv_df_money,
				"field 'tvDfMoney'");
		view = finder.findRequiredView(source, R.id.tv_all_fl_money,
				"field 'tvAllFlMoney'");
		target.tvAllFlMoney = finder.castView(view, R.id.tv_all_fl_money,
				"field 'tvAllFlMoney'");
		view = finder.findRequiredView(source, R.id.tv_dyr_reward,
				"field 'tvDyrReward'");
		target.tvDyrReward = finder.castView(view, R.id.tv_dyr_reward,
				"field 'tvDyrReward'");
		view = finder.findRequiredView(source, R.id.tv_fans_jjdz,
				"field 'tvFansJjdz'");
		target.tvFansJjdz = finder.castView(view, R.id.tv_fans_jjdz,
				"field 'tvFansJjdz'");
		// Click-only view: the lookup result is used just to attach the listener, and the view
		// variable is then reused for the next id.
		view = finder.findRequiredView(source, R.id.tv_account_record,
				"method 'onClick'");
		// Each listener forwards the clicked view itself, so the activity tells the five apart by
		// id inside its single onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_withdraw,
				"method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_attention,
				"method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_df, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_fans_jjdz,
				"method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	/**
	 * Clears only the fields; the click listeners from bind keep their reference to target for as
	 * long as the views live.
	 */
	@Override
	public void unbind(T target) {
		target.tvBalance = null;
		target.tvBalance2 = null;
		target.tvDfMoney = null;
		target.tvAllFlMoney = null;
		target.tvDyrReward = null;
		target.tvFansJjdz = null;
	}
}
