/*
 * Base view plus share and goods results; the share success takes Void, so its argument can only
 * be null.
 */
package com.valmevo.app.ui.view.home;

import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.ui.view.IBaseView;

/**
 * H5 View
 */

public interface IH5View extends IBaseView {

    void onShareSuccess(Void response);

    void onGoodsGoSeeSuccess(Goods response);
}
