package com.valmevo.app.ui.activity.buy;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevo.app.R;
import com.valmevo.app.ui.common.BaseDialog;

/**
 * Transition dialog that pops a message in and closes itself about 3 s after showing: an 800 ms
 * animation plus a 2200 ms wait.
 */
public class BuyNoStartTransitionDialog extends BaseDialog implements DialogInterface.OnShowListener {

    private ImageView ivMall;
    private TextView tvNoStart;

    /**
     * Takes the looper of the thread that constructs the dialog, so the dialog must be built on
     * the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismiss();
        }
    };

    public BuyNoStartTransitionDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_buy_nostart_transition);

        ivMall = (ImageView) findViewById(R.id.iv_mall);
        tvNoStart = (TextView) findViewById(R.id.tv_nostart);

        setOnShowListener(this);
    }

    public void show(String mallName) {
        // Compares against the literal, so null or any other mall name falls through to the second
        // icon.
        if ("淘宝".equals(mallName)) {
            ivMall.setBackgroundResource(R.mipmap.taobao_taobao);
        } else {
            ivMall.setBackgroundResource(R.mipmap.taobao_tianmao);
        }

        super.show();
    }

    @Override
    public void onShow(DialogInterface dialog) {

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(tvNoStart, "scaleX", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(tvNoStart, "scaleY", 0.0f, 1.0f)
        );

        animatorSet.setDuration(800);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The dismiss delay counts from the end of the scale-in, not from when the dialog
                // appeared.
                handler.sendEmptyMessageDelayed(0, 2200);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.start();
    }
}
