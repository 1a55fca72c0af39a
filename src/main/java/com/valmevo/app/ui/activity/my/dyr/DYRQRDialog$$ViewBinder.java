/*
 * Hooks the share, change-style, save-picture and cancel buttons in DYRQRDialog's layout to the
 * dialog's single onClick(View), which switches on the view id. Each lookup is required, so a
 * missing id fails binding instead of leaving a button without a listener. No fields are bound, so
 * unbind has nothing to clear.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class DYRQRDialog$$ViewBinder<T extends DYRQRDialog> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        // Each listener is debounced, so a fast double tap cannot run an action twice before the
        // dialog dismisses.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_change_style, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save_pic, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    /**
     * Empty because bind stores no views in fields.
     */
    @Override
    public void unbind(T target)
    {

    }
}
