/*
 * Hosts a WebView created in code under a pull-down refresh header whose logo is hidden. A pull is
 * allowed only when the page is scrolled to its top, and it triggers OnRefreshListener.onRefresh.
 * The caller then calls onRefreshComplete to close the header, and realWebView exposes the inner
 * view for loading content.
 */
package com.valmevo.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class HHPullToRefreshWebView extends PtrClassicFrameLayout implements
		PtrHandler {

	private WebView webView;
	
	private OnRefreshListener onPullToRefreshListener;

	public HHPullToRefreshWebView(Context context) {
		super(context);
		init(context);
	}

	public HHPullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HHPullToRefreshWebView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {

		setResistance(2.5f);
		setRatioOfHeaderHeightToRefresh(0.3f);
		setDurationToClose(200);
		setDurationToCloseHeader(1000);
		setOffsetToKeepHeaderWhileLoading(100);
		setKeepHeaderWhenRefresh(true);
		disableWhenHorizontalMove(true);

		HHPullToRefreshHeader header = new HHPullToRefreshHeader(context);
		header.hideLogo();
		setHeaderView(header);
		addPtrUIHandler(header);

		setPtrHandler(this);

		// Every constructor goes through init, so the web view always exists and is added after
		// the header, filling the frame.
		webView = new WebView(context);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View header) {
		// Tests the web view's scroll position, so a pull starts only when the web view cannot
		// scroll further up.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, webView, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		if (onPullToRefreshListener != null)
			onPullToRefreshListener.onRefresh();
	}

	public void onRefreshComplete() {
		// Closes the header without first checking isRefreshing.
		refreshComplete();
	}

	public WebView realWebView() {
		return webView;
	}

	public void setOnPullToRefreshListener(OnRefreshListener onPullToRefreshListener) {
		this.onPullToRefreshListener = onPullToRefreshListener;
	}

	public interface OnRefreshListener {

		public void onRefresh();
	}
}
