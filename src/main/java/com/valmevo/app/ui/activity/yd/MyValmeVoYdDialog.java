/*
 * Full-screen, top-anchored dialog built from yd_myhuohao whose content is placed and filled by
 * initView. initView sets a top margin on fm_top and a balance text, and chooses one of two panels
 * by dyr. The constructor only finds the views, so initView must run before showing. initView also
 * installs the click handler that stores the flag and dismisses the dialog. Until it runs, tapping
 * does nothing and back and outside touch are disabled, leaving no way to close the dialog.
 */
package com.valmevo.app.ui.activity.yd;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevo.app.R;
import com.valmevo.support.util.AppDataCleaner;

public class MyValmeVoYdDialog extends Dialog {

    private View rootView;
    private TextView tvBalance;
    private FrameLayout fmTop;
    private FrameLayout fmBeDyr;
    private LinearLayout llDyr;
    private TextView tvDyrTip;

    public MyValmeVoYdDialog(Context context) {
        super(context, R.style.dialog);

        final Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);

        rootView = LayoutInflater.from(context).inflate(R.layout.yd_myhuohao, null);
        tvBalance = (TextView) rootView.findViewById(R.id.tv_balance);
        fmTop = (FrameLayout) rootView.findViewById(R.id.fm_top);
        fmBeDyr = (FrameLayout) rootView.findViewById(R.id.fm_be_dyr);
        llDyr = (LinearLayout) rootView.findViewById(R.id.ll_dyr);
        tvDyrTip = (TextView) rootView.findViewById(R.id.tv_dyr_tip);

        setContentView(rootView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Example: initView(120, "35.00", true) sets a 120 px top margin on fm_top and puts a fixed
     * label before 35.00. It hides fm_be_dyr, shows ll_dyr, and makes a tap store
     * "YD_MYHUOHAO_DYR". With false the panels swap and the key is "YD_MYHUOHAO".
     */
    public MyValmeVoYdDialog initView(int topMargin, String balance, final boolean dyr) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, topMargin, 0, 0);
        fmTop.setLayoutParams(params);
        tvBalance.setText("余额：" + balance);
        if (dyr) {
            fmBeDyr.setVisibility(View.GONE);
            llDyr.setVisibility(View.VISIBLE);
        } else {
            fmBeDyr.setVisibility(View.VISIBLE);
            llDyr.setVisibility(View.GONE);
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dyr is captured at initView time, so the key chosen here matches the panel that
                // was shown.
                AppDataCleaner.saveBoolean(getContext(), dyr ? "YD_MYHUOHAO_DYR" : "YD_MYHUOHAO", true);
                MyValmeVoYdDialog.this.dismiss();
            }
        });

        return this;
    }
}
