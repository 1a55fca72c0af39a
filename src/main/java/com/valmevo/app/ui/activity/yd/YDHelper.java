/*
 * Holds at most one instance of each guide dialog and shows it on request. Each dialog is created
 * lazily with the first Context and arguments passed in. Later calls reuse the cached dialog, so a
 * new Context, URL, margin, balance or dyr value is ignored and the first setup stays. A dismissed
 * dialog is shown again on the next call, except the SuperManJian one.
 */
package com.valmevo.app.ui.activity.yd;

import android.content.Context;

public class YDHelper {

    private BuyYdDialog buyYdDialog;
    private HomeYdDialog homeYdDialog;
    private HomeYd2Dialog homeYd2Dialog;
    private MyValmeVoYdDialog myValmeVoYdDialog;
    private SeckillYdDialog seckillYdDialog;
    private SuperManJianDialog superManJianDialog;

    public void showBuyYdDialog(Context context) {
        if (buyYdDialog == null) {
            buyYdDialog = new BuyYdDialog(context);
        }

        if (!buyYdDialog.isShowing()) {
            buyYdDialog.show();
        }
    }

    public void showHomeYd1(Context context) {
        if (homeYdDialog == null) {
            homeYdDialog = new HomeYdDialog(context, this);
        }

        if (!homeYdDialog.isShowing()) {
            homeYdDialog.show();
        }
    }

    /**
     * initView runs only on creation, so the picture and animation are set up once per helper
     * instance.
     */
    public void showHomeYd2(Context context, String imgUrl) {
        if (homeYd2Dialog == null) {
            homeYd2Dialog = new HomeYd2Dialog(context);
            homeYd2Dialog.initView(imgUrl);
        }

        if (!homeYd2Dialog.isShowing()) {
            homeYd2Dialog.show();
        }
    }

    /**
     * The balance text is fixed at first creation and is not refreshed on later calls.
     */
    public void showMyValmeVoYdDialog(Context context, int topMargin, String balance, boolean dyr) {
        if (myValmeVoYdDialog == null) {
            myValmeVoYdDialog = new MyValmeVoYdDialog(context);
            myValmeVoYdDialog.initView(topMargin, balance, dyr);
        }

        if (!myValmeVoYdDialog.isShowing()) {
            myValmeVoYdDialog.show();
        }
    }

    public void showSeckillYdDialog(Context context, int topMargin, String imgUrl) {
        if (seckillYdDialog == null) {
            seckillYdDialog = new SeckillYdDialog(context);
            seckillYdDialog.initView(topMargin, imgUrl);
        }

        if (!seckillYdDialog.isShowing()) {
            seckillYdDialog.show();
        }
    }

    /**
     * Here show is reached only when the dialog is first created, so later calls do nothing, even
     * after the dialog has been dismissed.
     */
    public void showSuperManJianYdDialog(Context context, int hideTabHeight) {
        if (superManJianDialog == null) {
            superManJianDialog = new SuperManJianDialog(context);
            if (!superManJianDialog.isShowing()) {
                superManJianDialog.show();
            }
        }
    }

}
