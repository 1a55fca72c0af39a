/*
 * Tests the purchase screens against the stubbed backend: the SuperMJ tab page with its script
 * bridge, SuperMJ purchase, the coupon page and goods purchase. Page scripts are simulated by
 * `js`, which calls the WebView's "ValmeVo_App" bridge reflectively. Encrypted server scripts are
 * produced by `des` in the same form the screens receive. Login, screen opening, clicks and popup
 * lookup come from ShoppingTabsTest, and `started` from BalanceTest. Before each test the sample
 * stubs are loaded and the guide flags are stored as seen; after each test all screens are closed
 * and the static `GoodsSuperMJBuyActivity.doClose` is reset.
 */
package com.valmevo.app.ui.activity;

import static com.valmevo.app.ui.activity.ShoppingTabsTest.click;
import static com.valmevo.app.ui.activity.my.balance.BalanceTest.started;
import static com.valmevo.app.ui.activity.ShoppingTabsTest.window;
import static com.valmevo.app.ui.activity.ShoppingTabsTest.login;
import static com.valmevo.app.ui.activity.ShoppingTabsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.valmevo.app.BackendTestCase;
import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.home.BuyRule;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.model.entity.supermj.SuperMjGoodsBuy;
import com.valmevo.app.ui.activity.buy.GoodsBuyActivity;
import com.valmevo.app.ui.activity.buy.GoodsOutActivity;
import com.valmevo.app.ui.activity.my.LoginActivity;
import com.valmevo.app.ui.activity.my.myorder.MyOrderActivity;
import com.valmevo.app.ui.activity.my.myorder.OrderDetailActivity;
import com.valmevo.app.ui.activity.supermj.GetCouponActivity;
import com.valmevo.app.ui.activity.supermj.GoodsSuperMJBuyActivity;
import com.valmevo.app.ui.common.WXSharePanel;
import com.valmevo.support.util.AppDataCleaner;
import com.valmevo.support.util.AppUtil;
import com.valmevo.support.util.DateUtil;
import com.valmevo.support.view.HHPullToRefreshWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/** The purchase screens (goods, SuperMJ and its coupon page) and the SuperMJ tab that leads to them. */
public class PurchaseTest extends BackendTestCase {
    /**
     * Picture URI used both as the share image and as the pop-up banner picture.
     */
    static final String PIC = "res://com.valmevo.app/2130903055";
    private static final String GOODS_URL = "https://detail.m.tmall.com/item.htm?id=777";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void sampleData() throws Exception {
        backend.load(new File("stubs/sample"));
        // Storing these flags as true keeps guide overlays from opening over the screens under
        // test.
        for (String guide : new String[]{"YD_HOME1", "YD_BUY", "YD_SUPERMANJIAN"}) {
            AppDataCleaner.put(context, guide, true);
        }
    }

    @After
    public void close() {
        ShoppingTabsTest.closeAll();
        // `doClose` is static, so it would otherwise carry into the next test.
        GoodsSuperMJBuyActivity.doClose = false;
    }

