/*
 * Full-screen, top-anchored dialog built from yd_home2 that shows a loaded picture and a finger
 * image sliding back and forth. A tap on its content stores "YD_HOME2" as true and closes it, and
 * back and outside touch are disabled. The constructor only inflates and finds the views. initView
 * must follow to load the picture and start the animation, and it returns the dialog so the calls
 * can be chained.
 */
package com.valmevo.app.ui.activity.yd;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.valmevo.app.R;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.util.AppDataCleaner;
import com.valmevo.support.view.HHImageView;

public class HomeYd2Dialog extends Dialog {

    private View rootView;
    private ImageView ivFinger;
    private HHImageView ivPic;

    public HomeYd2Dialog(final Context context) {
        super(context, R.style.dialog);

        final Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);

        rootView = LayoutInflater.from(context).inflate(R.layout.yd_home2, null);
        ivFinger = (ImageView) rootView.findViewById(R.id.iv_finger);
        ivPic = (HHImageView) rootView.findViewById(R.id.iv_pic);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDataCleaner.saveBoolean(context, "YD_HOME2", true);
                HomeYd2Dialog.this.dismiss();
            }
        });

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(rootView);
    }

    /**
     * Ties an endless animator to this dialog's lifetime through the dismiss listener. The
     * listener set here replaces any one set earlier.
     */
    public HomeYd2Dialog initView(String imgUrl) {
        ImageLoader.load(ivPic, imgUrl);
        // Moves the finger from its laid-out spot to 200 px left. REVERSE repeat brings it back
        // again, each leg taking 1000 ms, until the animator is cancelled.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(ivFinger, "translationX", -200);
        animator.setRepeatCount(Animation.INFINITE);
        animator.setRepeatMode(Animation.REVERSE);
        animator.setDuration(1000);
        animator.start();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancelling here stops the infinite animator once the dialog is gone from the
                // screen.
                animator.cancel();
            }
        });

        return this;
    }

}
