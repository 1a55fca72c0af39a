/*
 * Checks the QR invite screen, its bottom sheet and two goods poster screens under Robolectric,
 * with the stubbed backend and the stubbed share Platform. The QR image each screen saves is read
 * back with ZXing and compared with the URL in the checkInviteCode answer. Sharing goes through
 * the SharePanel dialog fragment, and each share to Moments is recorded in Platform.shared. The
 * type in the share-count request is 2 on the QR screen and 3 on the posters. Saving is a long
 * press on the content view and then the save button in the dialog that opens; the toast that
 * follows carries the saved path.
 */
package com.valmevo.app.ui.activity.my.dyr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valmevo.app.BackendTestCase;
import com.valmevo.app.R;
import com.valmevo.app.StoragePaths;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.support.view.HHImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** My QR code and the goods posters: the code, sharing the picture with its counts, and saving it. */
public class QrPosterTest extends BackendTestCase {
    private static final String QR_URL = "https://valmevo.example/invite?code=AB12";
    /**
     * The one image URI used as head picture, background and goods picture.
     */
    private static final String PIC = "res://com.valmevo.app/2130903055";

    /**
     * Registers both WeChat platform names as installed, queues null answers for the share-count
     * and shareQRCode endpoints, and queues the style-1 invite answer.
     */
    @Before
    public void spokesperson() {
        SpokespersonTest.login(2, "13800000000").setHeaderPic(PIC);
        Platform.installed.add(WechatMoments.NAME);
        Platform.installed.add(Wechat.NAME);
        backend.answer("app/shareCount", "null");
        backend.answer("fans/oauth/shareQRCode", "null");
        qrInfo(1);
    }

    /**
     * Queues the invite answer for a style; sequenceId also forms the last digit of shareTime, so
     * the text of tvTime shows which answer the screen took, which holds for values 1 to 9 only.
     */
    private void qrInfo(int sequenceId) {
        backend.answer("fans/oauth/checkInviteCode", "{\"QRCodeUrl\":\"" + QR_URL + "\",\"inviteCode\":\"AB12\","
                + "\"shareTime\":\"2030-01-0" + sequenceId + "\",\"bgpic\":\"" + PIC + "\",\"bgcolor\":\"#FFEEDD\","
                + "\"sequenceId\":" + sequenceId + ",\"styleNum\":3}");
    }

