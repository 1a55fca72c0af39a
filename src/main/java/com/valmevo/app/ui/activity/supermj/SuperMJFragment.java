/*
 * Hosts a pull-to-refresh web page for a discount section and bridges it to native sharing, login
 * and purchase. Page scripts call the JavaScriptInterface methods, which post their work to the UI
 * thread. From there they update the shared fields tab, goodsId and shareMap, show the share
 * button or start a purchase load through SuperMJPresenter. Every URL for the shop host passes
 * through injectIsParams, which appends the platform, login token, app version and current tab.
 * The presenter reports back through onGetGoodsWithTicketSuccess, which opens the buy screen once
 * per resume.
 */
package com.valmevo.app.ui.activity.supermj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.presenter.goods.SuperMJPresenter;
import com.valmevo.app.model.entity.home.ShareInfo;
import com.valmevo.app.model.entity.supermj.GoodsBuyWithTicket;
import com.valmevo.app.model.entity.supermj.SuperMjGoodsBuy;
import com.valmevo.app.ui.activity.my.LoginActivity;
import com.valmevo.app.ui.activity.yd.YDHelper;
import com.valmevo.app.ui.common.BaseFragment;
import com.valmevo.app.ui.common.SharePanel;
import com.valmevo.app.ui.common.WXSharePanel;
import com.valmevo.app.ui.view.supermj.ISuperMJView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.AppDataCleaner;
import com.valmevo.support.util.AppUtil;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.HHPullToRefreshWebView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class SuperMJFragment extends BaseFragment implements HHPullToRefreshWebView.OnRefreshListener , ISuperMJView {
    @Bind(R.id.btn_left)
    TextView btnLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.pb_progress)
    ProgressBar pb;
    @Bind(R.id.hh_webview)
    HHPullToRefreshWebView hhWebView;
    private WebView webView;
    private Map<String, Object> shareMap;
    //额外添加的头部信息
    Map<String, String> extraHeaders;
    /**
     * Last tab reported by the page; it is appended as the tab parameter so a reload or refresh
     * reopens that tab.
     */
    private String tab = "1";
    /**
     * Written on the JavaScript bridge thread by superMJBuy and read when the purchase data
     * arrives.
     */
    private String goodsId;
    /**
     * Set when the buy screen is opened and cleared in onResume, so repeated success callbacks
     * open it only once until the fragment is resumed again.
     */
    private boolean goJump = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout goes into the inherited rootView field before the base class handles
        // the view creation.
        rootView = inflater.inflate(R.layout.fragment_super_manjian, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnLeft.setVisibility(View.GONE);
        tvTitle.setText("超级满减");
        // The bound views are used here, so this runs only after the view has been created.
        showSuperManJianDialog();
        initWebView();
    }

    private void showSuperManJianDialog(){
        // The guide dialog appears only while the stored flag is still false and the user counts
        // as new.
        if (!(boolean) AppDataCleaner.get(getActivity(), "YD_SUPERMANJIAN", false) && HHApplication.isNewUser()){
            YDHelper ydHelper = new YDHelper();
            ydHelper.showSuperManJianYdDialog(getActivity(), 200);
        }
    }

    /**
     * Settings, the script bridge and both clients are installed before the first load, so that
     * load already gets parameter injection, progress tracking and the bridge.
     */
    private void initWebView() {
        hhWebView.setOnPullToRefreshListener(this);
        webView = hhWebView.realWebView();
        WebSettings webSettings = webView.getSettings();
        //允许JS
        webSettings.setJavaScriptEnabled(true);
        //DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //https页面中的http图片等照常加载, http脚本不加载
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page scripts reach the methods of JavaScriptInterface through this global object name.
        webView.addJavascriptInterface(new JavaScriptInterface(), "ValmeVo_App");
        webView.setWebViewClient(new ValmeVoWebViewClient());
        webView.setWebChromeClient(new ValmeVoWebChromeClient());
        webView.loadUrl(injectIsParams(H5Navigator.superMjIndexUrl));
    }

    //JavaScript 对象
    class JavaScriptInterface {
        @JavascriptInterface
        public void h5Share(final boolean onlyWx, final boolean notify, final String title, final String subTitle, final String url, final String pic, final int place) {
            // Bridge methods run on a WebView background thread, so the work that touches the UI
            // is posted to the UI thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    h5PageShare(onlyWx, notify, title, subTitle, url, pic, place);
                }
            });
        }

        @JavascriptInterface
        public void saveSuperMJNavTab(final String tabParam) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // The tab value is only stored here; it takes effect on the next URL built by
                    // injectIsParams.
                    tab = tabParam;
                }
            });
        }

        @JavascriptInterface
        public void showShareBtn(final boolean onlyWx, final boolean notify, final String title, final String subTitle, final String url, final String pic, final int place) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // A new map replaces the previous one, so the share button always uses the
                    // most recent values the page sent.
                    shareMap = new HashMap<>();
                    shareMap.put("onlyWx", onlyWx);
                    shareMap.put("notify", notify);
                    shareMap.put("shareTitle", title);
                    shareMap.put("shareSubTitle", subTitle);
                    shareMap.put("shareUrl", url);
                    shareMap.put("sharePic", pic);
                    shareMap.put("place", place);
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setImageResource(R.mipmap.homepage_share);
                }
            });
        }

        @JavascriptInterface
        public void superMJBuy(final String goods_id){
             // goodsId is assigned before posting, so it is already set when the presenter's
             // callback reads it.
             goodsId = goods_id;
             webView.post(new Runnable() {
                 @Override
                 public void run() {
                     // A user who is not logged in is sent to the login screen with request code
                     // 1, and no purchase data is loaded on this call.
                     if(!HHApplication.isLoggedIn()){
                         Intent intent = new Intent(getActivity(), LoginActivity.class);
                         startActivityForResult(intent, 1);
                     }else{
                         new SuperMJPresenter().setSuperMJView(SuperMJFragment.this)
                                 .loadGoodsWithTicket(getActivity(), goods_id);
                     }
                 }
             });
        }
    }

    private void h5PageShare(boolean onlyWxShare, final boolean isNotify, String title, String subTitle, String url, String pic, final int place) {
        // A relative path such as "/share/1" is prefixed with the application's base URL. A null
        // URL is passed on unchanged.
        if (url != null && !url.startsWith("http")) {
            url = HHApplication.baseUrl + url;
        }
        String shareUrl = ShareInfo.injectParams(url);
        // onlyWxShare picks the single-channel WX panel; otherwise the general panel is used, and
        // both receive the same title, subtitle, picture and URL.
        if (onlyWxShare) {
            WXSharePanel.newInstance()
                    .setOnShareBtnListener(new WXSharePanel.OnShareBtnListener() {

                        @Override
                        public void onClick() {
                        }

                        @Override
                        public void onShareSuccess() {
                            // The share is reported to the server only after it succeeds, and only
                            // when the page asked for notification.
                            if (isNotify) {
                                new AppPresenter().reportShare(getActivity(), place, null);
                            }
                        }
                    })
                    .share(title, subTitle, pic, shareUrl)
                    .show(getFragmentManager(), "WXSharePanel");
        } else {
            SharePanel.newInstance()
                    .setOnShareListener(new SharePanel.OnShareListener() {
                        @Override
                        public void onShareSuccess() {
                            if (isNotify) {
                                new AppPresenter().reportShare(getActivity(), place, null);
                            }
                        }

                        @Override
                        public void onShareFailure() {
                        }
                    })
                    .share(title, subTitle, pic, shareUrl)
                    .show(getFragmentManager(), "WXSharePanel");
        }
    }

    @OnClick({R.id.btn_right})
    public void onClick() {
        // Reads the values stored by showShareBtn, which is also where this button is made
        // visible. place was boxed to an Integer when stored and is unboxed here.
        boolean onlyWxShare = (Boolean) shareMap.get("onlyWx");
        boolean isNotify = (Boolean) shareMap.get("notify");
        String shareTitle = (String) shareMap.get("shareTitle");
        String shareSubTitle = (String) shareMap.get("shareSubTitle");
        String shareUrl = (String) shareMap.get("shareUrl");
        String sharePic = (String) shareMap.get("sharePic");
        int place = (int) shareMap.get("place");
        h5PageShare(onlyWxShare, isNotify, shareTitle, shareSubTitle, shareUrl, sharePic, place);
    }


    class ValmeVoWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(url);
            boolean flag = false;
            // http and https links are reloaded in this WebView with the injected parameters.
            // Every other scheme is swallowed: the method returns true without loading it.
            if (url.startsWith("http")) {
                view.loadUrl(injectIsParams(url), extraHeaders);
                flag = true;
            } else {
                flag = true;
            }
            return flag;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.d("onPageFinished = " + url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The scheme is trimmed and compared case-insensitively. Only http or https URLs are
            // rewritten, and URLs with no scheme pass through as given.
            if (!StringUtil.isEmpty(url) && Uri.parse(url).getScheme() != null) {
                String scheme = Uri.parse(url).getScheme().trim();
                if (scheme.equalsIgnoreCase("http")
                        || scheme.equalsIgnoreCase("https")) {
                    return super.shouldInterceptRequest(view, injectIsParams(url));
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.d("加载网页异常 = " + description);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so the page is not shown over a failed TLS
            // connection.
            handler.cancel();
        }
    }

    class ValmeVoWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // When the page reaches 100, the bar is hidden and the pull-to-refresh spinner is
            // stopped. Below that, for example 45, the bar is shown if it was hidden and set to
            // 45.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
                hhWebView.onRefreshComplete();
            } else {
                if (pb.getVisibility() == View.GONE)
                    pb.setVisibility(View.VISIBLE);
                pb.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (StringUtil.isUrl(title)) {

            }
        }
    }

    private String injectIsParams(String url) {
        // Only URLs whose host matches the shop host are changed; any other URL comes back as
        // passed in.
        if (url != null && isShopHost(url)) {
            // The greedy pattern removes an earlier os/token pair and everything after it,
            // including a versionName and tab added by a previous call. That keeps repeated
            // injection from stacking parameters.
            url = url.replaceAll("os=Android&token=.*", "");
            // For example, a shop URL with no query comes out as
            // "?os=Android&token=T&versionName=V&tab=1", where T is the current token, V is the
            // app version and 1 is the default tab.
            if (url.contains("?")) {
                url = url + "&os=Android&token=" + HHApplication.getToken();
            } else {
                url = url + "?os=Android&token=" + HHApplication.getToken();
            }
            // token is masked in the log
            Logger.d("injectIsParams = " + url.replaceAll("token=[^&]*", "token=***"));

            //默认追加版本号 versionName
            if (!url.contains("versionName")) {
                url = url + "&versionName=" + AppUtil.getVersionName(getActivity());
            }

            //超级满减追加参数
            url = url + "&tab=" + tab;
        }

        return url;
    }

    private boolean isShopHost(String url) {
        // A URL with no parsable host, such as a relative path, gives null and is not treated as
        // the shop host. Any host that contains the shop host string matches.
        String host = Uri.parse(url).getHost();
        return host != null && host.contains("shop.example");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before being destroyed. Any exception during
        // teardown, such as a missing parent, is ignored.
        try {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.removeAllViews();
                webView.destroy();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onRefresh() {
        // The double injection gives the same URL as a single one, because the second pass strips
        // the first pass's tail. The current tab is reapplied.
        webView.loadUrl(injectIsParams(injectIsParams(H5Navigator.superMjIndexUrl)));
        // Clearing the history one second after the reload starts lets the back button stop
        // returning to pages opened before the refresh.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.clearHistory();
            }
        }, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView together with the fragment, and onResume resumes it, so the page does
        // not keep running while the fragment is paused.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // Clearing the flag here lets a later purchase open the buy screen again.
        goJump = false;
    }

    @Override
    public void onGetGoodsWithTicketSuccess(SuperMjGoodsBuy superMjGoodsBuy) {
        // The buy screen receives the loaded data and the goods id from the last superMJBuy call.
        // When the data also includes buy info, a coupon screen is opened on top of it with that
        // info's coupon URL and a close button.
        if(!goJump){
            goJump = true;
            Intent intent = new Intent(getActivity(),GoodsSuperMJBuyActivity.class);
            intent.putExtra("buyInfo",superMjGoodsBuy);
            intent.putExtra("goodsId", goodsId);
            startActivity(intent);
            GoodsBuyWithTicket buyInfo = superMjGoodsBuy.getBuyInfo();
            if(buyInfo != null) {
                Intent couponIntent = new Intent(getActivity(), GetCouponActivity.class);
                couponIntent.putExtra("url",buyInfo.getCouponUrl());
                couponIntent.putExtra("showCloseBtn",true);
                couponIntent.putExtra("clickJump",false);
                startActivity(couponIntent);
            }
        }
    }

    @Override
    public void onGetGoodsWithTicketFailure(ApiError apiError) {

    }
}
