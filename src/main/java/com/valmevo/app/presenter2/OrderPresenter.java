/*
 * Runs the order screens: each public method builds a RequestParams from its arguments or from a
 * view's fields, sends it through the one OrderService, and routes the callback to the view set
 * for that screen. Six separate view fields are filled by chained setters, and each method uses
 * only its own, so a screen must set that view first. The appeal and order-completion methods
 * validate user input in order and stop with a tip at the first failing field. The two list loads
 * and the goods-record delete show no loading dialog; the other reporting calls do, and
 * submitOrder ties it to its loading flag.
 */
package com.valmevo.app.presenter2;

import android.content.Context;

import com.valmevo.app.model.api.OrderService;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.GoodsRecord;
import com.valmevo.app.model.entity.user.Order;
import com.valmevo.app.model.entity.user.OrderDetail;
import com.valmevo.app.model.entity.user.OrderPage;
import com.valmevo.app.model.entity.user.OrderSubmit;
import com.valmevo.app.model.impl.OrderApi;
import com.valmevo.app.ui.view.user.order.IGoodsRecordView;
import com.valmevo.app.ui.view.user.order.IOrderAppealReCheckView;
import com.valmevo.app.ui.view.user.order.IOrderCompleteInfoView;
import com.valmevo.app.ui.view.user.order.IOrderDetailView;
import com.valmevo.app.ui.view.user.order.IOrderSubmitView;
import com.valmevo.app.ui.view.user.order.IOrderView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.error.JsonUtils;
import com.valmevo.support.error.ResponseCallback;
import com.valmevo.support.util.AppUtil;
import com.valmevo.support.util.StringUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/*
 * 订单业务逻辑调度
 */
public class OrderPresenter {
	/**
	 * Single OrderApi instance behind every request in this presenter.
	 */
	private OrderService orderModel = new OrderApi();
	private IOrderView orderView;
	public OrderPresenter setOrderView(IOrderView view){
		this.orderView = view;
		return this;
	}
	
	private IOrderSubmitView orderSubmitView;
	public OrderPresenter setOrderSubmitView(IOrderSubmitView view){
		this.orderSubmitView = view;
		return this;
	}
	
	private IOrderDetailView orderDetailView;
	public OrderPresenter setOrderDetailView(IOrderDetailView view){
		this.orderDetailView = view;
		return this;
	}
	/*
	 * 补全订单信息页面
	 */
	private IOrderCompleteInfoView orderCompleteInfoView;
	public OrderPresenter setOrderCompleteInfoView(IOrderCompleteInfoView view){
		this.orderCompleteInfoView = view;
		return this;
	}
	
	private IOrderAppealReCheckView appealReCheckView;
	public OrderPresenter setOrderAppealReCheckView(IOrderAppealReCheckView view){
		this.appealReCheckView = view;
		return this;
	}
	
	private IGoodsRecordView goodsRecordView;
	public OrderPresenter setGoodsRecordView(IGoodsRecordView view){
		this.goodsRecordView = view;
		return this;
	}
	
	/*
	 * 查询发布商品的历史记录信息
	 */
	public void loadGoodsRecords(Context context, int page){
		RequestParams params = new RequestParams();
		// page is sent as given, with no range check, and no loading dialog is shown.
		params.put("page", page);
		orderModel.queryShopping(context, params, new ResponseCallback<Page<GoodsRecord>>(){

			@Override
			public void onSuccess(Page<GoodsRecord> result) {
				goodsRecordView.onGoodsRecordSuccess(result);
			}

			@Override
			public void onFailure(ApiError error) {
				goodsRecordView.onGoodsRecordFailure(error);
			}
			
		});
	}
	