    /** What the QR code the screen made reads back as. */
    private static String qrText() throws Exception {
        // Decodes the file the screen saved, so it works only after the QR picture has been
        // written there.
        Bitmap bitmap = BitmapFactory.decodeFile(StoragePaths.myValmevoDir + "/dyr_qr7.jpg");
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Copies the ARGB pixels into a luminance source, binarizes them and decodes them as a QR
        // code; decode throws when no code is found, which fails the test.
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static DialogFragment sharePanel(FragmentActivity activity) {
        // Idles so that a fragment shown just before is committed before the lookup; returns null
        // when no SharePanel is showing.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SharePanel");
    }

    /** Shares to WeChat Moments from the open share panel and returns the picture shared. */
    private static File shareToMoments(FragmentActivity activity) {
        // Asserts that the recorded shares hold exactly one entry, of shareType 2, and returns the
        // file of its image.
        sharePanel(activity).getDialog().findViewById(R.id.btn_moment).performClick();
        assertEquals(1, Platform.shared.size());
        assertEquals(2, Platform.shared.get(0).shareType);
        return new File(Platform.shared.get(0).imagePath);
    }

    /** Shares the picture to a WeChat friend from the open share panel: coming back tells it once, and only once. */
    private static void shareToAFriendIsToldOnce(FragmentActivity activity, ActivityController<?> controller) {
        // After the WeChat share, one pause and resume gives the success toast; after the toasts
        // are reset, a second pause and resume must give none.
        sharePanel(activity).getDialog().findViewById(R.id.btn_wechat).performClick();
        controller.pause().resume();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        controller.pause().resume();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Long-presses the screen and saves the picture; returns the toast. */
    private static String longPressAndSave(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Long-presses the first child of the content root, then taps save in the newest dialog.
        content.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The first request sends sequenceId 0 and userId 7, and the screen shows style 1; refresh
     * sends sequenceId 1 and shows style 2; Moments reports type 2; a friend share is told once;
     * saving keeps refresh visible; a new screen sends sequenceId 1.
     */
    @Test
    public void myQrCodeShowsChangesStyleSharesWithTheCountAndSaves() throws Exception {
        ActivityController<ShareQRCodeActivity> controller =
                Robolectric.buildActivity(ShareQRCodeActivity.class, new Intent()).setup();
        ShareQRCodeActivity screen = controller.get();
        // Waits until the QR view has a controller before reading the saved QR file.
        await(() -> screen.ivQrCode.getController() != null);
        assertEquals("0", backend.last("fans/oauth/checkInviteCode").params.get("sequenceId"));
        assertEquals("7", backend.last("fans/oauth/checkInviteCode").params.get("userId"));
        assertEquals("邀请码: AB12", screen.tvInviteCode.getText().toString());
        assertEquals("此二维码有效期至2030-01-01", screen.tvTime.getText().toString());
        assertEquals(QR_URL, qrText());

        // change style: the next one after the style shown
        qrInfo(2);
        assertEquals(View.VISIBLE, screen.tvRefresh.getVisibility());
        screen.tvRefresh.performClick();
        await(() -> screen.tvTime.getText().toString().endsWith("02"));
        assertEquals("1", backend.last("fans/oauth/checkInviteCode").params.get("sequenceId"));

        screen.findViewById(R.id.ab_btn_right).performClick();
        File picture = shareToMoments(screen);
        // The count request comes after the share, so it is awaited.
        await(() -> backend.last("app/shareCount") != null);
        assertEquals("2", backend.last("app/shareCount").params.get("type"));
        assertTrue(picture.length() > 0);
        screen.findViewById(R.id.ab_btn_right).performClick();
        shareToAFriendIsToldOnce(screen, controller);

        String toast = longPressAndSave(screen);
        assertTrue(toast, toast.startsWith("已成功保存至:"));
        assertTrue(new File(toast.substring("已成功保存至:".length())).length() > 0);
        assertEquals(View.VISIBLE, screen.tvRefresh.getVisibility());

        // the next visit starts again from the style last shown
        Robolectric.buildActivity(ShareQRCodeActivity.class, new Intent()).setup();
        await(() -> "1".equals(backend.last("fans/oauth/checkInviteCode").params.get("sequenceId")));
    }

    /**
     * Shows a new sheet before each button: change style adds a second checkInviteCode request,
     * save gives the saved-path toast, and share opens the SharePanel.
     */
    @Test
    public void theQrSheetSharesChangesStyleAndSaves() {
        ShareQRCodeActivity screen = Robolectric.buildActivity(ShareQRCodeActivity.class, new Intent()).setup().get();
        await(() -> screen.ivQrCode.getController() != null);
        int[] buttons = {R.id.tv_change_style, R.id.tv_save_pic, R.id.tv_share};
        for (int button : buttons) {
            DYRQRDialog.newInstance().show(screen.getSupportFragmentManager(), "DYRQRDialog");
            shadowOf(Looper.getMainLooper()).idle();
            DYRQRDialog sheet = (DYRQRDialog) screen.getSupportFragmentManager().findFragmentByTag("DYRQRDialog");
            sheet.getDialog().findViewById(button).performClick();
        }
        // Two requests: the one from opening and the one from change style.
        await(() -> backend.requests().stream().filter(r -> r.path.equals("fans/oauth/checkInviteCode")).count() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已成功保存至:"));
        assertNotNull(sharePanel(screen));
    }

    /**
     * forNewOne 1 and realityFanXian 89 go with the back-price label that both poster tests
     * expect.
     */
    private static Goods goods() {
        Goods goods = new Goods();
        goods.setGoodsId(501);
        goods.setTitle("保温杯");
        goods.setBrandName("象印");
        goods.setPicUrl(PIC);
        goods.setOriginalPrice("199");
        goods.setRealityFanXian("89");
        goods.setForNewOne(1);
        return goods;
    }

    /**
     * Shared by both poster screens: the QR content, a title built from brand and title, the
     * prices, a Moments share of type 3 with goodsId 501 plus a shareQRCode request, a friend
     * toast shown once, and share and back still visible after saving.
     */
    private void posterSharesWithTheCountsAndSaves(Class<? extends FragmentActivity> type, String backPrice) throws Exception {
        Intent intent = new Intent().putExtra("goods", goods());
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(type, intent).setup();
        FragmentActivity poster = controller.get();
        View qr = poster.findViewById(R.id.iv_qr_code);
        await(() -> ((HHImageView) qr).getController() != null);
        assertEquals(QR_URL, qrText());
        assertEquals("【象印】 保温杯", text(poster, R.id.tv_goods_title));
        assertEquals("原价 ￥ 199", text(poster, R.id.tv_original_price));
        assertEquals(backPrice, text(poster, R.id.tv_back_price));

        poster.findViewById(R.id.btn_share).performClick();
        File picture = shareToMoments(poster);
        // A poster share sends both requests, and the test waits for both.
        await(() -> backend.last("app/shareCount") != null && backend.last("fans/oauth/shareQRCode") != null);
        assertEquals("3", backend.last("app/shareCount").params.get("type"));
        assertEquals("501", backend.last("app/shareCount").params.get("goodsId"));
        assertTrue(picture.length() > 0);
        assertEquals(View.VISIBLE, poster.findViewById(R.id.btn_share).getVisibility());
        poster.findViewById(R.id.btn_share).performClick();
        shareToAFriendIsToldOnce(poster, controller);

        String toast = longPressAndSave(poster);
        assertTrue(toast, toast.startsWith("已成功保存至:"));
        assertEquals(View.VISIBLE, poster.findViewById(R.id.btn_share).getVisibility());
        assertEquals(View.VISIBLE, poster.findViewById(R.id.btn_back).getVisibility());
    }

    @Test
    public void goodsPosterSharesWithTheCountsAndSaves() throws Exception {
        posterSharesWithTheCountsAndSaves(GoodsDYRShareQRActivity.class, "新人返后价 ￥ 89");
    }

    @Test
    public void brandGroupPosterSharesWithTheCountsAndSaves() throws Exception {
        posterSharesWithTheCountsAndSaves(BrandGroupGoodsDYRShareQRActivity.class, "新人返后价 ￥ 89");
    }
}
