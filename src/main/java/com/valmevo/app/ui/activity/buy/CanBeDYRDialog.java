/*
 * Shows a tip from a string resource with "2元" put into its format placeholder and rendered as
 * HTML; the button opens DYRIntroH5Activity with the constructor's context and then dismisses this
 * dialog.
 */
package com.valmevo.app.ui.activity.buy;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.valmevo.app.R;
import com.valmevo.app.ui.activity.my.dyr.DYRIntroH5Activity;
import com.valmevo.app.ui.common.BaseDialog;

public class CanBeDYRDialog extends BaseDialog {

    public CanBeDYRDialog(final Context context) {
        super(context);
        setContentView(R.layout.dialog_canbe_dyr);
        TextView tvTip = (TextView) findViewById(R.id.tv_tip);
        tvTip.setText(Html.fromHtml(String.format(context.getString(R.string.can_be_dyr_tip), "2元")));
        findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started before dismiss, from the context given to the constructor.
                context.startActivity(new Intent(context, DYRIntroH5Activity.class));
                dismiss();
            }
        });
    }
}
