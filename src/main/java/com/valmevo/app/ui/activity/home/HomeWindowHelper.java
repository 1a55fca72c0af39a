package com.valmevo.app.ui.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.Target;
import com.valmevo.app.model.entity.TargetTypeEnum;
import com.valmevo.app.model.entity.home.Pit;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.ui.view.home.IHomeWindowView;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.HHImageView;

/**
 * 首页视窗: loads the pop-up picture (app/popBanner) and shows it in a dialog over the home tab.
 * Tapping the picture jumps by its target and closes the dialog.
 */
public class HomeWindowHelper implements IHomeWindowView {
    private FragmentActivity activity;

    private HomeWindowHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取视窗信息; the dialog shows only when the server hands a picture.
     */
    public static void getHomeWindowInfo(FragmentActivity activity) {
        new AppPresenter().setHomeWindowView(new HomeWindowHelper(activity)).loadHomeWindow(activity);
    }

    /**
     * The size the picture is shown at, "widthxheight" in pixels: 4/5 of the screen width, 3:4.
     */
    public static String getPicSize(Context context) {
        int[] size = picSize(context);
        return size[0] + "x" + size[1];
    }

    private static int[] picSize(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        return new int[]{width, width * 4 / 3};
    }

    @Override
    public void onHomeWindowSuccess(final Pit pit) {
        if (pit == null || StringUtil.isEmpty(pit.getPicUrl()) || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        int[] size = picSize(activity);
        HHImageView ivPic = new HHImageView(activity);
        dialog.setContentView(ivPic, new ViewGroup.LayoutParams(size[0], size[1]));
        dialog.setCanceledOnTouchOutside(true);
        ImageLoader.display(ivPic, pit.getPicUrl());
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.recordTarget(activity, TargetTypeEnum.HOME_WINDOW);
                Target.jump(activity, pit, false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
