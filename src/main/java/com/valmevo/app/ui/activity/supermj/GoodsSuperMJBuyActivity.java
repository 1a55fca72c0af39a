/*
 * Shows a shop product page in a WebView, follows the purchase flow and, once the page reports
 * payment, passes the captured order details to SuperMJPresenter.submitOrder. onInit reads the
 * purchase info from the intent, configures the WebView with a JavaScript bridge named
 * ValmeVo_App, and loads the fans-welfare URL or else the goods URL. While pages load, the
 * WebViewClient records the current host, injects the decrypted scraping script, takes the item id
 * from detail-page URLs and the order id from navigated URLs. The bridge's spiderSuccess stores
 * quantity, price and freight, and paySuccess submits them, with results returning through
 * onSubmitOrderSuccess or onSubmitOrderFailure. Bridge calls are ignored unless the current host
 * ends in .taobao.com or .tmall.com.
 */
package com.valmevo.app.ui.activity.supermj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.H5Navigator;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.supermj.GoodsBuyWithTicket;
import com.valmevo.app.model.entity.supermj.SpiderJs;
import com.valmevo.app.model.entity.supermj.SuperMjGoodsBuy;
import com.valmevo.app.presenter.goods.SuperMJPresenter;
import com.valmevo.app.ui.activity.QYHelper;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.supermj.ISuperMJSubmitView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.AppDataCleaner;
import com.valmevo.support.util.DesUtil;
import com.valmevo.support.util.StringUtil;
import com.orhanobut.logger.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

