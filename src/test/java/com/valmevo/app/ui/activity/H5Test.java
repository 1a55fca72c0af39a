/*
 * Tests H5Activity's web view against the stub backend: the url and headers each page load gets,
 * and the calls a page can make through the ValmeVo_App bridge. Helpers from PurchaseTest,
 * ShoppingTabsTest and BalanceTest open activities, log a user in, call bridge methods through js
 * and read started intents and dialog messages. ShoppingTabsTest.closeAll runs after each test.
 * Every test loads the sample data, opens OWN_PAGE in a fresh H5Activity and works on the inner
 * WebView of HHPullToRefreshWebView, whose shadow keeps the last loaded url, the extra headers and
 * the reload count.
 */
package com.valmevo.app.ui.activity;

import static com.valmevo.app.ui.activity.PurchaseTest.PIC;
import static com.valmevo.app.ui.activity.PurchaseTest.js;
import static com.valmevo.app.ui.activity.PurchaseTest.url;
import static com.valmevo.app.ui.activity.ShoppingTabsTest.click;
import static com.valmevo.app.ui.activity.my.balance.BalanceTest.dialogMessage;
import static com.valmevo.app.ui.activity.my.balance.BalanceTest.started;
import static com.valmevo.app.ui.activity.ShoppingTabsTest.login;
import static com.valmevo.app.ui.activity.ShoppingTabsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.qiyukf.unicorn.api.Unicorn;
import com.valmevo.app.BackendTestCase;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.activity.buy.GoodsBuyActivity;
import com.valmevo.app.ui.activity.my.BindTelActivity;
import com.valmevo.app.ui.activity.my.LoginActivity;
import com.valmevo.app.ui.activity.my.dyr.BrandGroupGoodsDYRShareQRActivity;
import com.valmevo.app.ui.activity.my.dyr.DYRIntroH5Activity;
import com.valmevo.app.ui.activity.my.dyr.GoodsDYRShareQRActivity;
import com.valmevo.app.ui.activity.my.setting.AccountSecurityActivity;
import com.valmevo.app.ui.common.WXSharePanel;
import com.valmevo.support.util.AppUtil;
import com.valmevo.support.view.HHPullToRefreshWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.TreeMap;

/** The H5 page screen: what it loads, and each method of its ValmeVo_App bridge. */
public class H5Test extends BackendTestCase {
    /**
     * A page on the app's own site whose url already has a query, so the app's parameters are
     * added after it with "&".
     */
    private static final String OWN_PAGE = "http://app.shop.example/H5/brandGroup?brandId=7";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void sampleData() throws Exception {
        backend.load(new File("stubs/sample"));
    }

    @After
    public void close() {
        ShoppingTabsTest.closeAll();
    }

    private H5Activity page(String url) {
        return open(H5Activity.class, new Intent(context, H5Activity.class).putExtra("url", url));
    }

    private static WebView web(H5Activity h5) {
        return ((HHPullToRefreshWebView) h5.findViewById(R.id.hh_webview)).realWebView();
    }

    private static String headers(WebView web) {
        // Copied into a TreeMap so the header string always comes out in key order and can be
        // compared as text.
        return new TreeMap<>(shadowOf(web).getLastAdditionalHttpHeaders()).toString();
    }

    private static void confirmDialog() {
        // Clicks the second button of the latest dialog, which these tests use to accept it.
        click(ShadowDialog.getLatestDialog().findViewById(com.valmevo.support.R.id.support_dialog_button2));
    }

    @Test
    public void h5PageLoadsWithItsHeadersAndParametersAndOnlyTheOwnSiteGetsTheToken() {
        login(0);
        H5Activity h5 = page(OWN_PAGE);
        WebView web = web(h5);
        String version = AppUtil.getVersionName(context);
        // The app's parameters follow the page's own query in the order os, token, versionName,
        // with tok9 being the token of the user login(0) saved; the same three go in the headers.
        assertEquals(OWN_PAGE + "&os=Android&token=tok9&versionName=" + version, url(web));
        assertEquals("{os=Android, token=tok9, versionName=" + version + "}", headers(web));

        // A page outside the own site still loads, but the token is left out of both the url and
        // the headers.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://detail.m.tmall.com/item.htm?id=1");
        assertEquals("https://detail.m.tmall.com/item.htm?id=1", url(web));
        assertEquals("{os=Android, versionName=" + version + "}", headers(web));
        // A second host under the same domain counts as the own site: the client takes over the
        // load, returning true, and adds the token.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://tapp.shop.example/H5/help"));
        assertEquals("http://tapp.shop.example/H5/help?os=Android&token=tok9&versionName=" + version, url(web));
        // a host that only begins with the own domain is someone else's, and https pages load no http script
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example.other.test/x?id=1");
        assertEquals("http://shop.example.other.test/x?id=1", url(web));
        assertEquals("{os=Android, versionName=" + version + "}", headers(web));
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
    }

