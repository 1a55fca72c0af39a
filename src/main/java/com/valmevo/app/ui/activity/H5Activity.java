/*
 * Shows a web page inside a pull-to-refresh WebView and bridges it to native screens for login,
 * buying, sharing and account settings. onInit reads the starting URL from the intent, configures
 * the WebView and loads the URL with extra headers. For hosts under the own-site domain, both the
 * URL parameters and the headers carry the login token; other hosts get neither. Page script calls
 * the ValmeVo_App object, whose methods mostly post their work to the UI thread and then call the
 * private helpers and presenters here. After a login, whether reported as an activity result or as
 * login event 0, the stored URL is reloaded with a fresh token and the back history is cleared.
 */
package com.valmevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.AppManager;
import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.home.BuyRule;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.model.entity.home.ShareInfo;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.presenter.goods.GoodsGoSeePresenter;
import com.valmevo.app.presenter.goods.GoodsPresenter;
import com.valmevo.app.ui.activity.my.BindTelActivity;
import com.valmevo.app.ui.activity.my.LoginActivity;
import com.valmevo.app.ui.activity.my.dyr.BrandGroupGoodsDYRShareQRActivity;
import com.valmevo.app.ui.activity.my.dyr.DYRIntroH5Activity;
import com.valmevo.app.ui.activity.my.dyr.GoodsDYRShareQRActivity;
import com.valmevo.app.ui.activity.my.setting.AccountSecurityActivity;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.common.SharePanel;
import com.valmevo.app.ui.common.WXSharePanel;
import com.valmevo.app.ui.view.common.IGoodsBuyView;
import com.valmevo.app.ui.view.home.IH5View;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.AppDataCleaner;
import com.valmevo.support.util.AppUtil;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.HHPullToRefreshWebView;
import com.valmevo.support.view.MessageDialogs;
import com.valmevo.support.view.dialog.Effectstype;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the buy and H5 view callbacks so presenters can report results here, and the refresh
 * listener so that pulling down reloads the page.
 */
public class H5Activity extends BaseActivity implements IGoodsBuyView, IH5View, HHPullToRefreshWebView.OnRefreshListener {

    /**
     * Holds the starting URL from the intent. After onInit it holds the token-injected form, and
     * login reloads pass it through injectIsParams again so the old token parameter is replaced.
     */
    private String url;
    @Bind(R.id.fl_wv)
    FrameLayout flWv;
    @Bind(R.id.hh_webview)
    HHPullToRefreshWebView hhWebView;
    @Bind(R.id.pb_progress)
    ProgressBar pb;
    @Bind(R.id.btn_back)
    TextView btnBack;

    /**
     * The real WebView inside hhWebView. initWebView assigns it, so it is null until onInit has
     * run.
     */
    private WebView webview;

