/*
 * A full-screen, non-cancelable loading dialog with a frame animation and an optional tip text.
 * initView inflates the layout, finds the image and tip views, and takes the animation from the
 * image's background. showWithMessage starts the animation before showing, and dismiss stops it
 * before closing.
 */
package com.valmevo.support.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevo.support.R;
import com.valmevo.support.util.StringUtil;

/**
 * 自定义加载框
 */
public class LoadingDialog extends Dialog implements
		DialogInterface.OnDismissListener {

	private AnimationDrawable animation;

	private Context context;

	private ImageView loadingView;

	private TextView tipView;

	public LoadingDialog(Context context) {
		super(context, R.style.loading_dialog_style);

		initView(context);
	}

	private void initAnimation() {

		loadingView.setBackgroundResource(R.drawable.loading);
		// The drawable set as background must be an AnimationDrawable, or this cast fails.
		animation = (AnimationDrawable) loadingView.getBackground();
	}

	private void initView(Context context) {

		this.context = context;

		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_loading, null);
		setContentView(view);

		loadingView = (ImageView) view.findViewById(R.id.iv_loading);
		tipView = (TextView) view.findViewById(R.id.tv_tip);
		initAnimation();

		// Neither the back key nor a touch outside closes the dialog; only dismiss does.
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		setOnDismissListener(this);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

	public void showWithMessage(String msg) {
		// When StringUtil.isEmpty reports the message empty, the earlier tip text stays.
		if (!StringUtil.isEmpty(msg)) {
			tipView.setText(msg);
		}
		animation.start();
		super.show();
	}

	@Override
	public void dismiss() {
		animation.stop();
		super.dismiss();
	}
}
