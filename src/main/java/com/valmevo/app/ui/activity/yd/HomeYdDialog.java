/*
 * Full-screen dialog built from yd_home with no gravity set. Back and outside touch are disabled,
 * so the user can close it only by tapping its content, which first stores "YD_HOME1" as true. The
 * YDHelper passed in is kept in ydHelper.
 */
package com.valmevo.app.ui.activity.yd;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmevo.app.R;
import com.valmevo.support.util.AppDataCleaner;

public class HomeYdDialog extends Dialog {

    private View rootView;
    private YDHelper ydHelper;

    public HomeYdDialog(final Context context, final YDHelper ydHelper) {
        super(context, R.style.dialog);
        this.ydHelper = ydHelper;

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView = LayoutInflater.from(context).inflate(R.layout.yd_home, null);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDataCleaner.saveBoolean(context, "YD_HOME1", true);
                HomeYdDialog.this.dismiss();
            }
        });

        // With both cancel paths off, the content tap is the user's only way out, so a user-closed
        // dialog has always written its flag.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(rootView);
    }
}