public class GoodsSuperMJBuyActivity extends BaseActivity implements ISuperMJSubmitView {
    /**
     * Static flag shared across instances: any instance resumed while it is true closes itself in
     * onResume; nothing in this class resets it.
     */
    public static boolean doClose = false;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.fl_wv)
    FrameLayout flWv;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.fl_have_coupon)
    FrameLayout flCoupon;
    @Bind(R.id.tv_have_coupon)
    TextView tvHaveCoupon;
    @Bind(R.id.fl_check_order)
    FrameLayout flCheakOrder;
    @Bind(R.id.fl_pay_success)
    LinearLayout flPaySuccess;
    @Bind(R.id.pb_progress)
    ProgressBar pb;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.tv_nostart)
    TextView tvNostart;
    @Bind(R.id.tv_check_order)
    TextView tvCheckOrder;
    @Bind(R.id.tv_pay_success)
    TextView tvPaySuccess;
    @Bind(R.id.tv_count_time)
    TextView tvCountTime;

    private String couponUrl;
    private String orderSpiderJs;
    private String fansWelfareUrl;
    private String discountInfo;
    private String goodsUrl;
    private boolean hasCoupon;
    private String from;
    private String goodsId;
    private String tbGoodsId;//淘宝商品ID
    private String tbOrderId;//淘宝订单ID
    private String buyNum;//购买数量
    private String buyPrice;//购买价格
    private String freight;//邮费

    /**
     * Defaults used by the regex matchers; orderPattern and freightPattern are overwritten in
     * onInit whenever the intent carries a SpiderJs, so these literals only apply when it does
     * not.
     */
    private String goodsIdPattern = "id=\\d*";
    private String orderPattern = "pay_order_id=\\d*";
    private String freightPattern = "\\d+.\\d+";
    private boolean paySuccess = false;
    /**
     * Written on the UI thread in onPageStarted and read by bridge methods that WebView invokes on
     * a background thread, hence volatile.
     */
    private volatile String pageHost;//当前页面的域名：桥只应淘宝、天猫页面的调用

    /**
     * The layout is set here, ahead of view binding, so the bound fields exist by the time onInit
     * runs.
     */
    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_good_buy_with_ticket);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏标题栏
        hideDefaultActionBar();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_tb_buy_detail);
        EventInfo.register(this);
        // String.format is called with no arguments, so the resource text is used as-is and then
        // rendered as HTML.
        tvCheckOrder.setText(Html.fromHtml(String.format(getString(R.string.buy_manjian))));
        tvCoupon.setText(Html.fromHtml(String.format(getString(R.string.get_coupon_before_buy))));
        tvNostart.setText(Html.fromHtml(String.format(getString(R.string.buy_manjian))));
        Intent intent = getIntent();
        if (intent != null) {
            goodsId = intent.getStringExtra("goodsId");
            SuperMjGoodsBuy superMjGoodsBuy = intent.getParcelableExtra("buyInfo");
            SpiderJs spiderJs = superMjGoodsBuy.getSpiderJs();
            if (spiderJs != null) {
                try {
                    orderSpiderJs = DesUtil.decrypt(spiderJs.getOrderSpiderJs(), "DES_KEY_PLACEHOLDER", "00000000");//下单成功页面抓取JS
                } catch (Exception e) {

                }
                // Both patterns are taken as given, replacing the defaults; later matching
                // compiles whatever is stored here.
                freightPattern = spiderJs.getFreightPattern();//正则匹配抓取邮费
                orderPattern = spiderJs.getOrderPattern();//正则匹配抓取淘宝订单ID
            }
            GoodsBuyWithTicket buyInfo = superMjGoodsBuy.getBuyInfo();
            if (buyInfo != null) {
                hasCoupon = buyInfo.hasCoupon();
                couponUrl = buyInfo.getCouponUrl();
                fansWelfareUrl = buyInfo.getFansWelfareUrl();
                discountInfo = buyInfo.getDiscountInfo();
                goodsUrl = buyInfo.getGoodsUrl();
                tvTitle.setText(buyInfo.shopName() + "-详情页");
            }
            // Read once at startup and later passed unchanged to submitOrder as the order's source
            // tag.
            from = (String) AppDataCleaner.get(this, "APP_FROM", "");
        }
        //WebView状态
        initWebView();
        //加载网页
        if (!StringUtil.isEmpty(fansWelfareUrl)) {
            webview.loadUrl(fansWelfareUrl);
        } else {
            webview.loadUrl(goodsUrl);
        }
    }

    /**
     * 初始化WebView状态
     */
    private void initWebView() {
        // JavaScript must be on, because the scraping script injected in onPageFinished and the
        // bridge below both depend on it.
        WebSettings ws = webview.getSettings();
        ws.setJavaScriptEnabled(true);//设置支持JS
        ws.setDomStorageEnabled(true);//缓存
        ws.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        ws.setLoadWithOverviewMode(true);//页面自适应手机屏宽
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        //设置JavaScript回调接口
        webview.addJavascriptInterface(new JavaScriptInterface(), "ValmeVo_App");
        webview.setWebViewClient(new ValmeVoWebViewClient());//设置客户端
        webview.setWebChromeClient(new ValmeVoWebChromeClient());
    }

    /**
     * JavaScript接口回调
     */
    class JavaScriptInterface {

        // javascript 调用该方法无返回值
        @JavascriptInterface
        public void paySuccess() {//调用后app提交订单，显示购买成功的提示页面
            // Refuses the call unless the page that last started loading is on a shop host, so
            // scripts on other sites cannot trigger a submission.
            if (!onShopPage()) return;
            // Bridge methods run off the UI thread; posting to the WebView moves the presenter
            // call and visibility changes onto the UI thread.
            webview.post(new Runnable() {
                @Override
                public void run() {
                    paySuccess = true;
                    // A new presenter is created per call and submits whatever ids, quantity,
                    // price and freight have been captured so far; any of them may still be null
                    // if scraping or URL matching did not happen.
                    SuperMJPresenter presenter = new SuperMJPresenter();
                    presenter.setSubmitView(GoodsSuperMJBuyActivity.this).submitOrder(GoodsSuperMJBuyActivity.this, goodsId, tbGoodsId, tbOrderId, buyNum, buyPrice, freight, from);
                    flPaySuccess.setVisibility(View.VISIBLE);
                    tvPaySuccess.setVisibility(View.VISIBLE);
                    flCheakOrder.setVisibility(View.GONE);
                    flCoupon.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Stores quantity and price directly from the bridge thread, without posting; postage is
         * filtered through freightPattern rather than stored raw.
         */
        @JavascriptInterface
        public void spiderSuccess(String num, String price, String postage) {//订单成功页抓取：1-数量；2-价格；3-邮费
            if (!onShopPage()) return;
            buyNum = num;
            buyPrice = price;
            // Keeps the first match only. With the default pattern, postage "运费 12.00" yields
            // "12.00"; if nothing matches, freight keeps its previous value.
            Pattern r = Pattern.compile(freightPattern);//匹配邮费
            Matcher m = r.matcher(postage);
            if (m.find()) {
                try {
                    freight = m.group();
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }
    }

    class ValmeVoWebViewClient extends WebViewClient {
        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Resends the form data without asking, so a reload of a POSTed page goes through.
            resend.sendToTarget();
        }

        /**
         * 页面已完成加载处理
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The scraping script is injected on every finished page, not only on the order page,
            // and matching runs after the injection is started.
            webview.loadUrl("javascript:" + orderSpiderJs);
            //正则匹配抓取商品ID
            matchingGoodsId(url);
            // Only the two detail-page URL forms switch between the coupon bar and the check-order
            // bar; both branches show the same discountInfo text.
            if (url.contains("://detail.m.tmall.com/item.htm") || url.contains("://h5.m.taobao.com/awp/core/detail.htm")) {
                if (hasCoupon) {//有电子券
                    flCoupon.setVisibility(View.VISIBLE);
                    flCheakOrder.setVisibility(View.GONE);
                    tvHaveCoupon.setText(discountInfo);
                } else {//无电子券
                    flCheakOrder.setVisibility(View.VISIBLE);
                    flCoupon.setVisibility(View.GONE);
                    tvHaveCoupon.setText(discountInfo);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Captures the host before any script can run, so onShopPage judges bridge calls
            // against the page now loading.
            pageHost = Uri.parse(url).getHost();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书校验失败时停止加载
            handler.cancel();
        }

        /**
         * 加载的页面中包含外部的链接回调
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(url);
            //不管是否Form表单提交，都会回调shouldOverrideUrlLoading方法，此处捕捉订单ID
            matchingOrderId(url);
            // Both branches return true, so WebView never handles the navigation itself; http(s)
            // URLs are reloaded in this same view and other schemes are simply dropped.
            if (url != null && url.startsWith("http")) {
                //所有的链接都会到这里
                view.loadUrl(url);
                return true;
            }
            return true;
        }

        /**
         * 客户端加载页面出错时回调
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.d("加载网页异常 = " + description);
        }

        /**
         * 拦截统计、推荐及指定JS请求，返回空响应
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Matching uses substrings, so any URL containing one of these fragments gets an empty
            // response with null data instead of a network fetch.
            if (url.contains("equity-vip.tmall.com/liuliangbao/track.do")
                    || url.contains("ald.taobao.com/recommend.htm")
                    || url.contains("gw.alicdn.com/L1/584/183486/74a6066df1.js")) {
                return new WebResourceResponse("", "", null);
            }
            return super.shouldInterceptRequest(view, url);
        }
    }

    class ValmeVoWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again if hidden and sets the
            // level, so the bar reappears on each new load.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            } else {
                if (pb.getVisibility() == View.GONE)
                    pb.setVisibility(View.VISIBLE);
                pb.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Suffix check on the host: "h5.m.taobao.com" passes, while a bare "taobao.com" or a null host
     * from an unparsable URL does not.
     */
    private boolean onShopPage() {
        String host = pageHost;
        return host != null && (host.endsWith(".taobao.com") || host.endsWith(".tmall.com"));
    }

    private void matchingOrderId(String url) {
        // Captures only once: after a non-empty id is stored, later URLs are not examined.
        if (StringUtil.isEmpty(tbOrderId)) {
            Pattern r = Pattern.compile(orderPattern);//匹配订单ID
            Matcher m = r.matcher(url);
            if (m.find()) {
                try {
                    // Strips the literal prefix from the match: "...&pay_order_id=98765&..." gives
                    // "98765". A server pattern with a different prefix would keep that prefix in
                    // the id.
                    tbOrderId = m.group().replace("pay_order_id=", "");
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_close, R.id.btn_refresh, R.id.ll_coupon, R.id.tv_pay_success, R.id.fl_qy_sevice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                goBack();
                break;
            case R.id.btn_close:
                close();
                break;
            case R.id.btn_refresh:
                webview.reload();
                break;
            case R.id.ll_coupon:
                goGetCoupon(true);
                break;
            case R.id.tv_pay_success:
                close();
                break;
            //客服回调
            case R.id.fl_qy_sevice:
                // A hidden unread counter opens the help page in H5; a visible one goes to
                // QYHelper.consultService instead.
                if (tvCountTime.getVisibility() == View.GONE) {
                    H5Navigator.openH5(this, H5Navigator.helpUrl);
                } else {
                    QYHelper.consultService(this, null, null, null);
                }
                break;

        }
    }


    private void goBack() {
        // After payment, back closes the screen instead of stepping through the WebView history,
        // so the checkout pages are not revisited.
        if (webview.canGoBack() && !paySuccess) {
            webview.goBack();
        } else {
            close();
        }
    }

    /**
     * clickJump is forwarded to GetCouponActivity unchanged; the only caller here passes true.
     */
    private void goGetCoupon(boolean clickJump) {
        Intent intent = new Intent(this, GetCouponActivity.class);
        intent.putExtra("url", couponUrl);//领券地址
        intent.putExtra("showCloseBtn", true);
        intent.putExtra("clickJump", clickJump);
        startActivity(intent);
    }

    /**
     * 在商品详情页地址中匹配淘宝商品ID
     */
    protected void matchingGoodsId(String url) {
        // Re-run on every matching detail page, so tbGoodsId follows the last product page viewed.
        if (url.contains("://detail.m.tmall.com/item.htm") || url.contains("://h5.m.taobao.com/awp/core/detail.htm")) {
            Pattern r = Pattern.compile(goodsIdPattern);//匹配详情页ITEMID
            Matcher m = r.matcher(url);
            if (m.find()) {
                try {
                    // The first "id=" occurrence is used, and \d* may match no digits, which
                    // leaves an empty id. Example: "item.htm?id=5566&sku=1" gives "5566".
                    tbGoodsId = m.group().replace("id=", "");
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same goBack logic as the on-screen back button
        // and is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses WebView timers and scripts together with the activity.
        webview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
        QYHelper.setUnReadMessage(tvCountTime, QYHelper.unreadCount);
        // Lets another screen end this one by setting doClose before this activity returns to the
        // foreground.
        if (doClose) {
            close();//关闭页面
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (webview != null) {
                // The WebView is detached from its parent before destroy, which WebView requires.
                flWv.removeView(webview);
                webview.removeAllViews();
                webview.destroy();
            }
        } catch (Exception e) {
        }
        EventInfo.unRegister(this);
    }

    //提交订单成功
    @Override
    public void onSubmitOrderSuccess(Long result) {
        flPaySuccess.setVisibility(View.VISIBLE);
        tvPaySuccess.setVisibility(View.VISIBLE);
    }

    //提交订单失败
    @Override
    public void onSubmitOrderFailure(ApiError error) {
        showTip(error.getMessage());
    }

    //更新客服未读消息数
    @Subscribe
    public void onEvent(EventInfo event) {
        // Only events with id 8 are handled; their value is cast to int and shown as the unread
        // count.
        if (8 == event.getEventId()) {
            int num = (int) event.getValue();
            QYHelper.setUnReadMessage(tvCountTime, num);
        }
    }
}
