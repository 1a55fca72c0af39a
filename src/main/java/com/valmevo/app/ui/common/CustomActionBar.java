/*
 * Wraps the four views of a shared title bar and forwards their clicks to an ActionBarListener.
 * Every public setter first calls findViews, which looks the views up once and wires the three
 * click handlers. The bar can therefore be built before setContentView and used afterwards. The
 * last right icon shown is remembered for getRightBtnResId.
 */
package com.valmevo.app.ui.common;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevo.app.R;

/**
 * 标题栏: 返回按钮、标题、右侧图片按钮和右侧文字按钮。
 * 视图来自Activity布局中引入的 layout/action_bar, 在第一次使用时查找(构造时布局还没有设置)。
 */
public class CustomActionBar {

    private Activity activity;
    private ActionBarListener listener;

    private TextView btnLeft;
    private TextView tvTitle;
    private ImageView btnRight;
    private TextView tvRight;

    /**
     * Zero until showRightBtn is called.
     */
    private int rightBtnResId;

    public CustomActionBar(Activity activity, ActionBarListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private void findViews() {
        // A non-null tvTitle means the lookup already ran and the click handlers are set, so they
        // are never attached twice.
        if (tvTitle != null) {
            return;
        }
        btnLeft = (TextView) activity.findViewById(R.id.ab_btn_left);
        tvTitle = (TextView) activity.findViewById(R.id.ab_tv_title);
        btnRight = (ImageView) activity.findViewById(R.id.ab_btn_right);
        tvRight = (TextView) activity.findViewById(R.id.ab_tv_right);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBack();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightBtnClick();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightTvClick();
            }
        });
    }

    public int getRightBtnResId() {
        return rightBtnResId;
    }

    public void hideLeftBtn() {
        findViews();
        btnLeft.setVisibility(View.GONE);
    }

    public void hideRightTitle() {
        findViews();
        tvRight.setVisibility(View.GONE);
    }

    public void initActionBar(int titleResId) {
        // Passes null for the other three arguments, so only the title text changes.
        initActionBar(null, activity.getString(titleResId), null, null);
    }

    /**
     * 参数为null的部分保持不变
     *
     * @param leftTitle  返回按钮文字
     * @param title      标题
     * @param rightResId 右侧按钮图片
     * @param rightTitle 右侧文字
     */
    public void initActionBar(String leftTitle, String title, Integer rightResId, String rightTitle) {
        findViews();
        if (leftTitle != null) {
            btnLeft.setText(leftTitle);
        }
        if (title != null) {
            tvTitle.setText(title);
        }
        if (rightResId != null) {
            showRightBtn(rightResId);
        }
        if (rightTitle != null) {
            tvRight.setText(rightTitle);
            // Setting a right title also makes it visible, undoing an earlier hideRightTitle.
            showRightTitle();
        }
    }

    public void showRightBtn(int rightBtnResId) {
        findViews();
        // Kept for getRightBtnResId; no method here hides the right button or clears this value.
        this.rightBtnResId = rightBtnResId;
        btnRight.setImageResource(rightBtnResId);
        btnRight.setVisibility(View.VISIBLE);
    }

    public void showRightTitle() {
        findViews();
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * 标题栏按钮点击
     */
    public interface ActionBarListener {

        /**
         * Called by the left button; the bar itself does not finish the activity.
         */
        void onBack();

        void onRightBtnClick();

        void onRightTvClick();
    }
}