    /**
     * Base headers holding versionName, os and token; the token value is read once, when onInit
     * builds the map. headersFor returns this same map for own-site URLs.
     */
    Map<String, String> extraHeaders;

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_h5);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar("");

        // Registering lets onLoginSuccess receive events; onDestroy unregisters.
        EventInfo.register(this);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // With showCloseBtn, the left button is hidden and the right one shows the close icon,
        // which onRightBtnClick checks in order to close.
        if (intent.getBooleanExtra("showCloseBtn", false)) {
            showRightBtn(R.mipmap.login_close);
            hideLeftBtn();
            btnBack.setVisibility(View.VISIBLE);
        }

        // Must run before loadUrl below, because it assigns webview.
        initWebView();

        extraHeaders = new HashMap<>();
        extraHeaders.put("versionName", AppUtil.getVersionName(this));
        extraHeaders.put("os", "Android");
        extraHeaders.put("token", HHApplication.getToken());
        url = injectIsParams(url);
        webview.loadUrl(url, headersFor(url));
    }

    /**
     * 自家域名的请求带上token头, 其他域名只带通用头
     */
    private Map<String, String> headersFor(String url) {
        if (isOwnSite(url)) {
            return extraHeaders;
        }
        // Copying before removing the token keeps it in the shared extraHeaders map for later
        // own-site loads.
        Map<String, String> headers = new HashMap<>(extraHeaders);
        headers.remove("token");
        return headers;
    }

    private static boolean isOwnSite(String url) {
        // A null URL, or one without a host such as a relative path, counts as foreign.
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Lowercasing makes the host comparison ignore case.
        host = host.toLowerCase(Locale.US);
        String domain = "shop.example";
        // Matches the exact host or any subdomain; the dot in the suffix makes "m.shop.example"
        // match but "xshop.example" not.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Steps back through the page history first and closes the activity only when nothing is left.
     * Both onKeyDown and onBack use it.
     */
    private void goBack() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            close();
        }
    }

    private void initWebView() {

        hhWebView.setOnPullToRefreshListener(this);
        // realWebView returns the inner WebView, so every setting and client below applies to it,
        // not to the wrapper.
        webview = hhWebView.realWebView();

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setDomStorageEnabled(true); // 打开本地缓存提供JS调用
        webSettings.setUseWideViewPort(true);// 启用wid port 支援html viewport meta tag , 可以解析页面的<meta name="viewport">标签
        webSettings.setLoadWithOverviewMode(true); // 调整到适合webview大小
        // Lets page script open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview加载缓存

        //设置混合内容的访问模式: https 页面中内嵌的非 https 图片等照常加载, 非 https 脚本不加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Exposes a JavaScriptInterface to page script as the global object ValmeVo_App. Only
        // methods marked @JavascriptInterface can be called.
        webview.addJavascriptInterface(new JavaScriptInterface(), "ValmeVo_App");

        //如果不设置WebViewClient，请求会跳转系统浏览器
        webview.setWebViewClient(new ValmeVoWebViewClient());
        // The chrome client drives the progress bar, pull-to-refresh completion and the action-bar
        // title.
        webview.setWebChromeClient(new ValmeVoWebChromeClient());
        webview.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not saved here; the URL is handed to an ACTION_VIEW intent so
                // another app can handle it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * 客户端JS调用原生接口
     */
    class JavaScriptInterface {

        @JavascriptInterface
        public void goSee(final String goodsId, final String q) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    if (!HHApplication.isLoggedIn()) {
                        goLogin();
                    } else {
                        try {
                            // A non-empty stored APP_FROM value overrides the source q passed by
                            // the page.
                            String appFrom = (String) AppDataCleaner.get(H5Activity.this, "APP_FROM", "");
                            // A goodsId that is not a valid long is caught below, and nothing
                            // happens.
                            new GoodsGoSeePresenter().setH5View(H5Activity.this).loadGoodsGoSee(H5Activity.this, Long.parseLong(goodsId), StringUtil.isEmpty(appFrom) ? q : appFrom);
                        } catch (NumberFormatException e) {

                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void goBuy(boolean isNewUser, final String goodsId, final String q) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    if (!HHApplication.isLoggedIn()) {
                        // goLogin posts again, so the login screen starts on a later pass of the
                        // main thread.
                        goLogin();
                    } else {
                        // isNewUser marks a new-user offer. It goes ahead only if the current user
                        // is also new; otherwise a dialog offers to go back to the main screen.
                        if (isNewUser) {

                            if (HHApplication.isNewUser()) {
                                try {
                                    // This branch passes q as given, without the APP_FROM override
                                    // used in the other branches.
                                    new GoodsPresenter().setGoodsBuyView(H5Activity.this).requestBuyGoods(H5Activity.this, Long.parseLong(goodsId), 0, q);
                                } catch (NumberFormatException e) {

                                }
                            } else {
                                MessageDialogs.showCustomConfirm(H5Activity.this,
                                        "温馨提示",
                                        "你已经不是新人了~请到首页直接购买哦",
                                        "知道了",
                                        "去逛逛",
                                        Effectstype.Fadein,
                                        new MessageDialogs.DialogClickListener() {
                                            @Override
                                            public void onLeftClick() {
                                            }

                                            @Override
                                            public void onRightClick() {
                                                // Posts event 1, unwinds the activity stack to
                                                // MainActivity and then closes this page.
                                                EventInfo.postEvent(1, null);
                                                AppManager.getInstance().returnTo(MainActivity.class);
                                                close();
                                            }
                                        });
                            }
                        } else {
                            try {
                                String appFrom = (String) AppDataCleaner.get(H5Activity.this, "APP_FROM", "");
                                new GoodsPresenter().setGoodsBuyView(H5Activity.this).requestBuyGoods(H5Activity.this, Long.parseLong(goodsId), 0, StringUtil.isEmpty(appFrom) ? q : appFrom);
                            } catch (NumberFormatException e) {
                                Logger.d(e.getMessage(), new Object[0]);
                            }
                        }
                    }
                }
            });
        }

        /**
         * 联系客服
         */
        @JavascriptInterface
        public void contactCustomer() {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    QYHelper.consultService(H5Activity.this, null, null, null);
                }
            });
        }

        @JavascriptInterface
        public void goLogin() {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    login();
                }
            });
        }

        @JavascriptInterface
        public void refreshPage() {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    reload();
                }
            });
        }

        /**
         * 打开新的H5页面, 相对地址前拼接baseUrl
         *
         * @param url
         */
        @JavascriptInterface
        public void openH5Page(final String url) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    // The "http" prefix covers both http and https. Anything else is treated as
                    // relative and appended to baseUrl, so "/a.html" becomes baseUrl + "/a.html".
                    if (url.startsWith("http")) {
                        H5Navigator.openH5NewTask(H5Activity.this, url);
                    } else {
                        H5Navigator.openH5NewTask(H5Activity.this, HHApplication.baseUrl + url);
                    }
                }
            });
        }

        /**
         * 去商品分享赚钱
         */
        @JavascriptInterface
        public void shareZuanQian(final String title, final String picUrl, final float originalPrice, final float realityFanXian, final String brandName) {
            // This short form is for pages that don't pass the extra flags: it acts as forNewOne 1
            // with brandGroup false. The two overloads are told apart by argument count.
            webview.post(new Runnable() {
                @Override
                public void run() {
                    goGoodsShareZuanQian(title, picUrl, originalPrice, realityFanXian, brandName, 1, false);
                }
            });
        }

        @JavascriptInterface
        public void shareZuanQian(final String title, final String picUrl, final float originalPrice, final float realityFanXian, final String brandName, final int forNewOne, final boolean brandGroup) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    goGoodsShareZuanQian(title, picUrl, originalPrice, realityFanXian, brandName, forNewOne, brandGroup);
                }
            });
        }

        /**
         * H5页面调起分享
         */
        @JavascriptInterface
        public void h5Share(final boolean onlyWx, final boolean subscribe, final String shareTitle, final String shareSubTitle, final String shareUrl, final String sharePic, final int place) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    h5PageShare(onlyWx, subscribe, shareTitle, shareSubTitle, shareUrl, sharePic, place);
                }
            });
        }

        /**
         * 回到APP首页
         */
        @JavascriptInterface
        public void goAPPIndex() {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    // Same steps as the dialog's right button in goBuy, but in the other order: it
                    // returns to MainActivity before posting event 1.
                    AppManager.getInstance().returnTo(MainActivity.class);
                    EventInfo.postEvent(1, null);
                    close();
                }
            });
        }

        /**
         * 打开账号安全页, 未绑定手机号时先去绑定
         */
        @JavascriptInterface
        public void goAccountSecurity() {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    if (!HHApplication.isLoggedIn()) {
                        login();
                    } else {
                        // An empty phone number sends the user to BindTelActivity, with a tip,
                        // instead of the security page.
                        if (StringUtil.isEmpty(HHApplication.getCurrentUser().getTel())) {
                            startActivity(new Intent(H5Activity.this, BindTelActivity.class));
                            showTip("请先绑定手机号");
                        } else {
                            startActivity(new Intent(H5Activity.this, AccountSecurityActivity.class));
                        }
                    }
                }
            });
        }

        /**
         * 保存分享参数并显示右上角分享按钮
         */
        @JavascriptInterface
        public void showShareBtn(final boolean onlyWx, final boolean subscribe, final String shareTitle, final String shareSubTitle, final String shareUrl, final String sharePic, final int place) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    // A new map replaces any earlier one, so the share button uses the parameters
                    // from the latest call. Values are stored boxed and unboxed again in
                    // onRightBtnClick.
                    shareMap = new HashMap<>();
                    shareMap.put("onlyWx", onlyWx);
                    shareMap.put("notify", subscribe);
                    shareMap.put("shareTitle", shareTitle);
                    shareMap.put("shareSubTitle", shareSubTitle);
                    shareMap.put("shareUrl", shareUrl);
                    shareMap.put("sharePic", sharePic);
                    shareMap.put("place", place);

                    // Switching the right icon to homepage_share makes onRightBtnClick treat the
                    // next tap as a share.
                    showRightBtn(R.mipmap.homepage_share);
                }
            });
        }

        @JavascriptInterface
        public void goWeChat() {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    // Launches the app if its package is installed; otherwise shows a tip.
                    if (AppUtil.isAppInstalled(H5Activity.this, "com.tencent.mm")) {
                        AppUtil.launchApp(H5Activity.this, "com.tencent.mm");
                    } else {
                        showTip("您未安装微信APP");
                    }
                }
            });
        }

        @JavascriptInterface
        public boolean isShowBrandGroupDetailYD() {
            // Runs without posting: it returns the stored flag to the script directly, false until
            // okBrandGroupDetailYd has stored true.
            return (boolean) AppDataCleaner.get(H5Activity.this, "YD_BRAND_DETAIL", false);
        }

        @JavascriptInterface
        public void okBrandGroupDetailYd() {
            // Saves the flag, so later calls to isShowBrandGroupDetailYD return true.
            AppDataCleaner.put(H5Activity.this, "YD_BRAND_DETAIL", true);
        }

    }

    /**
     * Routes a share-to-earn request by HHApplication.getSpokeType(): 0 shows a message, 1 offers
     * DYRIntroH5Activity, 2 opens a share screen, and any other value does nothing. A user who is
     * not logged in is sent to login instead.
     */
    private void goGoodsShareZuanQian(String title, String picUrl, float originalPrice, float realityFanXian, String brandName, int forNewOne, boolean brandGroup) {
        if (!HHApplication.isLoggedIn()) {
            login();
        } else {
            int spokeType = HHApplication.getSpokeType();
            if (spokeType == 0) {
                MessageDialogs.showMessage(H5Activity.this, "购买一件商品后成为代言人，即可分享赚钱喽！");
            } else if (spokeType == 1) {
                MessageDialogs.showCustomConfirm(H5Activity.this,
                        "温馨提示",
                        "申请成为优品代言人，即可分享赚钱喽!",
                        "知道了",
                        "去申请",
                        Effectstype.SlideBottom,
                        new MessageDialogs.DialogClickListener() {
                            @Override
                            public void onLeftClick() {
                            }

                            @Override
                            public void onRightClick() {
                                startActivity(new Intent(H5Activity.this, DYRIntroH5Activity.class));
                            }
                        });
            } else if (spokeType == 2) {
                Goods goods = new Goods();
                // Prices become strings by concatenation, e.g. 12.5f gives "12.5" and 10f gives
                // "10.0".
                goods.setOriginalPrice("" + originalPrice);
                goods.setTitle(title);
                goods.setPicUrl(picUrl);
                goods.setBrandName(brandName);
                goods.setRealityFanXian("" + realityFanXian);
                Intent intent;
                // Brand-group shares keep the page's forNewOne and open the brand-group QR screen;
                // other shares force forNewOne to 1.
                if (brandGroup) {
                    goods.setForNewOne(forNewOne);
                    intent = new Intent(H5Activity.this, BrandGroupGoodsDYRShareQRActivity.class);
                } else {
                    goods.setForNewOne(1);
                    intent = new Intent(H5Activity.this, GoodsDYRShareQRActivity.class);
                }
                intent.putExtra("goods", goods);
                startActivity(intent);
            }
        }
    }

    private void login() {
        // Request code 1 is what onActivityResult matches to reload after a successful login.
        startActivityForResult(new Intent(H5Activity.this, LoginActivity.class), 1);
    }

    /**
     * 登录返回后带新token重新加载页面并清除历史
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login return reloads; a cancelled login leaves the page as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Reloading the stored URL lets injectIsParams put the new token in place of the old
            // one.
            webview.loadUrl(injectIsParams(url));
            // The history is cleared a second later, once the reloaded page has had time to become
            // the current entry, so going back no longer reaches pages from before login.
            webview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webview.clearHistory();
                }
            }, 1000);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBack() {
        // The action-bar back takes the same path as the hardware back key.
        goBack();
    }

    private void reload() {
        webview.reload();
    }

    /**
     * @param shareTitle    title
     * @param shareSubTitle description
     * @param url           url
     * @param sharePic      image
     */
    private void h5PageShare(boolean onlyWx, final boolean subscribe, String shareTitle, final String shareSubTitle, final String url, final String sharePic, final int place) {
        // A relative share URL gets baseUrl prefixed, while null passes through as is; the result
        // then goes through ShareInfo.injectParams.
        String shareUrl = ShareInfo.injectParams(url != null && !url.startsWith("http") ?
                HHApplication.baseUrl + url : url);
        if (onlyWx) {
            WXSharePanel.newInstance()
                    .setOnShareBtnListener(new WXSharePanel.OnShareBtnListener() {
                        @Override
                        public void onClick() {
                        }

                        @Override
                        public void onShareSuccess() {
                            // When the page asked for it, a successful share is reported with
                            // place before the page reloads.
                            if (subscribe) {
                                new AppPresenter().reportShare(H5Activity.this, place, null);
                            }
                            reload();
                        }
                    })
                    .share(shareTitle, shareSubTitle, sharePic, shareUrl)
                    .show(getSupportFragmentManager(), "WXSharePanel");
        } else {
            SharePanel.newInstance()
                    .setOnShareListener(new SharePanel.OnShareListener() {
                        @Override
                        public void onShareSuccess() {
                            if (subscribe) {
                                new AppPresenter().reportShare(H5Activity.this, place, null);
                            }
                            reload();
                        }

                        @Override
                        public void onShareFailure() {
                        }
                    })
                    .share(shareTitle, shareSubTitle, sharePic, shareUrl)
                    .show(getSupportFragmentManager(), "WXSharePanel");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key routes it to goBack, so it steps through page history before
        // closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBuyGoodsSuccess(BuyRule data) {
        try {
            // Any exception from saving or navigating is logged, and the page stays open.
            HHApplication.saveBuyRule(data);
            BuyRule.goBuy(H5Activity.this);
        } catch (Exception e) {
            Logger.d(e.getMessage(), new Object[0]);
        }
    }

    @Override
    public void OnBuyGoodsFailure(ApiError error) {
        showTip(error.getErrorMessage());
    }

    @Override
    public void onGoodsGoSeeSuccess(Goods data) {
        // Wrapping the goods in a new BuyRule reuses the same save-and-goBuy path as buying;
        // failures are ignored.
        BuyRule r = new BuyRule();
        r.setGoods(data);
        try {
            HHApplication.saveBuyRule(r);
            BuyRule.goBuy(H5Activity.this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onShareSuccess(Void data) {
        reload();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only reloads; the chrome client ends the refresh when progress reaches
        // 100.
        reload();
    }

    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                close();
                break;
        }
    }

    @Override
    public void onRightBtnClick() {
        super.onRightBtnClick();
        // The icon now shown decides the action: showShareBtn sets the share icon, and onInit sets
        // the close icon when showCloseBtn was passed.
        if (getRightBtnResId() == R.mipmap.homepage_share) {
            // shareMap stays null until the page calls showShareBtn; until then a tap on the share
            // icon does nothing here.
            if (shareMap != null) {
                // The casts unbox the stored values, and the keys must match those written in
                // showShareBtn.
                boolean onlyWx = (boolean) shareMap.get("onlyWx");
                boolean subscribe = (boolean) shareMap.get("notify");
                String shareTitle = (String) shareMap.get("shareTitle");
                String shareSubTitle = (String) shareMap.get("shareSubTitle");
                String shareUrl = (String) shareMap.get("shareUrl");
                String sharePic = (String) shareMap.get("sharePic");
                int place = (int) shareMap.get("place");
                h5PageShare(onlyWx, subscribe, shareTitle, shareSubTitle, shareUrl, sharePic, place);
            }
        } else if (getRightBtnResId() == R.mipmap.login_close) {
            close();
        }
    }

    /**
     * 自家域名的链接替换旧的os/token参数, 并补上versionName
     */
    private String injectIsParams(String url) {
        String result;
        if (isOwnSite(url)) {
            // Removes an earlier os/token pair together with everything after it, so repeated
            // calls don't stack tokens.
            String tempUrl = url.replaceAll("os=Android&token=.*", "");
            // A URL that already has a query gets "&"; otherwise "?" starts the query.
            if (tempUrl.contains("?")) {
                result = tempUrl + "&os=Android&token=" + HHApplication.getToken();
            } else {
                result = tempUrl + "?os=Android&token=" + HHApplication.getToken();
            }
            Logger.d("injectIsParams = " + maskToken(result));
            // By now result always contains "?", so "&" is the correct separator for versionName.
            if (!result.contains("versionName")) {
                result = result + "&versionName=" + AppUtil.getVersionName(H5Activity.this);
            }
        } else {
            // Foreign URLs, and null, pass through untouched, so no token is added for other
            // hosts.
            result = url;
        }
        return result;
    }

    // 日志中隐藏token
    private static String maskToken(String url) {
        // "token=[^&]*" stops at the next "&", e.g. "?os=Android&token=abc&x=1" is logged as
        // "?os=Android&token=***&x=1".
        return url == null ? null : url.replaceAll("token=[^&]*", "token=***");
    }

    class ValmeVoWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides and the pull-to-refresh spinner ends; any lower value shows the
            // bar again if it was hidden.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
                hhWebView.onRefreshComplete();
            } else {
                if (pb.getVisibility() == View.GONE) pb.setVisibility(View.VISIBLE);
                pb.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles that look like URLs are skipped, keeping the previous action-bar title.
            if (!StringUtil.isUrl(title)) {
                initActionBar(view.getTitle());
            }
        }


    }

    class ValmeVoWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.d("onPageFinished = " + maskToken(url));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(maskToken(url), new Object[0]);
            // http and https links are loaded here with injected params and matching headers, and
            // returning true tells WebView the load is handled. Other schemes also return true, so
            // they are neither loaded nor passed to other apps.
            if (url.startsWith("http")) {
                String target = injectIsParams(url);
                view.loadUrl(target, headersFor(target));
                return true;
            } else {
                return true;
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The scheme is trimmed and compared ignoring case; only http and https URLs go
            // through injectIsParams.
            if (!StringUtil.isEmpty(url) && Uri.parse(url).getScheme() != null) {
                String scheme = Uri.parse(url).getScheme().trim();
                if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                    return super.shouldInterceptRequest(view, injectIsParams(url));
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.d("加载网页异常 = "+description);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }
    }

    @Subscribe
    public void onLoginSuccess(EventInfo eventInfo) {
        switch (eventInfo.getEventId()) {
            case 0:
                webview.loadUrl(injectIsParams(url));
                webview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webview.clearHistory();
                    }
                }, 1000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle so the WebView pauses and resumes along with the activity.
        webview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (webview != null) {
                // The WebView is detached from its parent before being destroyed; any exception
                // during teardown is ignored.
                hhWebView.removeView(webview);
                webview.removeAllViews();
                webview.destroy();
            }
        } catch (Exception e) {
        }
        // Because unregistering comes first, this instance does not receive event 2 itself.
        EventInfo.unRegister(this);
        EventInfo.postEvent(2, null);
    }

    /**
     * Share parameters saved by showShareBtn and read by onRightBtnClick; it is null until the
     * page calls showShareBtn.
     */
    private Map<String, Object> shareMap;
}
