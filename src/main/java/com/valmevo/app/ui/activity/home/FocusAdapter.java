/*
 * Pager adapter for the top banner: each page is an HHImageView showing one Focus image, and
 * tapping it reports that Focus to the listener given to the constructor. With isInfiniteLoop
 * true, getCount reports Integer.MAX_VALUE and getPosition wraps each pager position onto the list
 * with modulo. Otherwise pages map one to one. refresh swaps the list and notifies the pager.
 */
package com.valmevo.app.ui.activity.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valmevo.app.model.entity.home.Focus;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.view.HHImageView;
import com.valmevo.support.view.viewpager.LoopPagerAdapter;

import java.util.List;

/**
 * 顶部轮播 adapter
 */
public class FocusAdapter extends LoopPagerAdapter {

    // 轮播图数据
    private List<Focus> focusList;
    private Context     context;
    private boolean isInfiniteLoop;

    OnFocusClickListener bannerClickListener;

    public FocusAdapter(Context context, boolean isInfiniteLoop, OnFocusClickListener bannerClickListener) {
        this.context = context;
        this.isInfiniteLoop = isInfiniteLoop;
        this.bannerClickListener = bannerClickListener;
    }

    public interface OnFocusClickListener {
        void onFocusClick(Focus focus);
    }


    /**
     * 刷新数据
     */
    public void refresh(List<Focus> focus) {
        this.focusList = focus;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // A new image view is created only when no recycled view is passed in, and its holder
        // rides in the tag for reuse.
        ViewHolder     holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = new HHImageView(context);
            holder.imageView = (HHImageView) convertView;
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 防止focusList为null或为空
        if (focusList != null && !focusList.isEmpty()) {
            // For example, with 3 banners and looping on, pager position 7 maps to index 7 % 3 =
            // 1.
            final Focus focus = focusList.get(getPosition(position));
            ImageLoader.display(holder.imageView, focus.getPicUrl());
            // The listener captures this page's Focus, so a reused view reports the item it is
            // showing now.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bannerClickListener.onFocusClick(focus);
                }
            });
        }
        return convertView;
    }

    private static class ViewHolder {
        HHImageView imageView;
    }

    @Override
    public int getCount() {
        if (isInfiniteLoop) {
            return Integer.MAX_VALUE;
        } else {
            return ListUtils.getSize(focusList);
        }
    }

    /**
     * 获取Position
     */
    private int getPosition(int position) {
        if (focusList != null && !focusList.isEmpty()) {
            return isInfiniteLoop ? position % ListUtils.getSize(focusList) : position;
        } else {
            // A null or empty list maps every position to 0, and getView skips binding in that
            // case.
            return 0;
        }
    }
}
