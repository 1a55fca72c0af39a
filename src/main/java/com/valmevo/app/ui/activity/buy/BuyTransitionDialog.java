/*
 * Shows a short purchase transition: setInfo fills a mall icon and three price rows from a Goods,
 * and each time the dialog is shown the three rows slide in one after another. The end of each
 * slide schedules a delayed message on the dialog's Handler. That Handler may open a one-time
 * guide through YDHelper and then dismisses the dialog. The Handler and the animation listeners
 * share the stored context and the lazily created helper.
 */
package com.valmevo.app.ui.activity.buy;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevo.app.R;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.ui.activity.yd.YDHelper;
import com.valmevo.app.ui.common.BaseDialog;
import com.valmevo.support.util.AppDataCleaner;

public class BuyTransitionDialog extends BaseDialog implements
        DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    /**
     * Kept for the Handler, which reads the stored guide flag with it and launches the guide from
     * it.
     */
    private Context context;

    private ImageView ivMall;
    private TextView tvPayPrice;
    private TextView tvFlMoney;
    private TextView tvRealPrice;
    private LinearLayout llPrice, llFl, llRealPrice;

    /**
     * Created by the first message that finds the guide not yet shown, then reused.
     */
    private YDHelper ydHelper;

    public BuyTransitionDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_buy_transition);
        ivMall = (ImageView) findViewById(R.id.iv_mall);
        tvPayPrice = (TextView) findViewById(R.id.tv_pay_price);
        tvFlMoney = (TextView) findViewById(R.id.tv_fl_money);
        tvRealPrice = (TextView) findViewById(R.id.tv_real_price);
        llPrice = (LinearLayout) findViewById(R.id.ll_payprice);
        llFl = (LinearLayout) findViewById(R.id.ll_fl);
        llRealPrice = (LinearLayout) findViewById(R.id.ll_real_price);
        setOnShowListener(this);
        setOnDismissListener(this);

    }

    @Override
    public void onShow(DialogInterface dialog) {
        //动画
        final AnimatorSet animatorSet = new AnimatorSet();
        // Each row starts 800 px left of its laid-out position and slides back to 0.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(llPrice, "translationX", -800f, 0);
        animator1.addListener(new AnimatorListener(1));
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(llFl, "translationX", -800f, 0);
        animator2.addListener(new AnimatorListener(2));
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(llRealPrice, "translationX", -800f, 0);
        animator3.addListener(new AnimatorListener(3));
        // Sequential: row 2 starts when row 1 ends, and row 3 when row 2 ends.
        animatorSet.playSequentially(animator1, animator2, animator3);
        animatorSet.setInterpolator(new AnticipateOvershootInterpolator());
        // Set on the AnimatorSet, the duration and the interpolator apply to each child, so three
        // 600 ms slides take about 1800 ms; each pulls back slightly, then overshoots 0 before
        // settling.
        animatorSet.setDuration(600);
        animatorSet.start();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * Any mall name other than the exact literal, including null, gets the second icon; returns
     * this so it can be chained before show().
     */
    public BuyTransitionDialog setInfo(Goods info) {
        if ("淘宝".equals(info.getMallName())) {
            ivMall.setBackgroundResource(R.mipmap.taobao_taobao);
        } else {
            ivMall.setBackgroundResource(R.mipmap.taobao_tianmao);

        }

        tvPayPrice.setText("￥" + info.getAppPrice());
        tvFlMoney.setText(info.backFanLi());
        tvRealPrice.setText("￥" + info.backAfterPrice());

        return this;
    }

    /**
     * Created without a Looper, so messages run on the thread that built the dialog. Whatever the
     * message, it reads the YD_BUY flag (false if never stored), shows the guide only while the
     * flag is false and the activity is not finishing, then dismisses.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            boolean ydShowed = (boolean) AppDataCleaner.get(context, "YD_BUY", false);
            if (!ydShowed) {
                if (ydHelper == null) {
                    ydHelper = new YDHelper();
                }
                if (context != null && !((Activity) context).isFinishing())
                    ydHelper.showBuyYdDialog(context);
            }
            dismiss();
        }
    };

    class AnimatorListener implements Animator.AnimatorListener {

        private int id;

        public AnimatorListener(int id) {
            this.id = id;
        }

        /**
         * A row becomes visible only when its own slide begins, so rows not yet reached stay as
         * the layout left them.
         */
        @Override
        public void onAnimationStart(Animator animation) {
            if (id == 1) {
                llPrice.setVisibility(View.VISIBLE);
            } else if (id == 2) {
                llFl.setVisibility(View.VISIBLE);
            } else {
                llRealPrice.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Each slide posts its own message 2400 ms after it ends; the first ends at 600 ms, so the
         * first message arrives about 3000 ms after showing.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            //延时取消对话框，并展示引导
            handler.sendEmptyMessageDelayed(0, 2400);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }


}
