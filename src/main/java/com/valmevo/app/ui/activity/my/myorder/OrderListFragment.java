/*
 * Lazily loads and pages the orders of one state in a pull-to-refresh list. newInstance stores the
 * state in the arguments, and onCreateView reads it back and creates the presenter. loadData and
 * onRefresh request page 1, while onLoadMore asks for the page after the last one received.
 * onOrderListSuccess replaces the list on a first page and appends otherwise, toggling the empty
 * view. The fragment registers on the event bus in onActivityCreated and unregisters in onDestroy,
 * reloading when event 5 arrives.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.valmevo.app.R;
import com.valmevo.app.presenter2.OrderPresenter;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.Order;
import com.valmevo.app.model.entity.user.OrderPage;
import com.valmevo.app.model.entity.user.OrderStateEnum;
import com.valmevo.app.ui.common.LazyFragment;
import com.valmevo.app.ui.view.user.order.IOrderView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.view.HHPullToRefreshView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 订单列表
 */
public class OrderListFragment extends LazyFragment
		implements View.OnClickListener, AdapterView.OnItemClickListener, IOrderView, HHPullToRefreshView.OnPullToRefreshListener {

	private int orderState;
	private OrderPresenter orderPresenter;

	@Bind(R.id.ll_empty)
	LinearLayout llEmpty;

	@Bind(R.id.lv_order)
	HHPullToRefreshView lvOrder;

	//当前时间
	private long nowTime;
	//订单列表
	private List<Order> orderList = new ArrayList<>();

	private OrderLvAdapter orderLvAdapter;
	private Page<Order> page;

	/**
	 * The state goes into the arguments under "state", where onCreateView reads it back.
	 */
	public static OrderListFragment newInstance(int orderState) {
		OrderListFragment fragment = new OrderListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("state", orderState);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
		Bundle bundle = getArguments();
		orderState = bundle.getInt("state");
		// orderState and orderPresenter are set here, before loadData or any refresh can use them.
		orderPresenter = new OrderPresenter().setOrderView(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void loadData() {
		orderPresenter.loadOrderList(getActivity(), orderState, 1);
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		EventInfo.register(this);

		lvOrder.hideLogo();

		//监听空订单列表界面点击事件
		llEmpty.setOnClickListener(this);
		//初始化订单列表适配器
		orderLvAdapter = new OrderLvAdapter(getActivity(), orderPresenter);
		lvOrder.setAdapter(orderLvAdapter);
		lvOrder.setOnItemClickListener(this);
		lvOrder.setOnPullToRefreshListener(this);

		Logger.d("orderState = " + orderState);
	}

	/**
	 * Event 5 is posted by OrderFuHeActivity after a successful re-check submit. Other event ids
	 * are ignored.
	 */
	@Subscribe public void onAppealRecheckSuccess(EventInfo info) {
		if (5 == info.getEventId()) {
			onRefresh();
		}
	}

	/**
	 * Only the empty view uses this listener. Tapping it closes the fragment and posts event 1.
	 */
	@Override public void onClick(View v) {
		close();
		EventInfo.postEvent(1, null);
	}

	@Override public void onOrderListSuccess(OrderPage<Order> orderPage) {
		// page is kept even when it is null, and onLoadMore then does nothing.
		page = orderPage;
		if (null != orderPage) {
			//获取最新时间
			nowTime = orderPage.getNowTime();
			boolean haveNext = orderPage.isHaveNext();
			List<Order> orders = orderPage.getList();
			boolean isNoData = false;
			if (!ListUtils.isEmpty(orders)) {
				// A later page is appended. A first page replaces the old rows and hides the empty
				// view.
				if (!orderPage.isFirst()) {
					orderList.addAll(orders);
				} else {
					//每次第一页加载数据，都要把原先数据清除掉
					orderList.clear();
					orderList.addAll(orders);

					llEmpty.setVisibility(View.GONE);
					lvOrder.setVisibility(View.VISIBLE);
				}

				orderLvAdapter.refresh(orderList, nowTime);

				setSelection();

			} else {
				// An empty first page shows the empty view. An empty later page leaves the current
				// rows as they are.
				isNoData = true;
				if (orderPage.isFirst()) {
					llEmpty.setVisibility(View.VISIBLE);
					lvOrder.setVisibility(View.GONE);
				}
			}
			// isNoData is true only when the page returned no orders, and haveNext comes from the
			// server.
			lvOrder.onRefreshComplete(isNoData, haveNext);
		} else {
			// A null page ends the refresh as having no data and no next page.
			lvOrder.onRefreshComplete(true, false);
		}
	}

	/**
	 * Scrolls to the order chosen in the host activity, which must be a MyOrderActivity. An id of
	 * 0 means no choice, and an id not found in the list scrolls to the top.
	 */
	private void setSelection(){
		long selectOrderId = ((MyOrderActivity)getActivity()).getSelectOrderId();
		if(selectOrderId == 0){
			return;
		}
		int selectPosition = 0;
		for(int i=0;i<orderList.size();i++){
			Order order = orderList.get(i);
			if(order.getOId() == selectOrderId){
				selectPosition = i;
				break;
			}
		}
		lvOrder.setSelection(selectPosition);
	}

	@Override public void onOrderListFailure(ApiError apiError) {
		showTip(apiError.getErrorMsg());
		// A failure ends the refresh as having data but no next page.
		lvOrder.onRefreshComplete(false, false);
	}

	//确认收货成功后，刷新界面
	@Override public void confireShouHuoSuccess(Void aVoid) {
		lvOrder.autoRefresh();
	}

	@Override public void confireShouHuoFailure(ApiError apiError) {
		showTip(apiError.getErrorMsg());
	}

	@Override public void onDestroy() {
		super.onDestroy();
		EventInfo.unRegister(this);
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as an index into orderList.
		Order order = orderList.get(position);
		int orderState = order.getOrderState();
		// Only these five states open the detail screen. A tap on any other order does nothing.
		if (OrderStateEnum.WAIT_CONFIRM_TAKE.getValue() == orderState
				|| OrderStateEnum.WAIT_COMPARISON.getValue() == orderState
				|| OrderStateEnum.ALREADY_CHARGE.getValue() == orderState
				|| OrderStateEnum.COMPLAIN_PASS.getValue() == orderState
				|| OrderStateEnum.CHECK_PASS.getValue()==orderState) {
			Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
			intent.putExtra("orderId", order.getOId());
			startActivity(intent);
		}
	}

	@Override public void onRefresh() {
		orderPresenter.loadOrderList(getActivity(), orderState, 1);
	}

	/**
	 * Before the first successful load page is null, so pulling up does not request anything.
	 */
	@Override public void onLoadMore() {
		if (page != null) {
			orderPresenter.loadOrderList(getActivity(), orderState, page.getPageNum() + 1);
		}
	}
}