    @Test
    public void h5BridgeSendsALoggedOutUserToLoginAndReloadsWithTheNewTokenAfterIt() throws Exception {
        H5Activity h5 = page(OWN_PAGE);
        WebView web = web(h5);
        // With no one logged in the token parameter is still added, but empty.
        assertTrue(url(web).contains("&token=&"));
        // Each row is a bridge method name followed by its arguments, and every one of them must
        // send a logged-out user to LoginActivity for a result.
        Object[][] calls = {{"goSee", "601", ""}, {"goBuy", false, "601", ""}, {"goAccountSecurity"},
                {"shareZuanQian", "t", PIC, 1f, 1f, "b"}, {"goLogin"}};
        Intent login = null;
        for (Object[] call : calls) {
            Object[] args = Arrays.copyOfRange(call, 1, call.length);
            js(web, (String) call[0], args);
            // getNextStartedActivityForResult removes what it returns, so each call is checked on
            // its own start, and login keeps the last intent for receiveResult below.
            login = shadowOf(h5).getNextStartedActivityForResult().intent;
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        }

        User user = login(0);
        // Answering that login request with RESULT_OK reloads the page with the now logged-in
        // user's token.
        shadowOf(h5).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(url(web).contains("&token=tok9&"));
        user.setToken("tok10");
        // Posting event 0 makes the page load again with the current token, so the change to tok10
        // shows once the looper idles.
        EventInfo.postEvent(0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(url(web).contains("&token=tok10&"));

        js(web, "refreshPage");
        // refreshPage uses reload, counted once here; the earlier token changes went through new
        // url loads instead.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void h5BridgePreviewsAndBuysGoodsAndTellsAnOldUserTheNewUserOfferIsNotForThem() throws Exception {
        login(0);
        backend.answer("goods/getGoodsInfoByToSee", "{\"goodsId\":601,\"startTime\":4102444800000}");
        backend.answer("goods/oauth/checkGoodExist", "{\"goods\":{\"goodsId\":602}}");
        H5Activity h5 = page(OWN_PAGE);
        WebView web = web(h5);
        // goSee passes its from argument to getGoodsInfoByToSee and opens the buy screen with the
        // returned goods set in HHApplication.buyRule.
        js(web, "goSee", "601", "h5");
        await(() -> shadowOf(h5).peekNextStartedActivity() != null);
        started(h5, GoodsBuyActivity.class);
        assertEquals(601, HHApplication.buyRule.getGoods().getGoodsId());
        assertEquals("h5", backend.last("goods/getGoodsInfoByToSee").params.get("from"));

        // goBuy with false sends goodsId, type 0 and from to checkGoodExist, then opens the buy
        // screen with the goods from the answer, 602.
        js(web, "goBuy", false, "602", "brand");
        await(() -> shadowOf(h5).peekNextStartedActivity() != null);
        started(h5, GoodsBuyActivity.class);
        assertEquals(602, HHApplication.buyRule.getGoods().getGoodsId());
        assertEquals("602 0 brand", backend.last("goods/oauth/checkGoodExist").params.get("goodsId") + " "
                + backend.last("goods/oauth/checkGoodExist").params.get("type") + " "
                + backend.last("goods/oauth/checkGoodExist").params.get("from"));

        // An error from the check is shown as a toast carrying the server's message.
        backend.error("goods/oauth/checkGoodExist", 500, "商品已下架");
        js(web, "goBuy", false, "603", "");
        await(() -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));

        // With true, a user who is not new gets a dialog instead of a request, and accepting it
        // finishes the page.
        js(web, "goBuy", true, "604", "");
        assertEquals("你已经不是新人了~请到首页直接购买哦", dialogMessage());
        confirmDialog();
        assertTrue(h5.isFinishing());
    }

