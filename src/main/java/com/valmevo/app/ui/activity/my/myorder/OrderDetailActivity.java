/*
 * Shows the details of one order. The layout is inflated and hidden first, then the order id from
 * the launching intent is passed to an OrderPresenter. The presenter calls back either to fill the
 * screen and make it visible, or to show the error message. The success path derives a four-step
 * progress row, a rebate amount split into whole and fractional parts, and a status or countdown
 * line from the order state and timestamps. Tapping the goods block opens GoodsBuyActivity with
 * the goods URL from the last successful load.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.presenter2.OrderPresenter;
import com.valmevo.app.model.entity.home.BuyRule;
import com.valmevo.app.model.entity.user.OrderDetail;
import com.valmevo.app.model.entity.user.OrderStateEnum;
import com.valmevo.app.ui.activity.buy.GoodsBuyActivity;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.common.IGoodsBuyView;
import com.valmevo.app.ui.view.user.order.IOrderDetailView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.util.ScreenUtil;
import com.valmevo.support.util.DateUtil;
import com.valmevo.support.view.HHImageView;

import java.util.Date;

public class OrderDetailActivity extends BaseActivity implements IGoodsBuyView, IOrderDetailView {
	/**
	 * Filled by the generated ViewBinder in this package, which is why these fields carry no
	 * access modifier.
	 */
	@Bind(R.id.tv_state1) TextView tvState1;
	@Bind(R.id.tv_state2) TextView tvState2;
	@Bind(R.id.tv_state3) TextView tvState3;
	@Bind(R.id.tv_state4) TextView tvState4;
	@Bind(R.id.tv_state1_time) TextView tvState1Time;
	@Bind(R.id.tv_state2_time) TextView tvState2Time;
	@Bind(R.id.tv_state3_time) TextView tvState3Time;
	@Bind(R.id.tv_state4_time) TextView tvState4Time;
	@Bind(R.id.tv_brand) TextView tvBrand;
	@Bind(R.id.tv_fl_money_zs) TextView tvFlMoneyZS;
	@Bind(R.id.tv_fl_money_xs) TextView tvFlMoneySX;
	@Bind(R.id.tv_state) TextView tvState;
	@Bind(R.id.tv_count_time) TextView tvCountTime;
	@Bind(R.id.iv_pic) HHImageView ivPic;
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.tv_mall) TextView tvMall;
	@Bind(R.id.tv_order) TextView tvOrder;
	@Bind(R.id.tv_order_time) TextView tvOrderTime;
	@Bind(R.id.tv_pay_price) TextView tvPayPrice;
	
	private long goodsId;
	/**
	 * Null until onOrderDetailSuccess runs, so a tap before the load finishes passes a null buyUrl
	 * extra.
	 */
	private String goodsUrl;
	/**
	 * Kept so onInit can hide the whole layout and the success callback can show it again.
	 */
	View rootView;
	
	@OnClick(R.id.ll_goods_info)
	public void onClick() {
		Intent intent = new Intent(this, GoodsBuyActivity.class);
		intent.putExtra("buyUrl", goodsUrl);
		startActivity(intent);
	}
	
	@Override
	protected void onPreBind() {
		this.getLayoutInflater();
		// The layout is inflated with no parent and set as the content view, so its ids are
		// available to lookups on this activity.
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_order_detail, null);
		super.setContentView(rootView);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		initActionBar(R.string.title_order_detail);
		// Stays hidden until data arrives; on failure it remains hidden and only a tip is shown.
		rootView.setVisibility(View.GONE);
		// Defaults to 0 when the intent carries no orderId, and that value is passed to the
		// presenter unchanged.
		long orderId = this.getIntent().getLongExtra("orderId", 0);
		OrderPresenter presenter = new OrderPresenter();
		// setOrderDetailView returns the presenter, so this activity is registered for the
		// callbacks before the load starts.
		presenter.setOrderDetailView(this).loadOrderDetail(this, orderId);
	}
	
	@Override
	public void onOrderDetailSuccess(OrderDetail detail) {
		rootView.setVisibility(View.VISIBLE);
		goodsId = detail.getGoodsId();
		goodsUrl = detail.getGoodsUrl();
		// Steps 1 and 2 both show the creation time, step 3 the confirm time and step 4 the charge
		// time, each as month and day.
		tvState1Time.setText(DateUtil.format(detail.getCreateTime(), "MM月dd日"));
		tvState2Time.setText(DateUtil.format(detail.getCreateTime(), "MM月dd日"));
		tvState3Time.setText(DateUtil.format(detail.getConfirmTime(), "MM月dd日"));
		tvState4Time.setText(DateUtil.format(detail.getChargeTime(), "MM月dd日"));
		String numStr = detail.backFanLi();
		// The dot is escaped because split takes a regex; for "12.50" the labels read "12" and
		// ".50元".
		String []numSplit = numStr.split("\\.");
		tvFlMoneyZS.setText(numSplit[0]);
		tvFlMoneySX.setText("." + numSplit[1] + "元");
		int state = detail.getOrderState();
		// These three states count as paid out. Every other state shows the pending text, greys
		// step 4 and hides its time.
		if (OrderStateEnum.ALREADY_CHARGE.getValue().intValue() == state ||
			OrderStateEnum.CHECK_PASS.getValue().intValue() == state || 
			OrderStateEnum.COMPLAIN_PASS.getValue().intValue() == state) {
			tvState.setText("已返现");
		} else {
			tvState.setText("待返现");
			tvState4.setBackgroundResource(R.drawable.corner_bg_gray);
			// Converts 5dp to pixels so the greyed badges get vertical padding only.
			int dp5 = ScreenUtil.dp2px(this, 5);
			tvState4.setPadding(0, dp5, 0, dp5);
			tvState4Time.setVisibility(View.INVISIBLE);
			if (OrderStateEnum.WAIT_COMPARISON.getValue().intValue() == state) {
				tvCountTime.setText(String.format("预计%s返现到账", DateUtil.format(detail.getAboutRebateTime(), "MM月dd日") + " " + detail.getAboutRebateHour()));
			} else {
				// The deadline is the creation time plus one calendar day, and Date.setDate rolls
				// across month ends. Created 20 hours ago, remainTime is about 4 hours and a
				// countdown shows; created 30 hours ago, it is negative and the waiting text
				// shows.
				@SuppressWarnings("deprecation")
				Date date = new Date(detail.getCreateTime());
				date.setDate(date.getDate() + 1);
				long remainTime = date.getTime() - System.currentTimeMillis();
				if (remainTime > 0) { // 倒计时
					tvState3.setBackgroundResource(R.drawable.corner_bg_gray);
					tvState3.setPadding(0, dp5, 0, dp5);
					tvState3Time.setVisibility(View.INVISIBLE);
					// formatDuration output is trimmed before the suffix is appended.
					tvCountTime.setText(DateUtil.formatDuration(remainTime, false).trim() + "后可确认收货");
				} else { // 24小时到
					tvState3.setBackgroundResource(R.drawable.corner_bg_gray);
					tvState3.setPadding(0, dp5, 0, dp5);
					tvState3Time.setVisibility(View.INVISIBLE);
					tvState3Time.setText(DateUtil.format(detail.getAboutRebateTime(), "MM月dd日"));
					tvCountTime.setText("待确认收货");
				}
			}
		}
		// A global flag decides whether the brand name prefixes the title.
		if (HHApplication.showBrand) {
			tvTitle.setText(detail.getBrandName() + " " + detail.getTitle());
		} else {
			tvTitle.setText(detail.getTitle());
		}
		ImageLoader.display(ivPic, detail.getPicUrl());
		// The string resources take the value as a format argument, and Html.fromHtml renders any
		// markup they contain.
		tvMall.setText(Html.fromHtml(getString(R.string.order_detail_mall, detail.getMallName())));
		tvOrder.setText(Html.fromHtml(getString(R.string.order_detail_order, detail.getOrderId())));
		tvOrderTime.setText(Html.fromHtml(getString(R.string.order_detail_order_time, DateUtil.format(detail.getCreateTime(), "yyyy-MM-dd"))));
		tvPayPrice.setText(Html.fromHtml(getString(R.string.order_detail_price, detail.getPayPriceStr() + "元")));
	}

	@Override
	public void onOrderDetailFailure(ApiError error) {
		showTip(error.getMessage());
	}
	
	@Override
	public void onBuyGoodsSuccess(BuyRule data) {
		try {
			// Any exception from saving the rule or starting the purchase is only logged at debug
			// level and goes no further.
			HHApplication.saveBuyRule(data);
			BuyRule.goBuy(this);
		} catch (Exception e) {
			com.orhanobut.logger.Logger.d("购买规则异常 = " + e.getMessage());
		}
	}

	@Override
	public void OnBuyGoodsFailure(ApiError error) {
		showTip(error.getMessage());
	}
	
	@Override
	public void onBack() {
		// The back action closes this screen.
		close();
	}
}
