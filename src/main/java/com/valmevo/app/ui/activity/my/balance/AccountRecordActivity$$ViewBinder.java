/*
 * Binds AccountRecordActivity's tab strip and ViewPager from the layout into its tab and viewpager
 * fields, and unbind clears both; neither view gets a click listener.
 */
package com.valmevo.app.ui.activity.my.balance;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;

public class AccountRecordActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.my.balance.AccountRecordActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Required lookup: a layout without this id makes bind throw.
		view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
		target.tab = finder.castView(view, R.id.tab, "field 'tab'");
		view = finder.findRequiredView(source, R.id.viewpager,
				"field 'viewpager'");
		target.viewpager = finder.castView(view, R.id.viewpager,
				"field 'viewpager'");
	}

	@Override
	public void unbind(T target) {
		target.tab = null;
		target.viewpager = null;
	}
}
