/*
 * Fans search: the view supplies a fans id string and receives a FansSearch on success.
 */
package com.valmevo.app.ui.view.user.dry;

import com.valmevo.app.model.entity.user.FansSearch;
import com.valmevo.app.ui.view.IBaseView;

/**
 * 我的粉丝搜索Veiw
 */

public interface IMyFansSearchView extends IBaseView{
    String getFansId();

    void onSearchSuccess(FansSearch fansSearch);
}
