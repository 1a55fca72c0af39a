package com.valmevo.support.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the camera or the gallery for a picture. The result comes back to the activity's
 * onActivityResult with REQUEST_TAKE_PHOTO (1) or REQUEST_PICK_IMAGE (2).
 */
public class PhotoUtil {

    public static final int REQUEST_TAKE_PHOTO = 1;

    public static final int REQUEST_PICK_IMAGE = 2;

    /** Opens the gallery to pick one image; the result's data URI is the image. */
    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /** Opens the camera writing its photo to a new file in dir, and returns that file's path. */
    public static String takePhoto(Activity activity, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        return file.getAbsolutePath();
    }
}
