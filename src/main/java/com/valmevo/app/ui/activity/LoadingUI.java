package com.valmevo.app.ui.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevo.app.R;

public class LoadingUI extends LinearLayout implements View.OnClickListener {

    private Context context;

    /** 加载中 */
    private LinearLayout llLoading;
    /** 加载失败 */
    private LinearLayout llLoadedFail;
    /** 数据为空 */
    private LinearLayout llDataEmpty;

    private TextView tvEmpty;
    private ImageView ivLoading;
    private TextView tvFailMsg;
    private ImageButton btnRefreshTry;

    private RotateAnimation mAnim;

    private OnLoadingRefresh onLoadingRefresh;

    private AnimationDrawable animationDrawable;

    public interface OnLoadingRefresh {
        void onRefreshTry();
    }

    public LoadingUI(Context context) {
        super(context);
        onInit(context);
    }

    public LoadingUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit(context);
    }

    public LoadingUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit(context);
    }

    private void onInit(Context context) {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.loading, null);
        llLoading = (LinearLayout) view.findViewById(R.id.ll_loading);
        llLoadedFail = (LinearLayout) view.findViewById(R.id.ll_loaded_fail);
        llDataEmpty = (LinearLayout) view.findViewById(R.id.ll_data_empty);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
        tvFailMsg = (TextView) view.findViewById(R.id.tv_fail_msg);
        btnRefreshTry = (ImageButton) view.findViewById(R.id.btn_refresh_try);

        llLoadedFail.setOnClickListener(this);
        btnRefreshTry.setOnClickListener(this);

        ivLoading.setBackgroundResource(R.drawable.loading);
        animationDrawable = (AnimationDrawable) ivLoading.getBackground();
        animationDrawable.start();

        addView(view, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    }

    /**
     * 设置加载结果
     *
     * @param message
     *          加载中 - loading
     *          加载失败 - fail
     *          加载成功 - ok
     *          数据为空 - 提示文字
     */
    public void loadingResult(String message) {
        if ("loading".equals(message)) {
            this.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.VISIBLE);
            llDataEmpty.setVisibility(View.GONE);
            llLoadedFail.setVisibility(View.GONE);
            animationDrawable.start();
        } else if ("fail".equals(message)) {
            this.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llDataEmpty.setVisibility(View.GONE);
            llLoadedFail.setVisibility(View.VISIBLE);
            animationDrawable.stop();
        } else if ("ok".equals(message)) {
           if (this.getVisibility() == View.VISIBLE) {
           }
        } else {
            this.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llLoadedFail.setVisibility(View.GONE);
            llDataEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(message);
            animationDrawable.stop();
        }
    }

    @Override
    public void onClick(View view) {
        if (onLoadingRefresh != null) {
            loadingResult("loading");
            onLoadingRefresh.onRefreshTry();
        }
    }

    public void setOnLoadingRefresh(OnLoadingRefresh onLoadingRefresh) {
        this.onLoadingRefresh = onLoadingRefresh;
    }

}
