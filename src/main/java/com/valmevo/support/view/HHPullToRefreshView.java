/*
 * Wraps a list in a pull-down refresh frame and, in MODE_BOTH, also in a load-more container that
 * fires when the list nears its end. The two-argument constructor reads attributes before init,
 * because init calls update, which picks and inflates the list from mode and isSwipe and then
 * makes it the frame's content. Pulls reach onRefreshBegin and end-of-list loads reach onLoadMore,
 * and both go to the single OnPullToRefreshListener. The caller reports back through
 * onRefreshComplete, which closes whichever of the two is open.
 */
package com.valmevo.support.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.valmevo.support.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * app统一的刷新视图
 */
public class HHPullToRefreshView extends CusPtrClassicFrameLayout implements
		LoadMoreHandler, PtrHandler {

	/**
	 * Mode values come from the mode attribute or from setMode: 0 inflates a bare list, 1 a list
	 * inside a load-more container.
	 */
	public static final int MODE_PULL_TO_REFRESH = 0;

	public static final int MODE_BOTH = 1;

	private int mode;

	/**
	 * In MODE_BOTH this list is found inside the container by its id, so it is not a direct child
	 * of this frame.
	 */
	private ListView listView;

	private OnPullToRefreshListener onPullToRefreshListener;

	/**
	 * Stored and handed on to the header; this class never calls it itself.
	 */
	private HHPullToRefreshHeader.PullToRefreshListener onPullToRefreshListener2;

	/**
	 * Null outside MODE_BOTH; update, onRefreshComplete and setOnScrollListener tell the modes
	 * apart by this null test.
	 */
	private LoadMoreListViewContainer loadMoreListViewContainer;

	private Context context;

	private boolean isSwipe;

	/** 分隔线高度 */
	private int dividerHeight;

	private boolean showLogo = true;

	private HHPullToRefreshHeader refreshHeader;

	/**
	 * Without attributes, mode, isSwipe and dividerHeight keep their Java defaults of 0, false and
	 * 0, so this builds a plain pull-only list with a divider height of 0.
	 */
	public HHPullToRefreshView(Context context) {
		super(context);
		init(context);
	}

	public HHPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.HHPullToRefresh);
		// getDimension returns pixels and falls back to 1.0f when the attribute is absent; the
		// cast truncates, so 1.5 px becomes 1.
		dividerHeight = (int) array.getDimension(
				R.styleable.HHPullToRefresh_dividerHeight, 1.0f);
		mode = array.getInteger(R.styleable.HHPullToRefresh_mode,
				MODE_PULL_TO_REFRESH);
		isSwipe = array.getBoolean(R.styleable.HHPullToRefresh_swipe, false);
		// Must be read before init, because init uses it to decide whether the header keeps its
		// logo.
		showLogo = array.getBoolean(R.styleable.HHPullToRefresh_hhLogo, true);
		// Once recycled, the TypedArray must not be read again.
		array.recycle();

		init(context);
	}

	/**
	 * Attributes are not read here, so this takes the same defaults as the one-argument
	 * constructor.
	 */
	public HHPullToRefreshView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;

		// Gesture tuning for the frame: pull resistance, the fraction of header height that
		// triggers a refresh, close durations in milliseconds, and the offset the header keeps
		// while loading.
		setResistance(2.5f);
		setRatioOfHeaderHeightToRefresh(0.3f);
		setDurationToClose(200);
		setDurationToCloseHeader(1000);
		setOffsetToKeepHeaderWhileLoading(100);
		setKeepHeaderWhenRefresh(true);
		disableWhenHorizontalMove(true);

		refreshHeader = new HHPullToRefreshHeader(context);
		if (!showLogo)
			refreshHeader.hideLogo();
		setHeaderView(refreshHeader);
		// The header is both the drawn view and a UI handler, so it receives the frame's pull
		// progress and state changes.
		addPtrUIHandler(refreshHeader);

		// This view supplies its own checkCanDoRefresh and onRefreshBegin.
		setPtrHandler(this);

		update();
	}

	private void update() {
		// The swipe list exists in pull-only mode, so isSwipe builds it whatever the mode. MODE_BOTH
		// holds a plain list.
		if (mode == MODE_PULL_TO_REFRESH || isSwipe) {
			if (!isSwipe) {
				listView = (ListView) LayoutInflater.from(context).inflate(
						R.layout.hh_pull_to_refresh_view_refresh, this, false);
			} else {
				listView = (SwipeMenuListView) LayoutInflater.from(context)
						.inflate(R.layout.hh_pull_to_refresh_swipe_view_refresh,
								this, false);
			}
			addView(listView);
		} else if (mode == MODE_BOTH) {
			if (!isSwipe) {
				loadMoreListViewContainer = (LoadMoreListViewContainer) LayoutInflater
						.from(context).inflate(
								R.layout.hh_pull_to_refresh_view_both, this,
								false);
				listView = (ListView) loadMoreListViewContainer
						.findViewById(R.id.lv);
				useDefaultFooter();
				addView(loadMoreListViewContainer);
			}
		}
		// Applied after either branch, so every list kind gets the same divider height.
		listView.setDividerHeight(dividerHeight);
		// The frame lays out only its content view, which onFinishInflate picks only for a view
		// from XML.
		mContent = loadMoreListViewContainer != null ? loadMoreListViewContainer : listView;
	}

	/**
	 * The footer is both the load-more view and its UI handler. Auto load-more is enabled, and
	 * this view is set as the handler so that loads arrive at onLoadMore.
	 */
	private void useDefaultFooter() {

		HHPullToRefreshLoadMore footer = new HHPullToRefreshLoadMore(context);

		loadMoreListViewContainer.setAutoLoadMore(true);

		loadMoreListViewContainer.setLoadMoreView(footer);
		loadMoreListViewContainer.setLoadMoreUIHandler(footer);
		loadMoreListViewContainer.setLoadMoreHandler(this);
	}

	public void addFooterView(View v) {
		listView.addFooterView(v);
	}

	public void addFooterView(View v, Object data, boolean isSelectable) {
		listView.addFooterView(v, data, isSelectable);
	}

	/**
	 * Tests listView rather than the content argument, because in MODE_BOTH the content is the
	 * container while the scroll position that matters is the list's; a pull can start only when
	 * the list is at its top.
	 */
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View footer) {

		return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView,
				footer);
	}

	public ListView getRefreshableView() {
		return listView;
	}

	public void hideLogo() {
		refreshHeader.hideLogo();
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {

		if (onPullToRefreshListener != null) {
			onPullToRefreshListener.onLoadMore();
		}
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		if (onPullToRefreshListener != null) {
			onPullToRefreshListener.onRefresh();
		}
	}

	/**
	 * Call after either a refresh or a load has finished. The refresh is closed only if one is
	 * running, while in MODE_BOTH the footer always receives empty and hasMore.
	 */
	public void onRefreshComplete(boolean empty, boolean hasMore) {

		if (isRefreshing()) {
			refreshComplete();
		}

		if (null != loadMoreListViewContainer) {
			loadMoreListViewContainer.loadMoreFinish(empty, hasMore);
		}
	}

	public void setAdapter(BaseAdapter adapter) {
		if (listView != null) {
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Each call inflates a new list in place of the earlier one. Set the adapter and listeners
	 * again afterwards, since they were attached to the earlier list.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		// getContentView is the container in MODE_BOTH and the list otherwise, so this removes
		// whatever update last added.
		removeView(getContentView());
		// Cleared before update, because update makes a non-null container the content and would
		// otherwise keep the old one.
		loadMoreListViewContainer = null;
		update();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		if (listView != null && l != null) {
			listView.setOnItemClickListener(l);
		}
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener l) {
		if (listView != null && l != null) {
			listView.setOnItemLongClickListener(l);
		}
	}

	public void setOnPullToRefreshListener(
			OnPullToRefreshListener onPullToRefreshListener) {
		this.onPullToRefreshListener = onPullToRefreshListener;
	}

	public void setOnPullToRefreshListener2(
			HHPullToRefreshHeader.PullToRefreshListener onPullToRefreshListener2) {
		this.onPullToRefreshListener2 = onPullToRefreshListener2;

		refreshHeader.setOnPullToRefreshListener2(onPullToRefreshListener2);
	}

	/**
	 * In MODE_BOTH the load-more container watches the list's scroll and passes it on, so the
	 * listener goes to the container. In pull-only mode it goes to the list.
	 */
	public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
		if (loadMoreListViewContainer != null) {
			loadMoreListViewContainer.setOnScrollListener(onScrollListener);
		} else {
			listView.setOnScrollListener(onScrollListener);
		}
	}

	public void setSelection(int position) {
		listView.setSelection(position);
	}

	/**
	 * The owner gets onRefresh on a pull and onLoadMore when the list reaches its end in
	 * MODE_BOTH.
	 */
	public static interface OnPullToRefreshListener {

		public void onLoadMore();

		public void onRefresh();
	}
}
