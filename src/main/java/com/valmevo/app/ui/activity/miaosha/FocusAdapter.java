/*
 * Feeds focus items, each an image with a click action, to a pager that can loop without end.
 * refresh stores the list and notifies the pager. getView reuses recycled views through a
 * ViewHolder tag, maps the pager position back to a list index, loads the item's picture, and
 * attaches a click handler. The click handler reports the clicked item to the OnFocusClickListener
 * given to the constructor.
 */
package com.valmevo.app.ui.activity.miaosha;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.app.model.entity.home.Focus;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.view.HHImageView;
import com.valmevo.support.view.viewpager.LoopPagerAdapter;

import java.util.List;

/**
 * 焦点 <br/><br/>
 */
public class FocusAdapter extends LoopPagerAdapter {
    private Context               context;
    private List<Focus>           focusList;
    private boolean               isInfiniteLoop;
    private OnFocusClickListener  bannerClickListener;

    public FocusAdapter(Context context, boolean infiniteLoop, OnFocusClickListener featuredClickListener) {
        this.context = context;
        this.isInfiniteLoop = infiniteLoop;
        this.bannerClickListener = featuredClickListener;
    }

    /**
     * Turns a pager position into a list index; an empty or null list always yields index 0.
     */
    private int getPosition(int position) {
        if (focusList == null || focusList.isEmpty()) {
            position = 0;
        } else if (isInfiniteLoop) {
            // With looping on, the position wraps around the list: 3 items and position 7 give
            // index 7 % 3 = 1.
            position = position % ListUtils.getSize(focusList);
        }
        return position;
    }

    @Override
    public int getCount() {
        // Looping reports Integer.MAX_VALUE pages so the user can keep swiping in one direction,
        // while getPosition folds every page back onto the real items.
        return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.getSize(focusList);
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.focus_item_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // With no data the view is returned without an image or click handler.
        if (focusList != null && !focusList.isEmpty()) {
            final Focus focus = focusList.get(getPosition(position));
            ImageLoader.display(holder.ivFocus, focus.getPicUrl());
            // The listener is replaced on every bind and captures that bind's item, so a recycled
            // view reports the item it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener from the constructor must be non-null by the time a click
                    // arrives.
                    bannerClickListener.onFocusClick(focus);
                }
            });
        }

        return view;
    }

    /**
     * The new list replaces the old one by reference, and the pager is told to redraw its pages.
     */
    public void refresh(List<Focus> focusList) {
        this.focusList = focusList;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @Bind(R.id.iv_focus)
        HHImageView ivFocus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnFocusClickListener {
        void onFocusClick(Focus focus);
    }
}
