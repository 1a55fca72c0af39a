/*
 * Base dialog using the app's dialog style, full width and content height, with dialog_anim_style
 * window animations.
 */
package com.valmevo.app.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import com.valmevo.app.R;

public class BaseDialog extends Dialog {

    /**
     * Field initializers run after the Dialog super constructor, so the window already exists
     * here.
     */
    protected Window window = getWindow();

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
    }

}
