/*
 * Runs an in-app web purchase flow for one item. onInit reads the shared buy rule (patterns, an
 * injected script, the item and its source), shows an intro dialog, plus a ten-minute countdown
 * for an item already started, and loads the item page in the web view. ValmeVoWebViewClient
 * checks every navigation and finished page, matching the item id, the order id and a
 * payment-success marker in URLs, while the injected script reports quantity, price, postage and
 * payment success back through the JavaScriptInterface bridge. Either success path submits the
 * order through OrderPresenter, whose callbacks switch the bottom panels to the result. Without a
 * buy rule the activity just shows the URL passed in the intent.
 */
package com.valmevo.app.ui.activity.buy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.ActionEnum;
import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.home.BuyRule;
import com.valmevo.app.model.entity.home.Coupon;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.model.entity.user.OrderSubmit;
import com.valmevo.app.presenter.goods.GoodsPresenter;
import com.valmevo.app.presenter2.OrderPresenter;
import com.valmevo.app.ui.activity.H5Activity;
import com.valmevo.app.ui.activity.QYHelper;
import com.valmevo.app.ui.activity.my.myorder.MyOrderActivity;
import com.valmevo.app.ui.activity.my.myorder.OrderDetailActivity;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.goods.IGoodsCouponView;
import com.valmevo.app.ui.view.user.order.IOrderSubmitView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.DateUtil;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.util.StringUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

public class GoodsBuyActivity extends BaseActivity implements IOrderSubmitView {

