/*
 * Static helpers that show a configured EffectsDialog obtained from EffectsDialog.getInstance.
 * showMessage shows a message with one acknowledgement button, showConfirm a confirm with one
 * custom button, and showCustomConfirm a two-button confirm with a chosen entry effect. Each call
 * sets the title, message, colours, button background, duration, effect and click handlers in one
 * chain, then shows the dialog. Clicks are reported through DialogClickListener.
 */
package com.valmevo.support.view;

import android.content.Context;
import android.view.View;

import com.valmevo.support.R;
import com.valmevo.support.view.dialog.EffectsDialog;
import com.valmevo.support.view.dialog.Effectstype;

/**
 * 消息提示对话框
 */
public class MessageDialogs {

	/**
	 * 显示提示对话框
	 */
	public static void showMessage(Context context, String message) {

		// Declared final so the click handlers below can dismiss it.
		final EffectsDialog dialog = EffectsDialog.getInstance(context);

		dialog.withTitle("\u63d0\u793a")//
				.withMessage(message)//
				.withTitleColor("#FFFFFF")//
				.withMessageColor("#FFFFFF")//
				.withButtonDrawable(R.drawable.dialog_btn_selector)//
				.withDuration(500)//
				.withEffect(Effectstype.SlideBottom)//
				.withButton2Text("\u77e5\u9053\u4e86")//
				.withCancelableOnTouchOutside(true)//
				.withMessage(message)//
				.setButton1Click(new View.OnClickListener() {

					// Both click handlers here only dismiss the dialog.
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				})
				.setButton2Click(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 显示提示对话框
	 */
	public static void showConfirm(Context context, String message, String btn,
			final DialogClickListener l) {

		final EffectsDialog dialog = EffectsDialog.getInstance(context);

		dialog.withTitle("\u63d0\u793a")//
				.withMessage(message)//
				.withTitleColor("#FFFFFF")//
				.withMessageColor("#FFFFFF")//
				.withButtonDrawable(R.drawable.dialog_btn_selector)//
				.withDuration(500)//
				.withEffect(Effectstype.SlideBottom)//
				.withButton2Text(btn)//
				.withCancelableOnTouchOutside(true)//
				.withMessage(message)//
				.setButton1Click(new View.OnClickListener() {

					// The first button's handler does nothing.
					@Override
					public void onClick(View v) {
					}
				})
				.setButton2Click(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The only labelled button reports through onLeftClick and dismisses the
						// dialog whether or not a listener was given.
						if (l != null) {
							l.onLeftClick();
						}
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 显示效果不同的确认对话框
	 */
	public static void showConfirmWithEffect(Context context, String title,
			String message, Effectstype effect, final DialogClickListener l) {

		// Delegates with fixed texts for the two buttons: the first maps to onLeftClick and the
		// second to onRightClick.
		showCustomConfirm(context, title, message, "\u53d6\u6d88",
				"\u786e\u5b9a", effect, l);
	}

	/**
	 * 显示自定义按钮的确认对话框
	 */
	public static void showCustomConfirm(Context context, String title,
			String message, String btn1, String btn2, Effectstype effect,
			final DialogClickListener l) {

		final EffectsDialog dialog = EffectsDialog.getInstance(context);

		dialog.withTitle(title)//
				.withMessage(message)//
				.withTitleColor("#FFFFFF")//
				.withMessageColor("#FFFFFF")//
				.withButtonDrawable(R.drawable.dialog_btn_selector)//
				.withDuration(500)//
				.withEffect(effect)//
				.withButton1Text(btn1)//
				.withButton2Text(btn2)//
				.withCancelableOnTouchOutside(true)//
				.withMessage(message)//
				.setButton1Click(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Dismissal happens only inside the null check, so with a null listener
						// neither button closes the dialog.
						if (l != null) {
							l.onLeftClick();
							dialog.dismiss();
						}
					}
				})
				.setButton2Click(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (l != null) {
							l.onRightClick();
							dialog.dismiss();
						}
					}
				}).show();
	}

	/**
	 * onLeftClick fires for the first button in showCustomConfirm and for the second button in
	 * showConfirm, and onRightClick for the second button in showCustomConfirm.
	 */
	public static interface DialogClickListener {

		public void onLeftClick();

		public void onRightClick();
	}
}
