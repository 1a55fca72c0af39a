/*
 * Binds the focus image view of FocusAdapter.ViewHolder from an inflated item and clears it on
 * unbind. The lookup requires the view to be present in the layout.
 */
package com.valmevo.app.ui.activity.miaosha;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.support.view.HHImageView;

public class FocusAdapter$ViewHolder$$ViewBinder<T extends FocusAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_focus, "field 'ivFocus'");
        target.ivFocus = finder.castView(view, R.id.iv_focus, "field 'ivFocus'");
    }

    @Override
    public void unbind(T target) {
        target.ivFocus = null;
    }
}