	/**
	 * Filled by GoodsBuyActivity$$ViewBinder once the layout is set, so these fields must keep
	 * package access and these exact widget types.
	 */
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.fl_wv) FrameLayout flWv;
	@Bind(R.id.webview) WebView webview;

	@Bind(R.id.tv_fl_percent)TextView tvFLPercent;
	@Bind(R.id.tv_time_tip) TextView tvTimeTip;
	@Bind(R.id.tv_rule) TextView tvRule;

	@Bind(R.id.fl_bottom) FrameLayout flBottom;

	@Bind(R.id.ll_bottom_intro) LinearLayout llBottomIntro;
	@Bind(R.id.ll_coupon) LinearLayout llCoupon;
	@Bind(R.id.tv_coupon) TextView tvCoupon;

	@Bind(R.id.tv_nostart_coupon) TextView tvNostartCoupon;

	@Bind(R.id.tv_out_tip) TextView tvOutTip;
	@Bind(R.id.fl_no_start) FrameLayout fmNoStart;
	@Bind(R.id.fl_no_start_coupon) FrameLayout flNoStartCoupon;

	@Bind(R.id.ll_pay_success) LinearLayout llPaySuccess;
	@Bind(R.id.pb_progress) ProgressBar pb;

	@Bind(R.id.tv_fanxian_time) TextView tvFanxianTime;
	@Bind(R.id.tv_count_time) TextView tvCountTime;//在线客服的红点
	@Bind(R.id.tv_finish_order_info) TextView tvFinishOrderInfo;
	@Bind(R.id.tv_check_order_desc) TextView tvCheckOrderDesc;
	@Bind(R.id.ll_order) LinearLayout llOrder;
	@Bind(R.id.iv_pay_icon) ImageView ivPayIcon;

	private OrderPresenter orderPresenter;

	/**
	 * Deadline compared with System.currentTimeMillis(); onInit sets it to ten minutes after the
	 * item's lock time, and the countdown handler checks it every second.
	 */
	private long endTime;

	/**
	 * Set only when the coupon request returns a non-empty list; onClick reads its first element
	 * or hands the whole list to the picker.
	 */
	private List<Coupon> couponList;//优惠券

	// 可从外部配置传参
	private String orderPattern = "pay_order_id=\\d*";
	/**
	 * successPattern only has to occur somewhere in a navigated URL, and matchingPaySuccess never
	 * reads the matched text.
	 */
	private String successPattern = "awid=\\w*";
	/**
	 * goodsIdPattern has no anchor, so the first "id=" followed by digits anywhere in the URL is
	 * taken, even inside a longer parameter name.
	 */
	private String goodsIdPattern = "id=\\d*";
	/**
	 * Set only from the buy rule and stays null when there is none; onPageFinished injects it
	 * through a javascript: URL.
	 */
	private String orderSpiderJs;

	/**
	 * The dot is unescaped and matches any character, so "12.50" yields "12.50" and "12,50" also
	 * matches whole.
	 */
	private String freightPattern = "\\d+.\\d+";//运费
	private String freight;//运费
	private String buyNum;//数量
	private String buyPrice;//单价
	/**
	 * Once the bridge sets this, Back closes the screen instead of stepping through web history.
	 */
	private boolean paySuccess = false;
	/**
	 * Set by matchingGoodsId on item detail pages; the bridge's paySuccess submits the order only
	 * while it is true.
	 */
	private boolean isMatchGoodsId; // 是否匹配商品id

	private Goods goods;
	private long goodsId;
	private long tbGoodsId;
	/**
	 * False only when no buy rule exists, and then finished pages trigger no matching, script
	 * injection or coupon requests.
	 */
	private boolean buy = true;
	private String buyUrl;// 购买链接
	private String tbOrderId;
	private String orderState;
	private long orderId;  //订单id
	private long fanXianTime;
	private String from;


	private CanBeDYRDialog canBeDYRDialog;

	/**
	 * 获取优惠券
	 */
	private void getCouponInfo() {
		// Uses a fresh presenter on each call; onPageFinished calls this again after every
		// finished page of an item not yet started, so the panels are worked out anew each time.
		new GoodsPresenter().setGoodsCouponView(new IGoodsCouponView() {

			@Override
			public void onGetCouponFailure(ApiError error) {
				// On failure a started item just hides the coupon row, while an item not yet
				// started swaps every bottom panel for the not-started frame without a coupon.
				if (goods.isStart()) {
					llCoupon.setVisibility(View.GONE);
				} else {
					flBottom.setVisibility(View.GONE);
					tvOutTip.setVisibility(View.GONE);
					llPaySuccess.setVisibility(View.GONE);
					llOrder.setVisibility(View.GONE);
					fmNoStart.setVisibility(View.VISIBLE);
					flNoStartCoupon.setVisibility(View.GONE);
				}
			}

			@Override
			public void onGetCouponSuccess(List<Coupon> couponList) {
				if (goods.isStart()) {
					// Only the first coupon is shown, so manMoney 100 and jianMoney 20 fill the
					// template as "满100减20"; the full list is kept for the picker in onClick.
					if (ListUtils.isEmpty(couponList)) {
						llCoupon.setVisibility(View.GONE);
					} else {
						GoodsBuyActivity.this.couponList = couponList;
						Coupon coupon = GoodsBuyActivity.this.couponList.get(0);
						tvCoupon.setText(String.format("满%s减%s", "" + coupon.getManMoney(), "" + coupon.getJianMoney()));
						llCoupon.setVisibility(View.VISIBLE);
					}
				} else {
					flBottom.setVisibility(View.GONE);
					tvOutTip.setVisibility(View.GONE);
					llPaySuccess.setVisibility(View.GONE);
					llOrder.setVisibility(View.GONE);
					// This tests the callback parameter, which shadows the field, so a list stored
					// by an earlier call cannot mask an empty response.
					if (ListUtils.isEmpty(couponList)) {
						fmNoStart.setVisibility(View.VISIBLE);
						flNoStartCoupon.setVisibility(View.GONE);
					} else {
						fmNoStart.setVisibility(View.GONE);
						flNoStartCoupon.setVisibility(View.VISIBLE);
						GoodsBuyActivity.this.couponList = couponList;
						Coupon coupon = GoodsBuyActivity.this.couponList.get(0);
						tvNostartCoupon.setText(String.format("满%s减%s", "" + coupon.getManMoney(), "" + coupon.getJianMoney()));
					}
				}
			}
		}).loadGoodsCoupons(this, goodsId);
	}

    /**
     * Steps back in web history unless a payment has been reported, so after paying, Back leaves
     * the screen instead of revisiting earlier pages.
     */
    private void goBack() {
		if (webview.canGoBack() && !paySuccess) {
			webview.goBack();
		} else {
			close();
		}
	}

	private void initWebView() {
		WebSettings webSet = webview.getSettings();
		// JavaScript must be on both for the injected spider script and for the ValmeVo_App
		// bridge.
		webSet.setJavaScriptEnabled(true);
		webSet.setDomStorageEnabled(true);
        webSet.setUseWideViewPort(true);
        webSet.setLoadWithOverviewMode(true);
		// Every load goes to the network, so refresh and reload always fetch the current page.
		webSet.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// Pages reach the bridge as window.ValmeVo_App, and only the methods marked
		// @JavascriptInterface are callable from them.
		webview.addJavascriptInterface(new JavaScriptInterface(), "ValmeVo_App");
		webview.setWebViewClient(new ValmeVoWebViewClient());
		webview.setWebChromeClient(new ValmeVoWebChromeClient());
	}

	/**
	 * 从url中获取订单id //pay_order_id=xxxx
	 * @param url
	 */
	private void matchingOrderId(String url) {
		// The first order id found is kept and later URLs cannot overwrite it. With the default
		// pattern, "...?pay_order_id=12345&a=b" gives the group "pay_order_id=12345" and tbOrderId
		// "12345"; because \d* can match no digits, a bare "pay_order_id=" yields an empty id and
		// leaves the next URL free to try again.
		if (StringUtil.isEmpty(tbOrderId)) {
			Pattern pattern = Pattern.compile(orderPattern);
			Matcher matcher = pattern.matcher(url);
			if (matcher.find()) {
				try {
					String group = matcher.group();//pay_order_id=xxxx
					// Stripping this fixed prefix assumes that a configured orderPattern still
					// matches text starting with "pay_order_id="; any other prefix would stay in
					// the id.
					tbOrderId = group.replace("pay_order_id=", "");
				} catch (Exception e) {
					Logger.d(e.getMessage());
				}
			}
		}
	}

	/**
	 * 从url中获取支付成功 并提交订单
	 * @param url
	 */
	private void matchingPaySuccess(String url) {
		// Each navigation compiles successPattern afresh; a match submits with an empty freight
		// and without checking isMatchGoodsId, unlike the bridge's paySuccess.
		Pattern pattern = Pattern.compile(successPattern);
		Matcher matcher = pattern.matcher(url);
		if (matcher.find()) {
			orderPresenter.submitOrder(this, goodsId, tbOrderId, buyNum, buyPrice, "", from, false);
			AnalyticsHelper.recordAction(this, ActionEnum.限量秒杀_付款成功);
		}
	}

	private void showTransitionDialog() {
		// A started item gets the percentage line, the countdown and the intro dialog, while an
		// item not yet started only gets a dialog given its mall name.
		if (goods.isStart()) {
			String name = getString(R.string.buy_fl_percent);
			tvFLPercent.setText(Html.fromHtml(String.format(name, goods.falLiPercent())));
			startCountDown();
			new BuyTransitionDialog(this).setInfo(goods).show();
		} else {
			BuyNoStartTransitionDialog noStartDialog = new BuyNoStartTransitionDialog(GoodsBuyActivity.this);
			noStartDialog.show(goods.getMallName());
		}
	}

	protected void matchingGoodsId(String url) {
		// Only the two detail-page URL forms are checked, and every other page leaves
		// isMatchGoodsId and the panels as they were. Example: with tbGoodsId 5501, a URL
		// containing "id=5501" shows flBottom, while "id=7" shows tvOutTip, which reloads buyUrl
		// when tapped.
		if (url.contains("://detail.m.tmall.com/item.htm") || url.contains("://h5.m.taobao.com/awp/core/detail.htm")) {
			Pattern pattern = Pattern.compile(goodsIdPattern);
			Matcher matcher = pattern.matcher(url);
			if (matcher.find()) {
				try {
					String group = matcher.group();
					String tbContentId = group.replace("id=", "");//商品的id
					// The ids are compared as strings, so the id in the URL matches only with no
					// leading zeros or extra digits.
					if (("" + tbGoodsId).equals(tbContentId)) {
						isMatchGoodsId = true;
						flBottom.setVisibility(View.VISIBLE);
						tvOutTip.setVisibility(View.GONE);
						llPaySuccess.setVisibility(View.GONE);
						llOrder.setVisibility(View.GONE);

					} else {
						isMatchGoodsId = false;
						tvOutTip.setVisibility(View.VISIBLE);
						flBottom.setVisibility(View.GONE);
						llPaySuccess.setVisibility(View.GONE);
						llOrder.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					isMatchGoodsId = false;
					Logger.d(e.getMessage());
				}
			} else {
				// A detail URL with no id counts as a mismatch; this branch hides llBottomIntro
				// and leaves flBottom's own visibility unchanged.
				isMatchGoodsId = false;
				tvOutTip.setVisibility(View.VISIBLE);
				llBottomIntro.setVisibility(View.GONE);
				llPaySuccess.setVisibility(View.GONE);
				llOrder.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Handles every page load of the flow; all matching state it uses lives in the outer
	 * activity's fields.
	 */
	class ValmeVoWebViewClient extends WebViewClient {

		/**
		 * Always sends the form data again, so reloading a posted page goes ahead without asking
		 * the user.
		 */
		@Override public void onFormResubmission(WebView view, Message dontResend, Message resend) {
			// 处理form重复提交的问题
			resend.sendToTarget();
		}

		@Override public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// Started items get the spider script injected and the URL checked after every
			// finished page, while items not yet started request coupons again instead.
			if (buy) {
				if (goods != null && goods.isStart()) {
					webview.loadUrl("javascript:" + orderSpiderJs);
					matchingGoodsId(url);
				} else {
					getCouponInfo();
				}
			}
		}

		@Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Requests whose URL contains any of three fixed fragments get an empty response, so
			// those resources never load; every other request gets the default handling.
			if (url.contains("equity-vip.tmall.com/liuliangbao/track.do")
					|| url.contains("ald.taobao.com/recommend.htm")
					|| url.contains("gw.alicdn.com/L1/584/183486/74a6066df1.js")) {
				return new WebResourceResponse("", "", null);
			}
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.d(url);
			// Order-id and success matching run before the load decision, so they see every URL
			// the page navigates to, even ones that are then dropped.
			if (goods != null && goods.isStart()) {
				matchingOrderId(url);
				matchingPaySuccess(url);
			}

			// Both branches return true, so the WebView never handles a URL itself: http and https
			// URLs are loaded here and any other scheme is dropped without notice.
			if (url != null && url.startsWith("http")) {
				view.loadUrl(url);
				return true;
			} else {
				return true;
			}

		}

		@Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Cancelling stops the load on any certificate error, so such a page is not shown.
			handler.cancel();
		}

		@Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Logger.d("加载网页异常 = " + description);
		}

	}

	class ValmeVoWebChromeClient extends WebChromeClient {

		@Override public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar hides, and any lower value shows it again, so a reload or the next
			// page brings the bar back.
			if (newProgress == 100) {
				pb.setVisibility(View.GONE);
			} else {
				if (pb.getVisibility() == View.GONE) {
					pb.setVisibility(View.VISIBLE);
				}
				pb.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

	}

	/**
	 * Both methods are called on the WebView's JavaScript thread, not on the main thread.
	 */
	class JavaScriptInterface {

		@JavascriptInterface public void paySuccess() {
			// The work is posted to the web view so that setting the flag and calling the
			// presenter happen on the main thread.
			webview.post(new Runnable() {
				@Override public void run() {
					paySuccess = true;
					if (isMatchGoodsId) {
						orderPresenter.submitOrder(GoodsBuyActivity.this, goodsId, tbOrderId, buyNum, buyPrice, freight, from, false);
						AnalyticsHelper.recordAction(GoodsBuyActivity.this, ActionEnum.限量秒杀_付款成功);
					}
				}
			});
		}

		/**
		 * Runs on the JavaScript thread and writes buyNum, buyPrice and freight directly for the
		 * later submit calls. Example: postage "Freight 8.00" sets freight to "8.00", while with
		 * no match freight keeps its previous value, which starts as null.
		 */
		@JavascriptInterface public void spiderSuccess(String buyNum, String buyPrice, String postage) {
			GoodsBuyActivity.this.buyNum = buyNum;
			GoodsBuyActivity.this.buyPrice = buyPrice;

			Pattern pattern = Pattern.compile(freightPattern);
			Matcher matcher = pattern.matcher(postage);
			if (matcher.find()) {
				try {
					String group = matcher.group();
					freight = group;//运费
				} catch (Exception e) {
					Logger.d(e.getMessage());
				}
			}

			orderPresenter.deleteGoodsRecord(GoodsBuyActivity.this, "" + goodsId);
		}
	}

	/**
	 * Schedules one tick a second later, and each tick calls this again while countDown is true,
	 * which gives a chain of one-second updates.
	 */
	public void startCountDown() {
		countDown = true;
		Message message = handler.obtainMessage(1);
		handler.sendMessageDelayed(message, 1000);
	}

	/**
	 * Only clears the flag, so a tick already queued still runs once, updates the text and then
	 * does not reschedule.
	 */
	public void stopCountDown() {
		this.countDown = false;
	}

	private boolean countDown = false;

	/**
	 * Created along with the activity on the main thread, so ticks run there and may update
	 * tvTimeTip. Each tick recomputes the time left from the clock, so a late tick shows the right
	 * value; once the deadline passes the text switches to the timeout message and the chain ends.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			final long leftTime = endTime - System.currentTimeMillis();
			if (leftTime > 0) {
				String text = getString(R.string.buy_time_count);
				tvTimeTip.setText(Html.fromHtml(String.format(text, DateUtil.formatDuration(leftTime))));
			} else {
				countDown = false;
				tvTimeTip.setText("订单超时！无返现，请重新抢购");
			}

			if (countDown) {
				startCountDown();
			}
			super.handleMessage(msg);
		}
	};

    @Override protected void onPreBind() {
        super.setContentView(R.layout.activity_goods_buy);
    }

	@Override protected void onCreate(Bundle savedInstanceState) {
		hideDefaultActionBar();
		super.onCreate(savedInstanceState);
	}

	/**
	 * When HHApplication holds a rule, its four patterns, script, item and source replace the
	 * defaults; a rule without an item returns early and skips the web view setup, the coupon
	 * fetch and the page load below.
	 */
	@Override protected void onInit(Bundle savedInstanceState) {
		tvTitle.setText(R.string.title_tb_buy_detail);
		orderPresenter = new OrderPresenter().setOrderSubmitView(this);
        EventInfo.register(this);
		BuyRule buyRule = HHApplication.buyRule;
		if (buyRule != null) {
			buy = true;
			orderSpiderJs = buyRule.getOrderSpiderJs();//javascript 方法
			orderPattern = buyRule.getOrderPattern();
			successPattern = buyRule.getSuccessPattern();
			goodsIdPattern = buyRule.getGoodsPattern();
			goods = buyRule.getGoods();//商品
			from = buyRule.getFrom();
			if (goods == null) {
				return;
			}
			goodsId = goods.getGoodsId();
			tbGoodsId = goods.getTbGoodsId();
			// The ten-minute window below counts from the item's lock time: a lockTime of
			// 1,000,000 gives an endTime of 1,600,000.
			buyUrl = goods.getGoodsUrl();
			// 锁定时间后10分钟内有效
			endTime = goods.getLockTime() + 600000L;

			tvTitle.setText(goods.getMallName() + "-详情页");

			// For a started item this starts the countdown before the page begins loading.
			showTransitionDialog();
		}else {
			buy = false;
			// Without a rule the page is whatever URL the intent carries under "buyUrl".
			buyUrl =getIntent().getStringExtra("buyUrl");
		}

		initWebView();

		// 获取优惠券信息
		if (goods!=null){
			// This first coupon request runs alongside the page load, and items not yet started
			// repeat it from onPageFinished.
			getCouponInfo();
		}
		webview.loadUrl(buyUrl);
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back is always consumed and sent through goBack, so the activity never finishes through
		// the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override protected void onPause() {
		super.onPause();
		webview.onPause();
	}

	@Override protected void onResume() {
		super.onResume();
		webview.onResume();
		// Refreshes the badge from the shared unread count each time the screen comes forward,
		// while onEvent updates it as events arrive.
		QYHelper.setUnReadMessage(tvCountTime, QYHelper.unreadCount);
	}

	@Override protected void onDestroy() {
        super.onDestroy();
		// Stopping the countdown first means a queued tick cannot reschedule itself after
		// teardown.
		stopCountDown();

		try {
			if (webview != null) {
				// The web view is detached from its container before it is destroyed, and any
				// failure here is ignored so the remaining cleanup still runs.
				flWv.removeView(webview);
				webview.removeAllViews();
				webview.destroy();
			}
		} catch (Exception e) {
		}

		try {
			// Clearing the shared rule means a later launch with no new rule opens in plain browse
			// mode.
			HHApplication.clearBuyRule();
		} catch (Exception e) {
			Logger.d(e.getMessage());
		}

        EventInfo.postEvent(2, null);
        EventInfo.unRegister(this);
	}

    @Subscribe public void onEvent(EventInfo e) {
        // Event id 8 carries the unread count as an Integer, and a value of any other type would
        // fail the cast.
        if (8 == e.getEventId()) {
            int unReadNum = (Integer) e.getValue();
            QYHelper.setUnReadMessage(tvCountTime, unReadNum);
        }
    }

	@OnClick({ R.id.tv_rule, R.id.btn_back, R.id.btn_close, R.id.ll_coupon, R.id.btn_go_watch,R.id.btn_refresh,
			R.id.tv_out_tip, R.id.btn_check_order, R.id.tv_nostart, R.id.fl_no_start, R.id.tv_nostart_coupon, R.id.tv_finish_order_info,R.id.tv_fl_percent,R.id.fl_qy_sevice })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_refresh:
				webview.reload();
				AnalyticsHelper.recordAction(this, ActionEnum.限量秒杀_购买刷新);
				break;
			case R.id.fl_qy_sevice:
				// A hidden badge opens the help page, and a visible one opens the consult service.
				if (tvCountTime.getVisibility() == View.GONE){
					H5Navigator.openH5(this,H5Navigator.helpUrl);
				}else {
					QYHelper.consultService(this, null, null, null);
				}
				break;
			case R.id.tv_fl_percent:
			case R.id.tv_nostart:
			case R.id.fl_no_start:
			case R.id.tv_rule:
				// Four ids share the rule dialog, built from the item's app price and its
				// backFanLi value, so goods must be set.
				BuyRuleFragmentDialog.newInstance("" + goods.getAppPrice(), goods.backFanLi())
						.show(getSupportFragmentManager(), "BuyRuleFragmentDialog");
				AnalyticsHelper.recordAction(this, ActionEnum.限量秒杀_购买规则);
				break;
			case R.id.btn_back://返回键
			case R.id.btn_go_watch:
				goBack();
				AnalyticsHelper.recordAction(this, ActionEnum.限量秒杀_购买返回);
				break;
			case R.id.btn_close:
				close();
				AnalyticsHelper.recordAction(this, ActionEnum.限量秒杀_购买关闭);
				break;
			case R.id.ll_coupon:
			case R.id.tv_get_coupon:
			case R.id.tv_nostart_coupon:
				// With more than one coupon the picker gets the whole list, and the cast needs
				// that list to be an ArrayList; otherwise couponList must hold at least one
				// coupon, whose URL opens in H5Activity with a close button.
				if (ListUtils.size(couponList) > 1) {
					CouponFragmentDialog.newInstance((ArrayList<Coupon>)couponList).show(getSupportFragmentManager(), "CouponFragmentDialog");
				} else {
					Intent intent = new Intent(this, H5Activity.class);
					intent.putExtra("url", couponList.get(0).getCouponUrl());
					intent.putExtra("showCloseBtn", true);
					startActivity(intent);
				}
				break;
			case R.id.tv_out_tip://重新加载
				// History is cleared before buyUrl is reloaded, so Back from the reloaded page
				// closes the screen instead of returning to the page that did not match.
				webview.clearHistory();
				webview.loadUrl(buyUrl);
				break;
			case R.id.btn_check_order://检查订单
				Intent intent = new Intent(this, OrderDetailActivity.class);
				intent.putExtra("orderId", orderId);
				startActivity(intent);
				AnalyticsHelper.recordAction(this, ActionEnum.限量秒杀_购买页查看返利时间);
				// The order detail screen is started before close(), with the orderId stored by
				// the last successful submit, or 0 if there was none.
				close();
				break;
			case R.id.tv_finish_order_info:
				startActivity(new Intent(GoodsBuyActivity.this, MyOrderActivity.class));
				break;
		}
	}



	/**
	 * 付款成功后
	 * 提交订单
	 * @param orderSubmit
	 */
	@Override public void onSubmitOrderSuccess(OrderSubmit orderSubmit) {
		// The result panels replace the buy and tip panels first, and the texts below depend on
		// orderState.
		llPaySuccess.setVisibility(View.VISIBLE);
		llOrder.setVisibility(View.VISIBLE);
		flBottom.setVisibility(View.GONE);
		tvOutTip.setVisibility(View.GONE);
		fmNoStart.setVisibility(View.GONE);

		// A null result keeps the previous orderId and orderState, and fanXianTime is read only
		// from a non-empty string, which Long.parseLong needs to be a plain decimal long.
		if (orderSubmit!=null ) {
			orderId = orderSubmit.getOrderId();
			orderState = orderSubmit.getOrderState(); //1-订单完善 -1订单不符合
		}
		if (orderSubmit != null && !TextUtils.isEmpty(orderSubmit.getFanXianTime())) {
			fanXianTime = Long.parseLong(orderSubmit.getFanXianTime());
		}

		// "1" shows the expected date, "-1" switches to the mismatch texts, hides llOrder and
		// offers the order list, and any other state leaves the texts as they were.
		if ("1".equals(orderState)) {
			tvFanxianTime.setText("预计"+ DateUtil.formatDate(fanXianTime, "yyyy-MM-dd") + "前返现到您的货好账户");
			tvCheckOrderDesc.setText(R.string.check_fanxian_desc);
			ivPayIcon.setBackgroundResource(R.mipmap.manjian_icon);


		}else if ("-1".equals(orderState)) {
			ivPayIcon.setBackgroundResource(R.mipmap.order_no_same);
			tvFanxianTime.setText(R.string.text_order_not_match);
			tvCheckOrderDesc.setText(R.string.text_check_back_money);
			llOrder.setVisibility(View.GONE);
			tvFinishOrderInfo.setVisibility(View.VISIBLE);
		}

		//新用户弹出可成为大咖弹出框
		if (HHApplication.isNewUser()) {
			// A single dialog is created lazily and reused, and it is shown only when not already
			// on screen, though the spoke type is set to 1 on every success for a new user.
			if (canBeDYRDialog == null) {
				canBeDYRDialog = new CanBeDYRDialog(this);
			}
			HHApplication.setSpokeType(1);
			if (!canBeDYRDialog.isShowing())
				canBeDYRDialog.show();
		}
	}

	@Override public void onSubmitOrderFailure(ApiError error) {
		// Only the error message is shown, and the panels stay as they were.
		showTip(error.getMessage());

	}






}
