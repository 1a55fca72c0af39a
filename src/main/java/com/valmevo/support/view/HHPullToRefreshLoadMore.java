/*
 * Footer for a load-more list container: it inflates a tip text and a progress bar into itself and
 * changes them as the container reports loading, waiting and finished states.
 */
package com.valmevo.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valmevo.support.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

public class HHPullToRefreshLoadMore extends FrameLayout implements LoadMoreUIHandler {
    private TextView tvTip;
    private ProgressBar pb;

    public HHPullToRefreshLoadMore(Context context) {
        super(context);
        setupViews();
    }

    public HHPullToRefreshLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public HHPullToRefreshLoadMore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.hh_pull_to_load_more_footer, this);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        pb = (ProgressBar) findViewById(R.id.pb);
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // With no more data, the footer stays visible without the progress bar and shows the empty
        // or no-more text. Otherwise it hides itself, keeping its space, and makes the progress
        // bar visible for the next load.
        if (!hasMore) {
            setVisibility(VISIBLE);
            pb.setVisibility(GONE);
            tvTip.setTextColor(getResources().getColor(R.color.no_more_color));
            if (empty) {
                tvTip.setText(R.string.hh_pull_to_refresh_empty);
            } else {
                tvTip.setText(R.string.hh_pull_to_refresh_no_more);
            }
        } else {
            pb.setVisibility(VISIBLE);
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        // Only the text changes here; the progress bar and the text colour stay as the last
        // onLoadFinish left them.
        setVisibility(VISIBLE);
        tvTip.setText(R.string.hh_pull_to_refresh_loading);
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        setVisibility(VISIBLE);
        // Uses the load-more library's own click-to-load string resource.
        tvTip.setText(in.srain.cube.R.string.cube_views_load_more_click_to_load_more);
    }
}
