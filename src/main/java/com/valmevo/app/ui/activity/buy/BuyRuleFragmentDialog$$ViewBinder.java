package com.valmevo.app.ui.activity.buy;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.valmevo.app.R;

/**
 * Binds the web view and progress bar by id; findRequiredView throws if one is missing.
 */
public class BuyRuleFragmentDialog$$ViewBinder<T extends BuyRuleFragmentDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
        target.webView = finder.<WebView>castView(view, R.id.webview, "field 'webView'");
        view = finder.findRequiredView(source, R.id.pb_progress, "field 'pb'");
        target.pb = finder.<ProgressBar>castView(view, R.id.pb_progress, "field 'pb'");
    }

    /**
     * Called through ButterKnife.unbind in onDestroyView; both fields are null afterwards.
     */
    @Override public void unbind(T target) {
        target.webView = null;
        target.pb = null;
    }
}
