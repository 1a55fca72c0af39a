/*
 * Shows a centred, full-width dialog with save and cancel choices for a picture. On save it calls
 * savePic on the host activity when that host is one of three QR share screens, then closes.
 * Cancel, a back press or a touch outside only closes it.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.valmevo.app.R;

public class SavePicDialog extends Dialog implements View.OnClickListener {
	private Activity activity;
	public static String picPath;

	public SavePicDialog(Activity activity) {
		super(activity, R.style.dialog);
		this.activity = activity;
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_dyr_save_picture, null);
		view.findViewById(R.id.tv_save).setOnClickListener(this);
		view.findViewById(R.id.tv_cancel).setOnClickListener(this);

		setContentView(view);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		Window win = getWindow();
		win.setGravity(Gravity.CENTER);
		// Width fills the screen while height wraps the content.
		win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override public void onClick(View v) {
		// Clicks come only from the two text views wired in the constructor.
		switch (v.getId()) {
			case R.id.tv_save:
				// The three screens that open this dialog save their picture; elsewhere "save" just
				// closes it.
				if (activity instanceof ShareQRCodeActivity) {
					((ShareQRCodeActivity) activity).savePic();
				} else if (activity instanceof GoodsDYRShareQRActivity) {
					((GoodsDYRShareQRActivity) activity).savePic();
				} else if (activity instanceof BrandGroupGoodsDYRShareQRActivity) {
					((BrandGroupGoodsDYRShareQRActivity) activity).savePic();
				}
				// Closes after savePic has returned, whatever the host type.
				dismiss();
				break;
			case R.id.tv_cancel:
				dismiss();
				break;
		}

	}
}
