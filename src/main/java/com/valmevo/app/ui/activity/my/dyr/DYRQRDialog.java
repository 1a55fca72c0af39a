/*
 * Bottom dialog fragment that offers share, change style, save picture and cancel for
 * ShareQRCodeActivity. onCreateView inflates the layout and binds the clicks, onActivityCreated
 * keeps the host activity, and onClick passes each action to that activity and then dismisses.
 * onStart stretches the dialog window to full width.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmevo.app.R;
import com.valmevo.app.ui.common.BaseDialogFragment;
import com.orhanobut.logger.Logger;

public class DYRQRDialog extends BaseDialogFragment
{
    private ShareQRCodeActivity activity;

    public DYRQRDialog()
    {
    }

    public static DYRQRDialog newInstance()
    {
        return new DYRQRDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be ShareQRCodeActivity; any other host throws
        // ClassCastException here.
        activity = (ShareQRCodeActivity) getActivity();
    }

    @OnClick({R.id.tv_share, R.id.tv_change_style, R.id.tv_save_pic, R.id.tv_cancel})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_share:
                activity.share();
                break;
            case R.id.tv_change_style:
                activity.refresh();
                break;
            case R.id.tv_save_pic:
                activity.savePic();
                break;
            case R.id.tv_cancel:

                break;
            default:
                break;
        }
        // Every button, cancel included, dismisses the dialog after its action runs.
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        initDialog(Gravity.BOTTOM);
        View contentView = inflater.inflate(R.layout.dialog_fragment_dyr_qr, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Pairs with ButterKnife.bind in onCreateView, so the listeners are released with the
        // view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        try
        {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The window fills the screen width and wraps its height; any failure here, such as a
            // missing dialog, is logged instead of thrown.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e)
        {
            Logger.d(e.getMessage());
        }
    }
}
