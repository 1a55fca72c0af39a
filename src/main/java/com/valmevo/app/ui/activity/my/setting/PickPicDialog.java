/*
 * Dialog offering two sources for a new avatar, camera or gallery; it spans the screen width and
 * is centred. It only starts the chosen request through PhotoUtil, and the host activity receives
 * the result in onActivityResult. picPath is static so the camera's output path survives until
 * that result arrives; PersonSettingActivity reads it and clears it when it finishes.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valmevo.app.R;
import com.valmevo.app.StoragePaths;
import com.valmevo.support.util.PhotoUtil;

public class PickPicDialog extends Dialog implements View.OnClickListener {

    public static String picPath;

    private Activity context;

    public PickPicDialog(Activity context) {
        super(context, R.style.dialog);
        this.context = context;
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_pick_picture, null);
        content.findViewById(R.id.tv_take_photo).setOnClickListener(PickPicDialog.this);
        content.findViewById(R.id.tv_photo).setOnClickListener(PickPicDialog.this);
        setContentView(content);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_take_photo:
                // Stores where the camera will write the photo, because the camera branch of the
                // result handler reads this path rather than the returned intent.
                picPath = PhotoUtil.takePhoto(context, StoragePaths.cameraDir);
                dismiss();
                break;
            case R.id.tv_photo:
                try {
                    PhotoUtil.pickImage(context);
                } catch (Exception e) {
                }
                dismiss();
                break;
        }
    }
}