    /** Server data as the server encrypts it: DES/CBC/PKCS5 with IV "00000000", in Base64. */
    private static String des(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // `DESKeySpec` reads the first 8 key bytes and throws if the key is shorter. The IV is the
        // eight ASCII digit characters "0", not eight zero bytes.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec("00000000".getBytes(StandardCharsets.UTF_8)));
        // The ciphertext is Base64-encoded, as the screens expect the script fields to arrive.
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** Calls the page's bridge ValmeVo_App as the page's script would. */
    static Object js(WebView web, String name, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("ValmeVo_App");
        for (Method method : bridge.getClass().getDeclaredMethods()) {
            // Methods are matched by name and argument count only, so the first declared method
            // that fits is called. Boxed arguments such as `Integer` 3 are unboxed by `invoke` for
            // `int` parameters.
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                // Bridge methods need not be public.
                method.setAccessible(true);
                Object result = method.invoke(bridge, args);
                // Bridge calls may post UI work, so the looper is idled before the caller asserts
                // on the result.
                shadowOf(Looper.getMainLooper()).idle();
                return result;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    static String url(WebView web) {
        // Includes "javascript:" loads, which is how the tests see script injection.
        return shadowOf(web).getLastLoadedUrl();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Idle first so a pending show or dismiss transaction has been committed; after a dismiss
        // this returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void superMjTabLoadsItsPageAndItsBridgeBuysWithTheCouponPageSharesAndKeepsTheTab() throws Exception {
        HHApplication.showSuperMj = true;
        MainActivity main = open(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Tag "3" is the super MJ tab.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("3");
        WebView web = ((HHPullToRefreshWebView) tab.getView().findViewById(R.id.hh_webview)).realWebView();
        assertEquals(H5Navigator.superMjIndexUrl, url(web));
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());

        js(web, "superMJBuy", "501");
        // Before login, the bridge's buy call leads to the login screen instead.
        started(main, LoginActivity.class);

        login(0);
        // Saving tab "3" makes the app append "tab=3" to links it loads from this page.
        js(web, "saveSuperMJNavTab", "3");
        // the app loads the link with its parameters, the WebView not once more without them
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.shop.example/H5/superMjIndex?cat=2"));
        // The token comes from the `login(0)` call earlier.
        assertEquals("http://app.shop.example/H5/superMjIndex?cat=2&os=Android&token=tok9&versionName="
                + AppUtil.getVersionName(context) + "&tab=3", url(web));

        // With a coupon in the answer, the buy call opens the coupon page first and then the
        // purchase screen, in that order.
        backend.answer("supermj/oauth/getSuperMjBuyInfo", "{\"buyInfo\":{\"couponUrl\":\"https://coupon.example/c\",\"hasCoupon\":1,"
                + "\"goodsUrl\":\"" + GOODS_URL + "\"}}");
        js(web, "superMJBuy", "501");
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("501", backend.last("supermj/oauth/getSuperMjBuyInfo").params.get("goodsId"));
        Intent coupon = started(main, GetCouponActivity.class);
        assertEquals("https://coupon.example/c", coupon.getStringExtra("url"));
        // The purchase opened this coupon page itself, so `clickJump` is false.
        assertFalse(coupon.getBooleanExtra("clickJump", true));
        Intent buy = started(main, GoodsSuperMJBuyActivity.class);
        assertEquals("501", buy.getStringExtra("goodsId"));
        assertEquals(GOODS_URL, ((SuperMjGoodsBuy) buy.getParcelableExtra("buyInfo")).getBuyInfo().getGoodsUrl());

        // Marks WeChat Moments as installed so the share panel offers it; `Platform.shared`
        // records each share made.
        Platform.installed.add(WechatMoments.NAME);
        // The page path is joined to `baseUrl` for the shared link, and the last argument, 3, is
        // reported as the `shareCount` type.
        js(web, "showShareBtn", false, true, "超级满减", "全场满减", "H5/superMjIndex", PIC, 3);
        click(tab.getView().findViewById(R.id.btn_right));
        click(dialog(main, "WXSharePanel").getView().findViewById(R.id.btn_moment));
        assertEquals(HHApplication.baseUrl + "H5/superMjIndex", Platform.shared.get(0).url);
        await(() -> backend.last("app/shareCount") != null);
        assertEquals("3", backend.last("app/shareCount").params.get("type"));
        // `h5Share` opens the share panel directly, without the button tap.
        js(web, "h5Share", true, false, "超级满减", "全场满减", "H5/superMjIndex", PIC, 3);
        assertTrue(dialog(main, "WXSharePanel") instanceof WXSharePanel);
    }

    @Test
    public void superMjPurchaseInjectsTheOrderScriptKeepsWhatItScrapesAndSubmitsTheOrderAndTheCouponPageClosesBackToIt() throws Exception {
        login(0);
        // Only the spider script is encrypted. "tmall": 1 selects the Tmall title checked below.
        SuperMjGoodsBuy info = JSON.parseObject("{\"spiderJs\":{\"orderSpiderJs\":\"" + des("spider();", "DES_KEY_PLACEHOLDER") + "\"},"
                + "\"buyInfo\":{\"couponUrl\":\"https://coupon.example/c\",\"hasCoupon\":1,\"discountInfo\":\"满100减20\","
                + "\"goodsUrl\":\"" + GOODS_URL + "\",\"tmall\":1}}", SuperMjGoodsBuy.class);
        Intent intent = new Intent(context, GoodsSuperMJBuyActivity.class).putExtra("buyInfo", info).putExtra("goodsId", "501");
        // The controller is kept so the test can pause and resume the purchase around the coupon
        // page.
        ActivityController<GoodsSuperMJBuyActivity> controller = ShoppingTabsTest.start(GoodsSuperMJBuyActivity.class, intent);
        GoodsSuperMJBuyActivity buy = controller.get();
        WebView web = buy.findViewById(R.id.webview);
        assertEquals(GOODS_URL, url(web));
        assertEquals("天猫-详情页", text(buy, R.id.tv_title));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // a page off Taobao and Tmall reaches no bridge
        client.onPageStarted(web, "https://outside.example/", null);
        js(web, "paySuccess");
        // The pay-success panel stays hidden, which shows the bridge call had no effect.
        assertEquals(View.GONE, buy.findViewById(R.id.fl_pay_success).getVisibility());
        client.onPageStarted(web, GOODS_URL, null);
        client.onPageFinished(web, GOODS_URL);
        // On a finished Tmall page the decrypted script "spider();" is run as a javascript: URL.
        assertEquals("javascript:spider();", url(web));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.fl_have_coupon).getVisibility());
        assertEquals("满100减20", text(buy, R.id.tv_have_coupon));
        // The "pay_order_id" value, 888, is picked up from the payment URL as the order ID.
        client.shouldOverrideUrlLoading(web, "https://buy.m.tmall.com/pay?pay_order_id=888");
        // The arguments are the count, the price and a freight text; freight is reduced to "6.00"
        // in the order.
        js(web, "spiderSuccess", "2", "39.80", "运费：6.00元");
        backend.answer("supermj/oauth/addSuperMjOrder", "12");
        js(web, "paySuccess");
        await(() -> backend.last("supermj/oauth/addSuperMjOrder") != null);
        // `TreeMap` sorts the parameters so the string is stable. "tbGoodsId" 777 is the "id" of
        // the goods URL, and "from" is empty.
        assertEquals("{buyNum=2, freight=6.00, from=, goodsId=501, orderId=888, price=39.80, tbGoodsId=777}",
                new TreeMap<>(backend.last("supermj/oauth/addSuperMjOrder").params).toString());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.fl_pay_success).getVisibility());
        // A failing second submission shows the server's message as a toast.
        backend.error("supermj/oauth/addSuperMjOrder", 500, "订单提交失败");
        js(web, "paySuccess");
        await(() -> "订单提交失败".equals(ShadowToast.getTextOfLatestToast()));

