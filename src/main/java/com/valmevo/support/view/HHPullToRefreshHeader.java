/*
 * Header for a pull-to-refresh frame: it inflates a layout holding a logo, a prompt text, an arrow
 * image and a progress bar, and the frame's callbacks switch between them. Prepare shows the arrow
 * and a pull prompt. Position changes flip the arrow 180 degrees and change the prompt when the
 * pull crosses the refresh offset. Refresh begin swaps the arrow for the progress bar with a
 * loading text, complete shows a finished text, and reset hides both indicators. Both rotations
 * keep their end angle, so the arrow stays flipped until the opposite animation or hideRotateView
 * runs.
 */
package com.valmevo.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valmevo.support.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class HHPullToRefreshHeader extends FrameLayout implements PtrUIHandler {
    private TextView tvPullText;
    private ImageView ivPullImage;
    private RotateAnimation mFlipAnimation;
    private RotateAnimation mReverseFlipAnimation;
    private LinearLayout llLogo;
    private int mRotateAniTime = 150;
    private ProgressBar pb;
    private PullToRefreshListener onPullToRefreshListener2;

    public HHPullToRefreshHeader(Context context) {
        super(context);
        init(context);
    }

    public HHPullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HHPullToRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void buildAnimation() {
        // Both rotations pivot on the image's centre and last mRotateAniTime, 150 ms.
        mFlipAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(mRotateAniTime);
        mFlipAnimation.setFillAfter(true);
        mReverseFlipAnimation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(mRotateAniTime);
        mReverseFlipAnimation.setFillAfter(true);
    }

    /**
     * Runs when the pull drops back under the refresh offset; the prompt is the same "pull down to
     * refresh" text in both refresh modes.
     */
    private void crossRotateLineFromBottomUnderTouch(PtrFrameLayout frame) {
        tvPullText.setVisibility(View.VISIBLE);
        if (frame.isPullToRefresh()) {
            tvPullText.setText("下拉即可刷新");
        } else {
            tvPullText.setText("下拉即可刷新");
        }
    }

    /**
     * Only when the frame is not in pull-to-refresh mode does crossing the offset change the
     * prompt to "release to refresh"; otherwise the text is left as it is.
     */
    private void crossRotateLineFromTopUnderTouch(PtrFrameLayout frame) {
        if (!frame.isPullToRefresh()) {
            tvPullText.setVisibility(View.VISIBLE);
            tvPullText.setText("松开即可刷新");
        }
    }

    private void hideRotateView() {
        ivPullImage.clearAnimation();
        ivPullImage.setVisibility(View.GONE);
    }

    private void init(Context context) {
        View header = LayoutInflater.from(context).inflate(R.layout.hh_pull_to_refresh_header, this, false);
        llLogo = (LinearLayout) header.findViewById(R.id.ll_logo);
        tvPullText = (TextView) header.findViewById(R.id.tv_pull_text);
        ivPullImage = (ImageView) header.findViewById(R.id.iv_pull_image);
        pb = (ProgressBar) header.findViewById(R.id.pb);
        addView(header);
        buildAnimation();
    }

    private void resetView() {
        hideRotateView();
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift when the
        // bar reappears.
        pb.setVisibility(View.INVISIBLE);
    }

    public void hideLogo() {
        llLogo.setVisibility(View.GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // A crossing needs the position to move from one side of the offset to strictly past the
        // other, and landing exactly on it triggers neither branch. Example with offset 120:
        // moving from 118 to 120 does nothing, then moving from 120 to 122 flips the arrow.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        if (onPullToRefreshListener2 != null) {
            if (!isUnderTouch && !frame.isRefreshing()) {
            }
        }
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // Reacts only while the finger is down and the frame is still in the prepare state, so
            // a release or an active refresh never flips the arrow.
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromBottomUnderTouch(frame);
                if (ivPullImage != null) {
                    ivPullImage.clearAnimation();
                    ivPullImage.startAnimation(mReverseFlipAnimation);
                }

            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromTopUnderTouch(frame);
                if (ivPullImage != null) {
                    ivPullImage.clearAnimation();
                    ivPullImage.startAnimation(mFlipAnimation);
                }
            }
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        hideRotateView();
        // The progress bar replaces the arrow, and the prompt reads "loading...".
        pb.setVisibility(View.VISIBLE);
        tvPullText.setVisibility(VISIBLE);
        tvPullText.setText("正在加载中...");
        if (onPullToRefreshListener2 != null) {
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hideRotateView();
        pb.setVisibility(View.INVISIBLE);
        tvPullText.setVisibility(View.VISIBLE);
        // Shows "load complete", and the text stays until prepare or a position change sets
        // another.
        tvPullText.setText("加载完成");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        pb.setVisibility(View.INVISIBLE);
        // Brings the arrow back, since hideRotateView set it GONE at the end of the last refresh.
        ivPullImage.setVisibility(View.VISIBLE);
        tvPullText.setVisibility(View.VISIBLE);
        if (frame.isPullToRefresh()) {
            tvPullText.setText("下拉即可刷新");
        } else {
            tvPullText.setText("下拉即可刷新");
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    public void setOnPullToRefreshListener2(PullToRefreshListener onPullToRefreshListener2) {
        this.onPullToRefreshListener2 = onPullToRefreshListener2;
    }

    public interface PullToRefreshListener {
    }
}
