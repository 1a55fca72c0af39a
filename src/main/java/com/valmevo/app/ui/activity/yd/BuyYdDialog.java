/*
 * Full-screen, bottom-anchored dialog that shows the yd_buy layout and ignores back presses and
 * outside touches. A tap anywhere on its content stores the "YD_BUY" flag as true and closes it.
 */
package com.valmevo.app.ui.activity.yd;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.valmevo.app.R;
import com.valmevo.support.util.AppDataCleaner;

public class BuyYdDialog extends Dialog {

    private View rootView;

    public BuyYdDialog(final Context context) {
        super(context, R.style.dialog);

        final Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);

        rootView = LayoutInflater.from(context).inflate(R.layout.yd_buy, null);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before dismissing, so the tap is recorded even though the
                // dialog closes straight after.
                AppDataCleaner.saveBoolean(context, "YD_BUY", true);
                dismiss();
            }
        });

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(rootView);
    }
}
