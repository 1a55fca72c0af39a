/*
 * Shows an H5 page in a pull-to-refresh WebView and lets the user apply through the btnBeDyr bar
 * at the bottom. What a tap does depends on HHApplication.getSpokeType(). A user who is not logged
 * in goes to LoginActivity, and an unqualified user gets a tip dialog. A qualified user must have
 * a phone number bound before FansPresenter.applyDYR runs. Answers come back through
 * onActivityResult and through applyDYROnSuccess or applyDYROnFailure, and refresh() hides the
 * bottom bar once the saved user has spoke type 2. Page-load progress drives the ProgressBar and
 * ends the pull-to-refresh.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.AppManager;
import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.presenter2.FansPresenter;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.buy.GoodsBuyActivity;
import com.valmevo.app.ui.activity.my.BindTelActivity;
import com.valmevo.app.ui.activity.my.LoginActivity;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.user.dry.IApplyDYRView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.HHPullToRefreshWebView;
import com.valmevo.support.view.MessageDialogs;
import com.valmevo.support.view.dialog.Effectstype;
import com.orhanobut.logger.Logger;

public class DYRIntroH5Activity extends BaseActivity implements IApplyDYRView, HHPullToRefreshWebView.OnRefreshListener
{
    @Bind(R.id.hh_webview)
    HHPullToRefreshWebView hhWebView;
    @Bind(R.id.pb_progress)
    ProgressBar pb;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.btn_be_dyr)
    TextView btnBeDyr;
    /**
     * The inner WebView taken from hhWebView in initWebView; it is null until onInit runs, and
     * every method that uses it assumes it is set.
     */
    private WebView webview;

    @Override
    public void onBack()
    {
        // Routing the action-bar back through goBack makes it step back in WebView history before
        // it closes the page.
        goBack();
    }

    @OnClick(R.id.btn_be_dyr)
    public void onClick()
    {
        // Only -1, 0 and 1 have branches; any other value, such as 2 after a successful
        // application, makes the tap do nothing.
        int spokeType = HHApplication.getSpokeType();
        if (spokeType == -1)
        {
            // Request code 1 is matched in onActivityResult, which refreshes the bottom bar after
            // login.
            startActivityForResult(new Intent(this, LoginActivity.class), 1);
        } else if (spokeType == 0)
        {
            MessageDialogs.showCustomConfirm(DYRIntroH5Activity.this, "温馨提示", "成功支付一笔订单即可成为代言人。", "知道了", "去逛逛", Effectstype.SlideBottom, new MessageDialogs.DialogClickListener()
            {
                @Override
                public void onLeftClick()
                {

                }

                @Override
                public void onRightClick()
                {
                    // Posting event 1, returning to MainActivity and closing leaves this page for
                    // the main screen; applyDYROnSuccess uses the same steps for its right button.
                    EventInfo.postEvent(1, null);
                    AppManager.getInstance().returnToActivity(MainActivity.class);
                    close();
                }
            });
        } else if (spokeType == 1)
        {
            User user = HHApplication.getCurrentUser();
            if (StringUtil.isEmpty(user.getTel()))//未绑定手机号
            {
                MessageDialogs.showCustomConfirm(DYRIntroH5Activity.this, "提示", "为了您的账户安全，请先绑定手机号", "取消", "去绑定", Effectstype.Fall, new MessageDialogs.DialogClickListener()
                {
                    @Override
                    public void onLeftClick()
                    {

                    }

                    @Override
                    public void onRightClick()
                    {
                        Intent intent = new Intent(DYRIntroH5Activity.this, BindTelActivity.class);
                        intent.putExtra("back", true);
                        // Request code 2 makes onActivityResult start the application once binding
                        // returns RESULT_OK.
                        startActivityForResult(intent, 2);
                    }
                });
            } else //绑定了手机号
            {
                // A new presenter is made for each request with this activity as its view, so the
                // answer lands in applyDYROnSuccess or applyDYROnFailure.
                new FansPresenter().setApplyDYRView(this).applyDYR(this);//申请代言人接口
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK counts, so a cancelled login or binding leaves the page as it was.
        if (requestCode == 1 && resultCode == RESULT_OK)//登录返回
        {
            refresh();
        } else if (requestCode == 2 && resultCode == RESULT_OK)//绑定手机号返回
        {
            new FansPresenter().setApplyDYRView(this).applyDYR(this);//只有绑定成功了，才会到这个回调
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新按钮状态
     */
    private void refresh()
    {
        User user = HHApplication.getCurrentUser();
        // A missing user keeps the bar visible; for example, a saved user with spoke type 2 gets
        // GONE, and type 1 gets VISIBLE.
        if (user != null && user.getSpokeType() == 2)
        {
            llBottom.setVisibility(View.GONE);
        } else
        {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重新加载
     */
    private void reload()
    {
        // With LOAD_NO_CACHE set in initWebView, a reload fetches the page again instead of
        // reusing a cached copy.
        webview.reload();
    }

    @Override
    public void applyDYROnSuccess(Void result)
    {
        User user = HHApplication.getCurrentUser();
        // The saved user is updated so that refresh(), right after, and any later read of the
        // saved user both see type 2.
        user.setSpokeType(2);//设置spoke_type为2，则为成功升级为代言人
        HHApplication.saveUser(user);
        refresh();

        MessageDialogs.showCustomConfirm(this, "提示", "您已成功晋升代言人，快去分享您的专属推广码吧! \n (加管家微信service_demo，教你赚钱哦)", "查看推广码", "首页逛逛", Effectstype.Fall, new MessageDialogs.DialogClickListener()
        {
            @Override
            public void onLeftClick()
            {
                // The left button opens ShareQRCodeActivity, asks AppManager to finish
                // GoodsBuyActivity, then closes this page.
                startActivity(new Intent(DYRIntroH5Activity.this, ShareQRCodeActivity.class));
                AppManager.getInstance().finishActivity(GoodsBuyActivity.class);
                close();
            }

            @Override
            public void onRightClick()
            {
                AppManager.getInstance().returnToActivity(MainActivity.class);
                EventInfo.postEvent(1, null);
                close();
            }
        });
    }

    @Override
    public void applyDYROnFailure(ApiError error)
    {
        // On failure only the API message is shown, and the button stays so the user can try
        // again.
        showTip(error.getErrorMsg());
    }

    @Override
    public void onRefresh()
    {
        // The pull spinner is stopped in onProgressChanged when progress reaches 100.
        reload();
    }

    @Override
    public void onRightBtnClick()
    {
        super.onRightBtnClick();
    }

    @Override
    protected void onInit(Bundle savedInstanceState)
    {
        initActionBar("示例代言人科普攻略");
        initWebView();
        // The URL is loaded only after initWebView, so the settings and clients are in place
        // before the first request.
        webview.loadUrl(H5Navigator.dyrTeachUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView()
    {
        // Settings go to the inner WebView returned by realWebView, not to the pull-to-refresh
        // wrapper.
        hhWebView.setOnPullToRefreshListener(this);
        webview = hhWebView.realWebView();
        WebSettings settings = webview.getSettings();
        // 开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        // 开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // 扩大比例的缩放
        settings.setUseWideViewPort(true);
        // 自适应屏幕
        settings.setLoadWithOverviewMode(true);
        // 允许JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.setWebViewClient(new ValmeVoWebViewClient());
        webview.setWebChromeClient(new ValmeVoWebChromeClient());
        /** 设置WEBVIEW可以下载 */
        webview.setDownloadListener(new DownloadListener()
        {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
            {
                // Downloads are handed to an ACTION_VIEW intent, so whichever app handles the URL
                // does the download instead of the WebView.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Passing pause and resume on to the WebView keeps its page activity in step with the
        // activity.
        webview.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        webview.onResume();
        // Refreshing on every resume also picks up changes made to the user on other screens.
        refresh();
    }

    @SuppressLint("InlinedApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean flag;
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // The back key is always consumed here; goBack chooses between WebView history and
                // closing the page.
                goBack();
                flag = true;
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    /**
     * Pops one WebView history entry when there is one, otherwise closes the activity.
     */
    private void goBack()
    {
        // 返回上一页面
        if (webview.canGoBack())
        {
            webview.goBack();

        } else
        {
            close();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        try
        {
            if (webview != null)
            {
                // The WebView is detached from its parent before removeAllViews and destroy.
                hhWebView.removeView(webview);
                webview.removeAllViews();
                webview.destroy();
            }
        } catch (Exception e)
        {
        }

        // Unregisters this activity from EventInfo.
        EventInfo.unRegister(this);
    }

    @Override
    protected void onPreBind()
    {
        // Sets the layout that the @Bind ids and the view binder refer to.
        super.setContentView(R.layout.activity_dyr_intro_h5);
    }

    class ValmeVoWebViewClient extends WebViewClient
    {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.d("加载网页异常 = " + description);
        }

        /**
         * Any certificate error cancels the load; the page is never shown over a failed SSL check.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            // 证书无效时不继续加载
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            Logger.d("onPageFinished = " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            Logger.d(url);
            // http and https links load in this WebView; any other scheme returns true, so the
            // WebView neither loads it nor passes it on.
            if (url.startsWith("http"))
            {
                view.loadUrl(url);
            } else
            {
                return true;
            }
            return false;
        }
    }

    class ValmeVoWebChromeClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            // At 100 the bar hides and the pull refresh completes; below that, the bar is shown
            // again if hidden and set to the value, for example 40 early in a reload.
            if (newProgress == 100)
            {
                pb.setVisibility(View.GONE);
                hhWebView.onRefreshComplete();
            } else
            {
                if (pb.getVisibility() == View.GONE)
                {
                    pb.setVisibility(View.VISIBLE);
                }
                pb.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            super.onReceivedTitle(view, title);
            // The page title replaces the fixed action-bar title set in onInit.
            initActionBar(title);
        }
    }
}
