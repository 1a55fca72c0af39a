/*
 * Upload token results: one callback for a single token, one for a List of them, and one shared
 * ApiError failure callback.
 */
package com.valmevo.app.ui.view.user;

import com.valmevo.app.model.entity.UploadToken;
import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

import java.util.List;

public interface IUploadView extends IBaseView {
    void onUploadTokenSuccess(UploadToken token);

    void onUploadTokenListSuccess(List<UploadToken> tokens);

    void onUploadTokenFailure(ApiError error);
}
