/*
 * Apply results on top of the base view; success takes Void, so its argument is always null.
 */
package com.valmevo.app.ui.view.user.dry;

import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

/**
 * 申请成为达人View
 */

public interface IApplyDYRView extends IBaseView {
    void applyDYROnSuccess(Void response);

    void applyDYROnFailure(ApiError error);
}
