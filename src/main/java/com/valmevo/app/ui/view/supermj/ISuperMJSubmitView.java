/*
 * Order submit results; success carries a boxed Long, so null is possible and unboxing it would
 * throw.
 */
package com.valmevo.app.ui.view.supermj;

import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

public interface ISuperMJSubmitView extends IBaseView {
    void onSubmitOrderSuccess(Long response);

    void onSubmitOrderFailure(ApiError error);
}
