/*
 * Binds CategoryGvAdapter.ViewHolder fields to views in an inflated grid item and clears them
 * again. bind looks up each required view by id and casts it into the holder, and unbind sets both
 * fields back to null.
 */
package com.valmevo.app.ui.activity.miaosha;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.support.view.HHImageView;

public class CategoryGvAdapter$ViewHolder$$ViewBinder<T extends CategoryGvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
        target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the holder drop its references to the item's views.
        target.ivPic = null;
        target.tvName = null;
    }
}
