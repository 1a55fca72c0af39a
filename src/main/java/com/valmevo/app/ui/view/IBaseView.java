/*
 * Common view contract: closing the screen, showing a tip as text or as an int, and showing or
 * closing a loading dialog.
 */
package com.valmevo.app.ui.view;

/**
 * @Package: com.valmevo.app.ui.view
 * @ClassName: IBaseView
 */
public interface IBaseView {

    void close();

    void showTip(String tip);

    /**
     * Overloads are chosen by the argument's compile-time type, so a null argument can only
     * resolve to the String version, because int cannot hold null.
     */
    void showTip(int tipId);

    void showLoadingDialog(String tip);

    void showLoadingDialog();

    void closeLoadingDialog();
}
