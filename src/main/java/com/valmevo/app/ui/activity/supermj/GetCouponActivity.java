/*
 * Shows a coupon page in a WebView whose address and clickJump flag arrive as Intent extras, with
 * a progress bar fed by the chrome client. Closing, through the close button, the hardware back
 * key or the back label, writes the static GoodsSuperMJBuyActivity.doClose before close() runs,
 * while refresh reloads the page. The web client keeps http(s) navigation inside the view, drops
 * other schemes, returns empty responses for three listed URL fragments, and cancels loads that
 * hit certificate errors. The WebView follows the activity's resume/pause lifecycle and is
 * detached and destroyed in onDestroy.
 */
package com.valmevo.app.ui.activity.supermj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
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

import com.valmevo.app.R;
import com.valmevo.app.ui.common.BaseActivity;
import com.orhanobut.logger.Logger;

/**
 * 优惠券领取界面
 */
public class GetCouponActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.fl_wv)
    FrameLayout flWv;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.pb_progress)
    ProgressBar pb;

    /**
     * Read from the "clickJump" extra and defaults to false; when true, closing sets doClose to
     * false, otherwise to true, except via tv_back, which always sets false.
     */
    boolean clickJump;

    @OnClick({R.id.btn_close,R.id.btn_refresh,R.id.tv_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_close:
                if (clickJump){
                    GoodsSuperMJBuyActivity.doClose = false;
                } else {
                    GoodsSuperMJBuyActivity.doClose = true;
                }
                close();
                break;

            case R.id.btn_refresh:
                webview.reload();
                break;
            case R.id.tv_back:
                GoodsSuperMJBuyActivity.doClose = false;
                close();
                break;

        }
    }

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_get_coupon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; this screen shows its own title in tvTitle instead of the
        // default action bar.
        hideDefaultActionBar();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_get_coupon);

        initWebView();
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        clickJump = intent.getBooleanExtra("clickJump",false);
        // If the "url" extra is missing, getStringExtra returns null and that null is passed
        // straight to loadUrl.
        webview.loadUrl(url);

    }

    private void initWebView(){
        WebSettings settings = webview.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load and reload fetch from the network, so refresh always
        // shows current page content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.setWebViewClient(new ValmeVoWebViewClient());
        webview.setWebChromeClient(new ValmeVoWebChromeClient());
    }

    /**
     * 返回
     */
    private void goBack() {
        // Page history is walked back first; the activity only closes once the WebView has no
        // earlier page.
        if (webview.canGoBack()){
            webview.goBack();
        }else {
            if (clickJump){
                GoodsSuperMJBuyActivity.doClose = false;
            } else {
                GoodsSuperMJBuyActivity.doClose = true;
            }
            close();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed here, so the system's default finish never runs and
        // goBack decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // The view is detached from flWv before destroy, and any exception during teardown is
        // swallowed so destruction still completes.
        try {
            if (webview != null) {
                flWv.removeView(webview);
                webview.removeAllViews();
                webview.destroy();
            }
        } catch (Exception x) {
        }
    }

    class ValmeVoWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Reposted form data is always resent without asking the user.
            resend.sendToTarget();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Logger.d(url);
            // Returning false lets the WebView carry on loading http or https URLs itself; any
            // other scheme, or a null URL, returns true, so the navigation is dropped without
            // being handled.
            if (url!=null&&url.startsWith("http")) {
                view.loadUrl(url);
            } else {
                return true;
            }
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            // Matching is by substring, so any request whose URL contains one of these fragments,
            // including query-string variants, is answered locally.
            if (url.contains("equity-vip.tmall.com/liuliangbao/track.do")
                    || url.contains("ald.taobao.com/recommend.htm")
                    || url.contains("gw.alicdn.com/L1/584/183486/74a6066df1.js")){
                // An empty response with a null stream stops the request from reaching the
                // network; the page simply gets no content for it.
                return new WebResourceResponse("", "", null);
            } else {
                return super.shouldInterceptRequest(view, url);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel(); // 证书有误时中止加载
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.d("加载网页异常 = "+description);
        }
    }
    class ValmeVoWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // For example, progress 40 makes the bar visible and sets it to 40, and 100 hides it
            // until the next load reports a lower value.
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
}
