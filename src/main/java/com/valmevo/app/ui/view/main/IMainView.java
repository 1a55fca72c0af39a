/*
 * Base view plus one callback carrying the AppVersion from an update check.
 */
package com.valmevo.app.ui.view.main;

import com.valmevo.app.model.entity.AppVersion;
import com.valmevo.app.ui.view.IBaseView;

public interface IMainView extends IBaseView{
    void onCheckUpdateSuccess(AppVersion response);
}