	/*
	 * 按订单状态分页获取订单信息
	 */
	public void loadOrderList(Context context, int status, int page){
		RequestParams params = new RequestParams();
		// status is sent unchanged under the key "orderState".
		params.put("orderState", status);
		params.put("page", page);
		orderModel.queryOrders(context, params, new ResponseCallback<OrderPage<Order>>(){

			@Override
			public void onSuccess(OrderPage<Order> result) {
				orderView.onOrderListSuccess(result);
			}

			@Override
			public void onFailure(ApiError error) {
				orderView.onOrderListFailure(error);
			}
			
		});
	}

	
	/*
	 * 申请订单复查
	 */
	public void submitAppealReCheck(Context context,int type, long orderId, ArrayList<String> imgList, String tbOrderId, String buyNumStr, String payPriceStr, boolean isTbOrder){
		// Checks run in order: description, at least one screenshot, then, for type 1, the order
		// number when isTbOrder, the item count and the amount.
		String des = appealReCheckView.getDes();
		if(StringUtil.isEmpty(des)){
			appealReCheckView.showTip("请输入您的描述");
			return;
		}
		if(imgList==null || imgList.isEmpty()){
			appealReCheckView.showTip("请上传订单截图");
			return;
		}
			
		// orderId, des and type go in first; a later failed check returns before anything is sent,
		// so the partly filled params are dropped.
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		params.put("des", des);
		params.put("type", type);
		// Any other type, e.g. 2, skips these checks and sends no tbOrderId, buyNum or payPrice
		// even if they are filled in.
		if(type==1){//仅 type 为 1 时校验并提交以下参数
			
			// The order number is only required for such orders; otherwise tbOrderId is left out
			// even when type is 1.
			if(isTbOrder){
				if(StringUtil.isEmpty(tbOrderId)){
					appealReCheckView.showTip("请填写您的订单号");
					return;
				}else{
					params.put("tbOrderId", tbOrderId);
				}
			}
			if(StringUtil.isEmpty(buyNumStr)){
				appealReCheckView.showTip("请填写您购买的件数");
				return;
			}
			if(StringUtil.isEmpty(payPriceStr)){
				appealReCheckView.showTip("请填写您支付的金额");
				return;
			}
			params.put("buyNum", buyNumStr);
			params.put("payPrice", payPriceStr);
		}
		// The image list goes as one JSON string under "pictures". If the conversion throws, the
		// error is only logged and the request still goes out without pictures.
		try {
			params.put("pictures", JsonUtils.toJson(imgList));
		} catch (Exception e) {
			com.orhanobut.logger.Logger.d("定义图片集合异常 = " + e.getMessage());
		}
		
		orderModel.commitCheck(context, params, new ResponseCallback<Void>(){

			@Override
			public void onStart() {
				appealReCheckView.showLoadingDialog();
			}
			
			@Override
			public void onFailure(ApiError error) {
				appealReCheckView.onSubmitAppealReCheckFailure(error);
			}

			@Override
			public void onSuccess(Void result) {
				appealReCheckView.onSubmitAppealReCheckSuccess(result);
			}

			@Override
			public void onFinish() {
				appealReCheckView.closeLoadingDialog();
			}
			
		});
		

	}
	
	/*
	 * 确认收货 
	 */
	public void confirmReceipt(Context context,long orderId){
		// Confirming receipt reports through orderView, the same view as the order list, so
		// setOrderView is the setter needed.
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		orderModel.confirmOrder(context, params, new ResponseCallback<Void>(){

			@Override
			public void onStart() {
				orderView.showLoadingDialog();
			}
			
			@Override
			public void onFailure(ApiError error) {
				orderView.confireShouHuoFailure(error);
			}

			@Override
			public void onSuccess(Void result) {
				orderView.confireShouHuoSuccess(result);
			}

			@Override
			public void onFinish() {
				orderView.closeLoadingDialog();
			}
			
		});
	}
	
