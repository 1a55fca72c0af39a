package com.valmevo.app.ui.activity.buy;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmevo.app.H5Navigator;
import com.valmevo.app.R;
import com.valmevo.app.ui.common.BaseDialogFragment;
import com.valmevo.support.util.AppUtil;
import com.valmevo.support.util.ScreenUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class BuyRuleFragmentDialog extends BaseDialogFragment {

    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.pb_progress)
    ProgressBar pb; // 进度条

    /**
     * payPrice and fanLi are sent as the "pay" and "f" request headers when the page loads.
     */
    public static BuyRuleFragmentDialog newInstance(String payPrice, String fanLi) { // 购物规则类页面加载

        BuyRuleFragmentDialog dialog = new BuyRuleFragmentDialog();

        Bundle bundle = new Bundle();
        bundle.putString("pay", payPrice);
        bundle.putString("f", fanLi);

        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initDialog(Gravity.CENTER);

        View view = inflater.inflate(R.layout.dialog_buy_rule, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the WebView is set up again and the page reloaded each time the
        // dialog returns. Arguments must have been set through newInstance.
        Bundle bun = this.getArguments();
        String pay = bun.getString("pay");
        String f = bun.getString("f");

        initWebView();

        // loadUrl sends these headers only with this first request, not with later navigations
        // inside the page.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("versionName", AppUtil.getVersionName(getActivity()));
        extraHeaders.put("os", "Android");
        extraHeaders.put("pay", pay);
        extraHeaders.put("f", f);

        webView.loadUrl(H5Navigator.buyRuleUrl, extraHeaders);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stretches the dialog window to the full screen size.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(getActivity()), ScreenUtil.getScreenHeight(getActivity()));
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {

        WebSettings webSettings = webView.getSettings();

        // 启用javascript
        webSettings.setJavaScriptEnabled(true);

        // 开启DOM Storage功能
        webSettings.setDomStorageEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // No cache, so the rules are fetched fresh every time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Transparent, so the dialog's own background shows while the page loads.
        webView.setBackgroundColor(0);

        // Pages call ValmeVo_App.closeWin() to close the dialog.
        webView.addJavascriptInterface(new JavaScriptInterface(), "ValmeVo_App");

        webView.setWebViewClient(new ValmeVoWebViewClient());

        webView.setWebChromeClient(new ValmeVoWebChromeClient());
    }

    class ValmeVoWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

             //加载完成
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            //加载开始
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            //加载页面出现异常
            Logger.d("加载网页异常 = " + description);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every link inside this WebView.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel(); // 证书无效时拒绝加载
        }
    }

    class ValmeVoWebChromeClient extends WebChromeClient { // WebView进度条

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Any value below 100 shows the bar again, so a new navigation brings it back.
            if (newProgress == 100) { // 加载完毕马上隐藏进度条
                pb.setVisibility(View.GONE);
            } else { // 显示进度条
                if (pb.getVisibility() == View.GONE) {
                    pb.setVisibility(View.VISIBLE);
                }

                pb.setProgress(newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }
    }

    class JavaScriptInterface {

        /**
         * Runs on the WebView's JavaScript bridge thread, not the main thread, so the dismissal is
         * posted to the UI thread.
         */
        @JavascriptInterface
        public void closeWin() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }
}
