/*
 * Pull-down refresh frame for a list declared as its first XML child rather than inflated in code.
 * onFinishInflate adopts that child as the list and, in MODE_BOTH, update moves it into a newly
 * inflated load-more container. Pulls and end-of-list loads go to PullToRefreshListener as
 * onRefresh and onLoadMore2, and onRefreshComplete closes whichever is running. When the view is
 * built in code with no such child there is no list, and the methods that check for a null list do
 * nothing.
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

import com.valmevo.support.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * app统一的刷新视图
 */
public class HHPullToRefreshView2 extends PtrClassicFrameLayout implements
		LoadMoreHandler, PtrHandler {

	public static final int MODE_PULL_TO_REFRESH = 0;

	public static final int MODE_BOTH = 1;

	/**
	 * Read from attributes, but acted on only when onFinishInflate or setMode calls update.
	 */
	private int mode;

	private ListView listView;

	private PullToRefreshListener onPullToRefreshListener;

	/**
	 * Null until update wraps the list; once set, it is never cleared.
	 */
	private LoadMoreListViewContainer loadMoreListViewContainer;

	private Context context;

	/** 分隔线高度 */
	private int dividerHeight;

	public HHPullToRefreshView2(Context context) {
		super(context);
		init(context);
	}

	public HHPullToRefreshView2(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.HHPullToRefresh);
		dividerHeight = (int) array.getDimension(
				R.styleable.HHPullToRefresh_dividerHeight, 1.0f);
		// Must be known before onFinishInflate, which runs after the constructor when the view is
		// inflated from XML.
		mode = array.getInteger(R.styleable.HHPullToRefresh_mode,
				MODE_PULL_TO_REFRESH);
		array.recycle();

		init(context);
	}

	public HHPullToRefreshView2(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {

		this.context = context;

		// With a ratio of 1.2, the header must be pulled past 1.2 times its height before a
		// release starts a refresh.
		setResistance(2.0f);
		setRatioOfHeaderHeightToRefresh(1.2f);
		setDurationToClose(200);
		setDurationToCloseHeader(1000);
		setKeepHeaderWhenRefresh(true);
		disableWhenHorizontalMove(true);

		// The header is registered as a UI handler too, so it follows pull progress and state
		// changes.
		HHPullToRefreshHeader header = new HHPullToRefreshHeader(context);
		setHeaderView(header);
		addPtrUIHandler(header);

		setPtrHandler(this);
	}

	/**
	 * MODE_BOTH moves the XML list into a freshly inflated load-more container. removeView must
	 * come first, because a view can have only one parent. It does so once, when there is a list
	 * and no container yet.
	 */
	private void update() {
		if (mode == MODE_BOTH && listView != null && loadMoreListViewContainer == null) {

			loadMoreListViewContainer = (LoadMoreListViewContainer) LayoutInflater
					.from(context).inflate(
							R.layout.hh_pull_to_refresh_view_both, this, false);
			removeView(listView);
			loadMoreListViewContainer.addView(listView);

			// Runs only after the container exists, because useDefaultFooter works on it directly.
			useDefaultFooter();

			addView(loadMoreListViewContainer);
		}
	}

	private void useDefaultFooter() {

		HHPullToRefreshLoadMore footer = new HHPullToRefreshLoadMore(context);

		loadMoreListViewContainer.setAutoLoadMore(true);

		loadMoreListViewContainer.setLoadMoreView(footer);
		loadMoreListViewContainer.setLoadMoreUIHandler(footer);
		loadMoreListViewContainer.setLoadMoreHandler(this);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View footer) {

		// Tests listView, not content, so the decision follows the list's own scroll position even
		// after the list has moved into the container.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView,
				footer);
	}

	public ListView getRefreshableView() {
		return listView;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Only a first child that is a ListView is adopted; any other first child leaves listView
		// null and MODE_BOTH without effect.
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			if (child instanceof ListView) {
				listView = (ListView) child;

				// update can wrap the list only once it is known, so a MODE_BOTH set by attribute
				// takes effect here.
				update();
			}
		}
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {

		if (onPullToRefreshListener != null) {
			onPullToRefreshListener.onLoadMore2();
		}
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		if (onPullToRefreshListener != null) {
			onPullToRefreshListener.onRefresh();
		}
	}

	/**
	 * If a refresh is running, only it is closed. Otherwise a load is assumed, and the footer is
	 * told it finished with a non-empty result and more to come.
	 */
	public void onRefreshComplete() {

		if (isRefreshing()) {
			refreshComplete();
		} else if (null != loadMoreListViewContainer) {
			loadMoreListViewContainer.loadMoreFinish(false, true);
		}

	}

	public void setAdapter(BaseAdapter adapter) {
		if (listView != null) {
			listView.setAdapter(adapter);
		}
	}

	/**
	 * update only ever adds the container. Switching to MODE_BOTH after inflation wraps the list,
	 * while switching back to MODE_PULL_TO_REFRESH leaves an existing container in place.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		update();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		if (listView != null && l != null) {
			listView.setOnItemClickListener(l);
		}
	}

	public void setOnPullToRefreshListener(
			PullToRefreshListener onPullToRefreshListener) {
		this.onPullToRefreshListener = onPullToRefreshListener;
	}

	/**
	 * In MODE_BOTH the load-more container watches the list's scroll and passes it on, so the
	 * listener goes to the container. In pull-only mode it goes to the list.
	 */
	public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
		if (loadMoreListViewContainer != null) {
			loadMoreListViewContainer.setOnScrollListener(onScrollListener);
		} else if (listView != null) {
			listView.setOnScrollListener(onScrollListener);
		}
	}

	/**
	 * onLoadMore2 comes from the container's load-more callback, and onRefresh from a pull.
	 */
	public static interface PullToRefreshListener {

		public void onRefresh();

		public void onLoadMore2();
	}
}
