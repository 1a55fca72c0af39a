/*
 * A LinearLayout that inflates its own tip text and button, and passes button taps to a listener
 * set by its owner. All three constructors run init, so the child views exist however the layout
 * is created. setEmptyTip changes the text, and hideBtn removes the button from the layout.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevo.app.R;

public class EmptyLayout extends LinearLayout {
    private TextView tvTip;
    private TextView tvBtn;
    /**
     * Receives only taps on the inner button, never taps on the layout itself.
     */
    private OnClickListener onClickListener;

    public EmptyLayout(Context context) {
        super(context);
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.empty_layout, this);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvBtn = (TextView) findViewById(R.id.btn);
        // Looks up onClickListener at tap time, so a listener set after init still applies. A tap
        // before any listener is set is ignored.
        tvBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    public void hideBtn() {
        tvBtn.setVisibility(GONE);
    }

    public void setEmptyTip(String tip) {
        tvTip.setText(tip);
    }

    /**
     * Overrides View's version. The listener is stored for the button and never registered on this
     * layout, so taps elsewhere in it trigger nothing.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
    }
}