	/**
	 * 提交订单
	 * @param context
	 * @param goodsId
	 * @param orderId
	 * @param buyNum
	 * @param price
	 * @param freight
	 * @param source 下单来源
	 * @param loading 是否显示加载框并附带设备信息
	 */
	public void submitOrder(Context context,long goodsId,String orderId,String buyNum,String price,String freight,String source,boolean loading){
		// Prices, counts and freight are sent as the caller's strings, unparsed.
		RequestParams params = new RequestParams();
		params.put("buyNum", buyNum);
		params.put("orderId", orderId);
		params.put("price",price);
		params.put("goodsId", goodsId);
		params.put("freight", freight);
		// Example: loading true sends type 2 plus the em device string and shows a dialog; loading
		// false sends type 1, no em and no dialog, but the result still goes to orderSubmitView.
		params.put("type", loading?2:1);//type(int): 1：普通   2:需要发送下单信息
		params.put("from", source);//下单来源
		
		if(loading){
			try {
				// em joins the brand, "Android" plus the system version, and the app version with
				// hyphens. Any exception while building it is swallowed, and the order is sent
				// without em.
				params.put("em", AppUtil.getMobileBrand() + "-" + "Android" + AppUtil.getSystemVersion() + "-" + "" + AppUtil.getAppVersion(context));
			} catch (Exception e) {
			}
		}
		orderModel.acceptOrder(context, params, new ResponseCallback<OrderSubmit>(){

			@Override
			public void onStart() {
				if(loading){
					orderSubmitView.showLoadingDialog();
				}
			}
			
			@Override
			public void onSuccess(OrderSubmit result) {
				orderSubmitView.onSubmitOrderSuccess(result);
			}

			@Override
			public void onFailure(ApiError error) {
				orderSubmitView.onSubmitOrderFailure(error);
			}

			@Override
			public void onFinish() {
				if(loading){
					orderSubmitView.closeLoadingDialog();
				}
			}
		});
	}
	
	/**
	 * 删除历史发布的商品
	 * @param goodsId
	 */
	public void deleteGoodsRecord(Context context, String goodsId){
		RequestParams params = new RequestParams();
		params.put("goodsId", goodsId);
		// Removes a published goods record through submitOrderRecord; both callbacks are empty, so
		// no view hears the outcome.
		orderModel.submitOrderRecord(context, params, new ResponseCallback<Void>(){

			@Override
			public void onSuccess(Void result) {
				
			}

			@Override
			public void onFailure(ApiError error) {
				
			}
			
		});
	}
	
	
	/**
	 * 获取订单详情
	 * @param context
	 * @param orderId
	 */
	public void loadOrderDetail(Context context, long orderId){
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		orderModel.getOrderDetail(context, params, new ResponseCallback<OrderDetail>(){

			@Override
			public void onStart() {
				orderDetailView.showLoadingDialog();
			}
			
			@Override
			public void onSuccess(OrderDetail result) {
				orderDetailView.onOrderDetailSuccess(result);
			}

			@Override
			public void onFailure(ApiError error) {
				orderDetailView.onOrderDetailFailure(error);
			}

			@Override
			public void onFinish() {
				orderDetailView.closeLoadingDialog();
			}
			
		});
	}
	
	/**
	 * Fills in the details of the order with local id: the entered order number is sent as
	 * "orderId" and id as "id".
	 */
	public void completeOrderInfo(Context context, long id){
		String tbOrderId = orderCompleteInfoView.getTbOrderId();
		String buyNum = orderCompleteInfoView.getBuyNum();
		String price = orderCompleteInfoView.getPayPrice();
		// Freight is not checked and is sent even when empty; the other three fields are required,
		// in the order shown.
		String freight = orderCompleteInfoView.getFreight();
		
		if(StringUtil.isEmpty(tbOrderId)){
			orderCompleteInfoView.showTip("请输入订单编号");
			return;
		}
		
		if(StringUtil.isEmpty(buyNum)){
			orderCompleteInfoView.showTip("请输入购买件数");
			return;
		}
		
		if(StringUtil.isEmpty(price)){
			orderCompleteInfoView.showTip("请输入支付金额");
			return;
		}
		
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("orderId", tbOrderId);
		params.put("buyNum", buyNum);
		params.put("price", price);
		params.put("freight", freight);
		
		orderModel.editOrder(context, params, new ResponseCallback<Void>(){

			@Override
			public void onStart() {
				orderCompleteInfoView.showLoadingDialog();
			}

			@Override
			public void onSuccess(Void result) {
				orderCompleteInfoView.onCompleteInfoSuccess(result);
			}

			@Override
			public void onFailure(ApiError error) {
				// A failure shows the error message as a tip instead of calling a failure method
				// on the view.
				orderCompleteInfoView.showTip(error.getMessage());
			}

			@Override
			public void onFinish() {
				orderCompleteInfoView.closeLoadingDialog();
			}
			
		});
	}
}
