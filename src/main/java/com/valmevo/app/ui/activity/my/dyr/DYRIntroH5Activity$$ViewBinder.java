/*
 * Wires DYRIntroH5Activity's layout to its fields. bind looks up four required views by id and
 * casts them into hhWebView, pb, llBottom and btnBeDyr, and it sends taps on btnBeDyr to
 * target.onClick. unbind nulls the same four fields.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class DYRIntroH5Activity$$ViewBinder<T extends DYRIntroH5Activity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        target.hhWebView = finder.castView(finder.findRequiredView(source, R.id.hh_webview, "field 'hhWebView'"), R.id.hh_webview, "field 'hhWebView'");
        target.pb = finder.castView(finder.findRequiredView(source, R.id.pb_progress, "field 'pb'"), R.id.pb_progress, "field 'pb'");
        target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
        // The button view is kept in a local because it is both stored in a field and given the
        // click listener; the description names both uses, so a missing view reports each of them.
        View view = finder.findRequiredView(source, R.id.btn_be_dyr, "field 'btnBeDyr' and method 'onClick'");
        target.btnBeDyr = finder.castView(view, R.id.btn_be_dyr, "field 'btnBeDyr'");
        // DebouncingOnClickListener drops a second tap that arrives before it re-enables itself,
        // so a double tap does not start two logins or applications.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Nulling the fields keeps the activity from holding its views after teardown.
        target.hhWebView = null;
        target.pb = null;
        target.llBottom = null;
        target.btnBeDyr = null;
    }
}
