package com.valmevo.app.ui.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

/**
 * 七牛上传
 * ----------
 */
public class HHUploadManager {

    /**
     * Two %s slots, e.g. String.format(ORDER_PIC_KEY, "12", "34") gives "img_order_12_34.png".
     */
    public final static String ORDER_PIC_KEY = "img_order_%s_%s.png";// 订单图片

    public final static String HEADER_PIC_KEY = "img_user_%s_%s_headerpic.png";// 用户头像

    /** 上传地址，如 "http://127.0.0.1:8080/"；为 null 时用七牛SDK默认的上传区域 */
    public static String upHost;

    /**
     * imageuri 转换为 path
     *
     * @param context  context
     * @param imageUri imageuri
     * @return path
     */
    public static String getRealPathFromURI(Context context, Uri imageUri) {

        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(imageUri, proj, null, null, null);
        // A file uri has no provider to ask, and is its own path.
        if (cursor == null && ContentResolver.SCHEME_FILE.equals(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        String path = null;
        // Only the first row is read; with no rows the method returns null.
        try {
            if (cursor.moveToFirst()) { // 如果光标指向首位置
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(column_index);
            }
        } finally {
            cursor.close();
        }
        return path;
    }

    /**
     * 七牛上传图片
     *
     * @param uploadtoken 上传时候的token
     * @param path        path
     * @param key         上传之后的图片键值
     */
    public static void uploadPic(String uploadtoken, String path, String key, UpCompletionHandler upCompletionHandler) {
        // A new UploadManager for each call, sending to upHost when one is set. The result comes
        // back only through upCompletionHandler, and null means no extra upload options.
        UploadManager uploadManager = upHost == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
                .zone(new Zone(new ServiceAddress(upHost), new ServiceAddress(upHost))).build());
        //设置完成回调
        uploadManager.put(path, key, uploadtoken, upCompletionHandler, null);
    }
}