        click(buy.findViewById(R.id.ll_coupon));
        Intent tapped = started(buy, GetCouponActivity.class);
        assertTrue(tapped.getBooleanExtra("clickJump", false));
        for (boolean clickJump : new boolean[]{true, false}) {
            // The purchase is paused while the coupon page is in front and resumed once it closes,
            // as the system would do.
            controller.pause();
            GetCouponActivity coupon = open(GetCouponActivity.class, tapped.putExtra("clickJump", clickJump));
            assertEquals("https://coupon.example/c", url(coupon.findViewById(R.id.webview)));
            click(coupon.findViewById(R.id.btn_close));
            assertTrue(coupon.isFinishing());
            controller.resume();
            // a coupon page the purchase opened by itself takes the purchase with it when closed
            assertEquals(!clickJump, buy.isFinishing());
        }
    }

    /**
     * Fixture goods whose price, 19.9, and cashback, 5, reappear as the rule page's "pay" and "f"
     * headers; only `startTime` varies.
     */
    private static Goods goods(long startTime) {
        Goods goods = new Goods();
        goods.setGoodsId(601);
        goods.setTbGoodsId(777);
        goods.setGoodsUrl(GOODS_URL);
        goods.setMallName("天猫");
        goods.setAppPrice("19.9");
        goods.setFanXian("5");
        goods.setFanXianScale("25");
        goods.setStartTime(startTime);
        return goods;
    }

    /** Opens the goods purchase the way the app does: the rule saved, then BuyRule.goBuy. */
    private GoodsBuyActivity buy(Goods goods) throws Exception {
        BuyRule rule = new BuyRule();
        // GoodsBuyActivity reads the saved rule, so it is opened with no intent extras.
        rule.setOrderSpiderJs(des("spider();", "YOUR_DES_KEY"));
        rule.setGoods(goods);
        rule.setFrom("");
        HHApplication.saveBuyRule(rule);
        return open(GoodsBuyActivity.class, null);
    }

    @Test
    public void goodsPurchaseShowsItsCouponInjectsTheScriptRecordsTheGoodsAndSubmitsTheOrderWithTheWayToIt() throws Exception {
        login(0);
        // The amounts come back as decimals, so the coupon reads "满100.0减10.0".
        backend.answer("brand/getCouponInfo", "[{\"manMoney\":100,\"jianMoney\":10,\"couponUrl\":\"https://coupon.example/1\"}]");
        backend.answer("order/oauth/submitOrderRecord", "null");
        backend.answer("order/oauth/acceptOrderInfo/115", "{\"orderId\":71,\"orderState\":\"1\",\"fanXianTime\":\"1893456000000\"}");
        GoodsBuyActivity buy = buy(goods(0));
        WebView web = buy.findViewById(R.id.webview);
        assertEquals(GOODS_URL, url(web));
        await(() -> buy.findViewById(R.id.ll_coupon).getVisibility() == View.VISIBLE);
        assertEquals("601", backend.last("brand/getCouponInfo").params.get("goodsId"));
        assertEquals("满100.0减10.0", text(buy, R.id.tv_coupon));

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, GOODS_URL);
        // The injected script starts by loading jQuery and ends with the decrypted "spider();".
        assertTrue(url(web).startsWith("javascript:") && url(web).contains("jQuery") && url(web).endsWith("spider();"));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.fl_bottom).getVisibility());
        client.shouldOverrideUrlLoading(web, "https://buy.m.tmall.com/pay?pay_order_id=888");
        // Scraping success submits an order record straight away, before any payment.
        js(web, "spiderSuccess", "2", "19.90", "运费 5.00");
        await(() -> backend.last("order/oauth/submitOrderRecord") != null);
        assertEquals("601", backend.last("order/oauth/submitOrderRecord").params.get("goodsId"));

        js(web, "paySuccess");
        await(() -> buy.findViewById(R.id.ll_pay_success).getVisibility() == View.VISIBLE);
        // Goods orders carry "type=1", which SuperMJ orders do not.
        assertEquals("{buyNum=2, freight=5.00, from=, goodsId=601, orderId=888, price=19.90, type=1}",
                new TreeMap<>(backend.last("order/oauth/acceptOrderInfo/115").params).toString());
        // The cashback time from the answer is shown formatted as yyyy-MM-dd.
        assertEquals("预计" + DateUtil.formatDate(1893456000000L, "yyyy-MM-dd") + "前返现到您的货好账户", text(buy, R.id.tv_fanxian_time));
        backend.error("order/oauth/acceptOrderInfo/115", 500, "订单提交失败");
        js(web, "paySuccess");
        await(() -> "订单提交失败".equals(ShadowToast.getTextOfLatestToast()));
        click(buy.findViewById(R.id.btn_check_order));
        // The check-order button opens the order by the ID from the answer, 71, and closes the
        // purchase.
        assertEquals(71L, started(buy, OrderDetailActivity.class).getLongExtra("orderId", 0));
        assertTrue(buy.isFinishing());
    }

    @Test
    public void goodsPurchaseKeepsItsLockCountdownShowsTheRulesAndCouponsAndOnlySubmitsForTheMatchedGoods() throws Exception {
        login(0);
        backend.answer("brand/getCouponInfo", "[{\"manMoney\":100,\"jianMoney\":10,\"couponUrl\":\"https://coupon.example/1\"},"
                + "{\"manMoney\":200,\"jianMoney\":30,\"couponUrl\":\"https://coupon.example/2\"}]");
        backend.answer("order/oauth/acceptOrderInfo/115", "{\"orderId\":72,\"orderState\":\"-1\"}");
        Goods locked = goods(0);
        // Only about 1.5 s remain of a ten-minute span, so the countdown first reads zero minutes
        // and then switches to the timeout text.
        locked.setLockTime(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(10) + 1500);
        GoodsBuyActivity buy = buy(locked);
        WebView web = buy.findViewById(R.id.webview);
        settle(() -> text(buy, R.id.tv_time_tip).startsWith("请在0分"));
        settle(() -> text(buy, R.id.tv_time_tip).equals("订单超时！无返现，请重新抢购"));

        click(buy.findViewById(R.id.tv_rule));
        DialogFragment rules = dialog(buy, "BuyRuleFragmentDialog");
        WebView rulePage = rules.getView().findViewById(R.id.webview);
        assertEquals(H5Navigator.buyRuleUrl, url(rulePage));
        // The rule page receives the goods price and cashback as the "pay" and "f" headers, giving
        // "19.9 5".
        assertEquals("19.9 5", shadowOf(rulePage).getLastAdditionalHttpHeaders().get("pay") + " "
                + shadowOf(rulePage).getLastAdditionalHttpHeaders().get("f"));
        // `closeWin` from the rule page dismisses its dialog.
        js(rulePage, "closeWin");
        assertNull(dialog(buy, "BuyRuleFragmentDialog"));

        await(() -> buy.findViewById(R.id.ll_coupon).getVisibility() == View.VISIBLE);
        click(buy.findViewById(R.id.ll_coupon));
        // The second coupon's button opens the second coupon's URL, 200 less 30, in H5Activity
        // with a close button.
        click(dialog(buy, "CouponFragmentDialog").getView().findViewById(R.id.tv_lingqu2));
        Intent coupon = started(buy, H5Activity.class);
        assertEquals("https://coupon.example/2", coupon.getStringExtra("url"));
        assertTrue(coupon.getBooleanExtra("showCloseBtn", false));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Goods "id=778" is not the goods being bought, so the out-of-goods tip appears.
        client.onPageFinished(web, "https://detail.m.tmall.com/item.htm?id=778");
        assertEquals(View.VISIBLE, buy.findViewById(R.id.tv_out_tip).getVisibility());
        // This payment, made on the wrong goods, must not submit anything; exactly one submission
        // is expected below.
        js(web, "paySuccess");
        client.onPageFinished(web, GOODS_URL);
        client.shouldOverrideUrlLoading(web, "https://buy.m.tmall.com/pay?pay_order_id=889");
        // After the payment URL for order 889, the Alipay success URL is what submits the order.
        client.shouldOverrideUrlLoading(web, "https://mclient.alipay.com/success?awid=RZ11");
        await(() -> buy.findViewById(R.id.ll_pay_success).getVisibility() == View.VISIBLE);
        assertEquals(1, backend.requests().stream().filter(r -> r.path.equals("order/oauth/acceptOrderInfo/115")).count());
        assertEquals("889", backend.last("order/oauth/acceptOrderInfo/115").params.get("orderId"));
        // Order state "-1" shows the not-matched text instead of a cashback date.
        assertEquals(context.getString(R.string.text_order_not_match), text(buy, R.id.tv_fanxian_time));
        click(buy.findViewById(R.id.tv_finish_order_info));
        started(buy, MyOrderActivity.class);
    }

    @Test
    public void goodsNotYetOnSaleShowsItsStartBarAndAnEndedSaleFromATargetShowsGoodsOut() throws Exception {
        login(0);
        backend.answer("brand/getCouponInfo", "[]");
        // The start time lies in the future, so the start bar replaces the bottom bar.
        GoodsBuyActivity early = buy(goods(4102444800000L));
        await(() -> early.findViewById(R.id.fl_no_start).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, early.findViewById(R.id.fl_bottom).getVisibility());

        HHApplication.showSuperMj = false;
        // The pop-up banner targets goods 601, and the goods check answers with error -200.
        backend.answer("app/popBanner", "{\"id\":5,\"picUrl\":\"" + PIC + "\",\"type\":6,\"jumpType\":1,\"jumpId\":601}");
        backend.error("goods/oauth/checkGoodExist", -200, "活动已结束");
        MainActivity main = open(MainActivity.class, null);
        // Wait until the banner dialog exists and its window can be clicked.
        await(() -> ShadowDialog.getLatestDialog() != null && window().hasOnClickListeners());
        click(window());
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("601", backend.last("goods/oauth/checkGoodExist").params.get("goodsId"));
        // The check's error message is toasted and the app goes to GoodsOutActivity instead of the
        // purchase.
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        // The queued intent is taken and used to open GoodsOutActivity; its button closes it.
        GoodsOutActivity out = open(GoodsOutActivity.class, started(main, GoodsOutActivity.class));
        click(out.findViewById(R.id.btn));
        assertTrue(out.isFinishing());
    }
}
