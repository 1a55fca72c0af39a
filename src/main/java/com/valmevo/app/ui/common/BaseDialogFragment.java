/*
 * DialogFragment base whose IBaseView methods forward to the hosting BaseActivity, so closing,
 * loading dialogs and toasts share that activity's implementation. Each forwarding call casts
 * getActivity() to BaseActivity, so the fragment must be attached to one. initDialog styles the
 * dialog window with no title, a transparent background, the given gravity and the app's
 * animation.
 */
package com.valmevo.app.ui.common;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.Window;

import com.valmevo.app.R;
import com.valmevo.app.ui.view.IBaseView;

public abstract class BaseDialogFragment extends DialogFragment implements IBaseView {

    @Override
    public void close() {
        BaseActivity ba = (BaseActivity) getActivity();
        ba.close();
    }

    @Override
    public void closeLoadingDialog() {
        BaseActivity ba = (BaseActivity) getActivity();
        ba.closeLoadingDialog();
    }

    /**
     * Does nothing when getDialog() is null. requestFeature throws once the dialog's content is
     * set, so callers must run this before that point.
     */
    protected void initDialog(int gravity) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setGravity(gravity);
            // 加动画
            dialog.getWindow().setWindowAnimations(R.style.dialog_anim_style);
        }
    }
    @Override
    public void showLoadingDialog() {
        BaseActivity ba = (BaseActivity) getActivity();
        ba.showLoadingDialog();
    }

    @Override
    public void showLoadingDialog(String msg) {
        BaseActivity ba = (BaseActivity) getActivity();
        ba.showLoadingDialog(msg);
    }

    @Override
    public void showTip(int msgId) {
        BaseActivity ba = (BaseActivity) getActivity();
        ba.showTip(msgId);
    }

    @Override
    public void showTip(String content) {
        BaseActivity ba = (BaseActivity) getActivity();
        ba.showTip(content);
    }

}
