/*
 * Declares the fan-related remote calls: sharing a QR code, checking an invite code, updating
 * spoke info, and listing, searching and reading the orders of fans. Each method returns nothing
 * and reports its outcome later through a ResponseCallback typed by the payload expected from the
 * server; Void means only success or failure matters.
 */
package com.valmevo.app.model.api;

import android.content.Context;

import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.Fans;
import com.valmevo.app.model.entity.user.FansOrder;
import com.valmevo.app.model.entity.user.FansSearch;
import com.valmevo.app.model.entity.user.QRInfo;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

public interface FansService {
    void shareQRCode(Context context, ResponseCallback<Void> callback);

    void checkInviteCode(Context context, RequestParams params, ResponseCallback<QRInfo> callback);

    void updateSpokeInfo(Context context, RequestParams params, ResponseCallback<Void> callback);

    void getFans(Context context, RequestParams params, ResponseCallback<Page<Fans>> callback);

    void searchFans(Context context, RequestParams params, ResponseCallback<FansSearch> callback);

    void getFansOrders(Context context, RequestParams params, ResponseCallback<Page<FansOrder>> callback);
}
