/*
 * Full-screen, top-anchored dialog built from yd_seckill that loads a picture and places a tip
 * block below a given offset. A tap on its content stores "YD_SECKILL" as true and closes it,
 * while back and outside touch do nothing. initView sets the position and picture after
 * construction and returns the dialog for chaining.
 */
package com.valmevo.app.ui.activity.yd;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.valmevo.app.R;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.util.AppDataCleaner;
import com.valmevo.support.view.HHImageView;

public class SeckillYdDialog extends Dialog {

    private View rootView;
    private LinearLayout llTip;
    private HHImageView ivPic;

    public SeckillYdDialog(final Context context) {
        super(context, R.style.dialog);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);

        rootView = LayoutInflater.from(context).inflate(R.layout.yd_seckill, null);
        ivPic = (HHImageView) rootView.findViewById(R.id.iv_pic);
        llTip = (LinearLayout) rootView.findViewById(R.id.ll_tip);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDataCleaner.saveBoolean(context, "YD_SECKILL", true);
                SeckillYdDialog.this.dismiss();
            }
        });

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(rootView);
    }

    public SeckillYdDialog initView(int topMargin, String imgUrl) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top offset adds the title_bar_height dimension, in pixels, to topMargin and
        // truncates the sum to int. With topMargin 100 and a 48.5 px title bar, the tip sits 148
        // px from the top.
        params.setMargins(0, (int) (topMargin + getContext().getResources().getDimension(R.dimen.title_bar_height)), 0, 0);
        params.gravity = Gravity.CENTER;
        llTip.setLayoutParams(params);
        // The picture loads through ImageLoader after the layout params are set.
        ImageLoader.load(ivPic, imgUrl);

        return this;
    }
}
