/*
 * Shows the current user's avatar and nickname and lets the user change either. The nickname row
 * opens NickSettingActivity, and onResume re-reads the cached user so an edit made there appears
 * on return. The avatar change runs in steps. PickPicDialog starts the camera or gallery and
 * leaves the file path in its static picPath; onActivityResult builds an upload key and asks
 * AppPresenter for an upload token. onUploadTokenSuccess uploads the file through the Qiniu
 * handler, and the resulting link goes to AccountSetPresenter, whose success saves it on the user.
 * uploadKey and headerPic are fields because each step runs in a separate callback.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.UploadToken;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.presenter2.AccountSetPresenter;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.common.HHUploadManager;
import com.valmevo.app.ui.view.user.IAccountSetView;
import com.valmevo.app.ui.view.user.IUploadView;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.PhotoUtil;
import com.valmevo.support.view.HHImageView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.List;

import org.json.JSONObject;

// 个人设置
public class PersonSettingActivity extends BaseActivity implements IAccountSetView, IUploadView {

    @Bind(R.id.iv_header_pic)
    HHImageView ivHeaderPic;
    @Bind(R.id.tv_nick)
    TextView tvNick;

    private User user;

    /**
     * Both ids are wired by the binder; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.rl_header_pic, R.id.ll_nick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_header_pic:
                new PickPicDialog(this).show();
                break;
            case R.id.ll_nick:
                startActivity(new Intent(PersonSettingActivity.this, NickSettingActivity.class));
                break;
        }
    }

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_person_setting);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar("个人设置");
        // Read here too: a screen created again for a camera or gallery result gets it before onResume.
        user = HHApplication.getCurrentUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, not just once, so a nickname saved by NickSettingActivity shows
        // when this screen returns to the front.
        user = HHApplication.getCurrentUser();
        if (user != null) {
            ImageLoader.display(ivHeaderPic, user.getHeaderPic());
            tvNick.setText(user.getNick());
        }
    }

    private String uploadKey;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The key is built from the user id and the current milliseconds, so each upload gets
            // a new name; for example, user 42 at time 123456 gives
            // img_user_42_123456_headerpic.png.
            uploadKey = String.format("img_user_%s_%s_headerpic.png", user.getUserId(), System.currentTimeMillis());
            // 2: picture picked from the gallery
            if (requestCode == PhotoUtil.REQUEST_PICK_IMAGE && data != null) {
                // The gallery returns a content URI, which is turned into a file path for the
                // uploader. If that fails, the user is asked to pick a local image and no token is
                // requested.
                try {
                    PickPicDialog.picPath = HHUploadManager.getRealPathFromURI(PersonSettingActivity.this, data.getData());
                } catch (Exception e) {
                    showTip("请选择本地图片");
                    return;
                }
                new AppPresenter().
                        setUploadView(this).
                        requestUploadToken(this, user.getHeaderPic(), uploadKey);
            // 1: photo taken with the camera
            } else if (requestCode == PhotoUtil.REQUEST_TAKE_PHOTO) {
                // No path work is needed for the camera: PickPicDialog already set picPath when it
                // started the camera.
                new AppPresenter().
                        setUploadView(this).
                        requestUploadToken(this, user.getHeaderPic(), uploadKey);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String headerPic;

    @Override
    public void onUploadTokenSuccess(final UploadToken uploadToken) {
        HHUploadManager.uploadPic(uploadToken.getUploadToken(), PickPicDialog.picPath, uploadKey,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (!info.isOK()) {
                            showTip("头像上传失败");
                            return;
                        }
                        // The avatar URL is the token's access link followed by the key returned
                        // for the upload, and it is then sent to the account API. A failed upload
                        // stops earlier with a tip.
                        headerPic = uploadToken.getAccessLink() + key;
                        com.orhanobut.logger.Logger.d(headerPic);
                        new AccountSetPresenter().setView(PersonSettingActivity.this)
                                .updateAvatar(PersonSettingActivity.this, headerPic);
                    }
                });
    }

    /**
     * Only the single-token request is made on this screen, so the list callback has nothing to
     * do.
     */
    @Override
    public void onUploadTokenListSuccess(List<UploadToken> result) {
    }

    @Override
    public void onUploadTokenFailure(ApiError error) {
        showTip(error.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // picPath is static and shared with PickPicDialog. Clearing it when the screen finishes stops
        // a later screen from reusing this path; a screen destroyed for the camera keeps it.
        if (isFinishing()) {
            PickPicDialog.picPath = null;
        }
    }

    @Override
    public void onModifyAccountInfoSuccess(Void data) {
        showTip("头像修改成功");
        // headerPic was set in the upload callback just before this request, so it is the URL that
        // was sent to the server.
        ImageLoader.display(ivHeaderPic, headerPic);
        user.setHeaderPic(headerPic);
        HHApplication.saveUser(user);
    }

    @Override
    public void onModifyAccountInfoFailure(ApiError error) {
        showTip(error.getMessage());
    }
}