    @Test
    public void h5BridgeOpensPagesCustomerServiceSharesWeChatGuidesAndGoesBackToTheApp() throws Exception {
        login(0);
        HHApplication.showSuperMj = false;
        MainActivity main = open(MainActivity.class, null);
        // Main is moved off its first tab first, so goAPPIndex at the end can be seen bringing
        // back the fragment tagged "1".
        click(main.findViewById(R.id.rb_miaosha));
        H5Activity h5 = page(OWN_PAGE);
        WebView web = web(h5);

        js(web, "openH5Page", "H5/help");
        Intent page = started(h5, H5Activity.class);
        // A relative path is joined to baseUrl and opened in a new task, while a full https url is
        // passed on unchanged.
        assertEquals(HHApplication.baseUrl + "H5/help", page.getStringExtra("url"));
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        js(web, "openH5Page", "https://m.example/x");
        assertEquals("https://m.example/x", started(h5, H5Activity.class).getStringExtra("url"));

        js(web, "contactCustomer");
        // Unicorn.opened holds one entry per customer-service window opened.
        assertEquals(1, Unicorn.opened.size());

        // WechatMoments.NAME is added to Platform.installed before sharing, and the share then
        // shows up in Platform.shared with the path joined to baseUrl.
        Platform.installed.add(WechatMoments.NAME);
        js(web, "h5Share", false, true, "好货", "分享", "H5/share", PIC, 2);
        click(h5.getSupportFragmentManager().findFragmentByTag("WXSharePanel").getView().findViewById(R.id.btn_moment));
        assertEquals(HHApplication.baseUrl + "H5/share", Platform.shared.get(0).url);
        // After sharing, the app reports to app/shareCount with the last h5Share argument, 2, as
        // type, and reloads the page once.
        await(() -> backend.last("app/shareCount") != null);
        assertEquals("2", backend.last("app/shareCount").params.get("type"));
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // showShareBtn makes the action bar's share button visible instead of opening the panel,
        // and tapping that button opens the same WXSharePanel.
        js(web, "showShareBtn", true, false, "好货", "分享", "H5/share", PIC, 2);
        View share = h5.findViewById(R.id.ab_btn_right);
        assertEquals(View.VISIBLE, share.getVisibility());
        click(share);
        assertTrue(h5.getSupportFragmentManager().findFragmentByTag("WXSharePanel") instanceof WXSharePanel);

        // Without the com.tencent.mm package goWeChat only shows a toast; once the package and its
        // launcher activity are registered with the package manager, it starts that launcher.
        js(web, "goWeChat");
        assertEquals("您未安装微信APP", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(context.getPackageManager()).installPackage(weChat);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.tencent.mm";
        launcher.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), launcher);
        js(web, "goWeChat");
        assertEquals("com.tencent.mm", shadowOf(h5).getNextStartedActivity().getComponent().getPackageName());

        // js returns the bridge method's value, and this flag turns true after
        // okBrandGroupDetailYd is called.
        assertEquals(false, js(web, "isShowBrandGroupDetailYD"));
        js(web, "okBrandGroupDetailYd");
        assertEquals(true, js(web, "isShowBrandGroupDetailYD"));

        js(web, "goAPPIndex");
        // goAPPIndex finishes the page and leaves main showing the fragment tagged "1".
        assertTrue(h5.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1").isVisible());
    }

    @Test
    public void h5BridgeSharesToEarnOnlyForASpokespersonAndOpensAccountSecurityOnceThePhoneIsBound() throws Exception {
        login(0);
        H5Activity h5 = page(OWN_PAGE);
        WebView web = web(h5);
        // The user saved by login(0) is not a spokesperson, so shareZuanQian shows a dialog
        // instead of sharing.
        js(web, "shareZuanQian", "好货", PIC, 99f, 5f, "品牌");
        assertTrue(dialogMessage().startsWith("购买一件商品后成为代言人"));

        login(1);
        js(web, "shareZuanQian", "好货", PIC, 99f, 5f, "品牌");
        // For the login(1) user, accepting the dialog opens DYRIntroH5Activity.
        confirmDialog();
        started(h5, DYRIntroH5Activity.class);

        // For the login(2) user, shareZuanQian opens the goods QR share screen with goods built
        // from the arguments: title, price 99.0, fanxian 5.0 and forNewOne 1 when no more
        // arguments follow.
        login(2);
        js(web, "shareZuanQian", "好货", PIC, 99f, 5f, "品牌");
        Goods goods = started(h5, GoodsDYRShareQRActivity.class).getParcelableExtra("goods");
        assertEquals("好货 99.0 5.0 1", goods.getTitle() + " " + goods.getOriginalPrice() + " " + goods.getRealityFanXian() + " " + goods.getForNewOne());
        // With the extra arguments 0 and true it opens the brand-group QR screen instead, and
        // forNewOne takes the passed 0.
        js(web, "shareZuanQian", "好货", PIC, 99f, 5f, "品牌", 0, true);
        goods = started(h5, BrandGroupGoodsDYRShareQRActivity.class).getParcelableExtra("goods");
        assertEquals(0, goods.getForNewOne());

        // Without a phone number goAccountSecurity opens BindTelActivity with a toast, and after
        // setTel it opens AccountSecurityActivity.
        js(web, "goAccountSecurity");
        started(h5, BindTelActivity.class);
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        HHApplication.getCurrentUser().setTel("13800000000");
        js(web, "goAccountSecurity");
        started(h5, AccountSecurityActivity.class);
    }
}
