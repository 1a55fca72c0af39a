/*
 * Base view plus the results of fetching QR info: a QRInfo object on success or an ApiError on
 * failure.
 */
package com.valmevo.app.ui.view.user.dry;

import com.valmevo.app.model.entity.user.QRInfo;
import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

/**
 * @Package: com.valmevo.app.ui.view.user.dry
 * @ClassName: IShareQRCodeView
 */
public interface IShareQRCodeView extends IBaseView {
    void onMyQRInfoSuccess(QRInfo response);

    void onMyQRInfoFailure(ApiError error);
}
