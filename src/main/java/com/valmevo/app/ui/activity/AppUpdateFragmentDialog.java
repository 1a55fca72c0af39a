/*
 * Centred dialog that announces a newer version. The title shows the version name and the body
 * shows its update text. One button starts the download through UpdateService, and both buttons
 * close the dialog. The AppVersion travels in the fragment arguments.
 */
package com.valmevo.app.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmevo.app.R;
import com.valmevo.app.UpdateService;
import com.valmevo.app.model.entity.AppVersion;
import com.valmevo.app.ui.common.BaseDialogFragment;

/**
 * 新版本提示: 显示版本说明, 立即更新开始下载
 */
public class AppUpdateFragmentDialog extends BaseDialogFragment {

    public static AppUpdateFragmentDialog newInstance(AppVersion appVersion) {
        AppUpdateFragmentDialog dialog = new AppUpdateFragmentDialog();
        Bundle args = new Bundle();
        // The framework keeps arguments when it recreates the fragment, so the version survives a
        // rotation. A dialog built with the plain constructor has no arguments and fails in
        // onCreateView.
        args.putSerializable("appVersion", appVersion);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initDialog(Gravity.CENTER);
        View view = inflater.inflate(R.layout.dialog_fragment_app_update, container, false);
        final AppVersion appVersion = (AppVersion) getArguments().getSerializable("appVersion");
        ((TextView) view.findViewById(R.id.tv_title)).setText("发现新版本 " + appVersion.getVersionName());
        ((TextView) view.findViewById(R.id.tv_content)).setText(appVersion.getContent());
        view.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateService.startUpdate(getActivity(), appVersion.getDownloadUrl());
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
