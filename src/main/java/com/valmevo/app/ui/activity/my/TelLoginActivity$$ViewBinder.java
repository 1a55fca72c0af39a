/*
 * Wires TelLoginActivity's four views from its inflated layout. bind looks each id up as a
 * required view, casts it into the matching field, and gives the send-code and login views a
 * debouncing click listener that forwards to target.onClick. unbind nulls the same four fields.
 */
package com.valmevo.app.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;
import com.valmevo.support.view.edittext.HHEditText;

public class TelLoginActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.my.TelLoginActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.edt_tel,
				"field 'edtTel'");
		target.edtTel = finder
				.castView(view, R.id.edt_tel, "field 'edtTel'");
		view = finder.findRequiredView(source, R.id.tv_send_code,
				"field 'btnSendCode' and method 'onClick'");
		target.btnSendCode = finder.castView(view, R.id.tv_send_code,
				"field 'btnSendCode'");
		// The listener goes on the view just found by id, and DebouncingOnClickListener suppresses
		// rapid repeat clicks, so a quick double tap does not call onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.edt_ver_code,
				"field 'edtVerCode'");
		target.edtVerCode = finder.castView(view, R.id.edt_ver_code,
				"field 'edtVerCode'");
		view = finder.findRequiredView(source, R.id.btn_do_action,
				"field 'btnLogin' and method 'onClick'");
		target.btnLogin = finder.castView(view, R.id.btn_do_action,
				"field 'btnLogin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	/**
	 * Only the fields are cleared; the click listeners set in bind stay on the views and still
	 * refer to target.
	 */
	@Override
	public void unbind(T target) {
		target.edtTel = null;
		target.btnSendCode = null;
		target.edtVerCode = null;
		target.btnLogin = null;
	}
}
