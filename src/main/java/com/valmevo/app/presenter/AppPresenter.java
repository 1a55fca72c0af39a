/*
 * Turns app-level actions (update check, upload tokens, home popup, header data and a set of
 * counting reports) into request parameters, sends them through an AppService backed by
 * AppHttpApi, and hands results to whichever view interface the caller attached. Views are
 * attached through chainable setters and held in fields. Each load method uses only its own view
 * inside the callback, so that view must be set before the call. Report methods send their
 * parameters and drop the response. No method keeps state between requests, so calls may come in
 * any order and several may be in flight at once.
 */
package com.valmevo.app.presenter;

import android.content.Context;

import com.valmevo.app.HHApplication;
import com.valmevo.app.model.AppService;
import com.valmevo.app.model.http.AppHttpApi;
import com.valmevo.app.model.entity.AppVersion;
import com.valmevo.app.model.entity.InitData;
import com.valmevo.app.model.entity.UploadToken;
import com.valmevo.app.model.entity.home.Pit;
import com.valmevo.app.ui.activity.home.HomeWindowHelper;
import com.valmevo.app.ui.view.home.IHomeHeaderView;
import com.valmevo.app.ui.view.home.IHomeWindowView;
import com.valmevo.app.ui.view.main.IMainView;
import com.valmevo.app.ui.view.user.IUploadView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.error.JsonUtils;
import com.valmevo.support.error.ResponseCallback;
import com.valmevo.support.util.StringUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class AppPresenter {

    /**
     * Created once in the constructor and shared by every request method.
     */
    private AppService model;
    /**
     * Each view field stays null until its setter runs. checkUpdate reads mainView, both upload
     * token methods read uploadView, loadHomeWindow reads homeWindowView and refreshHeader reads
     * homeHeaderView.
     */
    private IMainView mainView;
    private IUploadView uploadView;
    private IHomeHeaderView homeHeaderView;
    private IHomeWindowView homeWindowView;

    public AppPresenter() {
        this.model = new AppHttpApi();
    }

    /**
     * Returns this so several setters can be chained after the constructor.
     */
    public AppPresenter setHomeHeaderView(IHomeHeaderView homeHeaderView) {
        this.homeHeaderView = homeHeaderView;
        return this;
    }

    public AppPresenter setHomeWindowView(IHomeWindowView homeWindowView) {
        this.homeWindowView = homeWindowView;
        return this;
    }

    public AppPresenter setMainView(IMainView mainView) {
        this.mainView = mainView;
        return this;
    }

    public AppPresenter setUploadView(IUploadView uploadView) {
        this.uploadView = uploadView;
        return this;
    }

    /**
     * Only success reaches the view; a failed version check leaves mainView untouched, so the
     * caller gets no signal.
     */
    public void checkUpdate(Context context) {
        model.getAppVersion(context, new ResponseCallback<AppVersion>() {
            @Override
            public void onSuccess(AppVersion appVersion) {
                mainView.onCheckUpdateSuccess(appVersion);
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
    }

    /**
     * Fire-and-forget: success and failure are both ignored, so the caller gets no signal either
     * way. The same holds for reportPush, reportShare, reportUserAction, reportExposure and
     * reportHomeWindowAction.
     */
    public void focus(Context context, int id) {
        RequestParams params = new RequestParams();
        // The id is sent under the key focusId to the clickFocus endpoint.
        params.put("focusId", id);
        model.clickFocus(context, params, new ResponseCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
    }

    public void reportPush(Context context, int pushId, int type) {
        RequestParams params = new RequestParams();
        params.put("pushId", pushId);
        params.put("type", type);
        // The user id comes from the application when the call is made, not from a parameter, so
        // the report carries whoever is signed in at send time.
        params.put("userId", HHApplication.getCurrentUserId());
        model.countPush(context, params, new ResponseCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ApiError error) {

            }
        });
    }

    public void reportShare(Context context, final int place, final Long goodsId) {
        RequestParams params = new RequestParams();
        // The place argument travels under the key type, next to the goods id.
        params.put("type", place);
        params.put("goodsId", goodsId);
        model.countShare(context, params, new ResponseCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ApiError error) {

            }
        });
    }

    public void reportUserAction(Context context, final String userId, final int type) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("type", type);
        model.countPit(context, params, new ResponseCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ApiError error) {

            }
        });
    }

    /**
     * Goes to the same endpoint as reportUserAction, adding extId and location to the request.
     */
    public void reportExposure(Context context, final String userId, final long extId, final int location,
            final int type) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("extId", extId);
        params.put("location", location);
        params.put("type", type);
        model.countPit(context, params, new ResponseCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ApiError error) {

            }
        });
    }

    public void requestUploadToken(Context context, String oldimgPath, String newimgPath) {
        RequestParams params = new RequestParams();
        // The old file name is optional. When present, only the part after the last slash is sent,
        // so "photos/a/old.jpg" becomes "old.jpg". A path with no slash is sent whole, because
        // lastIndexOf gives -1 and the substring starts at 0.
        if (!StringUtil.isEmpty(oldimgPath)) {
            params.put("oldFileName", oldimgPath.substring(oldimgPath.lastIndexOf("/") + 1));
        }
        // The new path is sent unchanged, directory included.
        params.put("fileName", newimgPath);
        model.getUploadToken(context, params, new ResponseCallback<UploadToken>() {
            @Override
            public void onStart() {
                uploadView.showLoadingDialog();
            }

            @Override
            public void onSuccess(UploadToken uploadToken) {
                uploadView.onUploadTokenSuccess(uploadToken);
            }

            @Override
            public void onFailure(ApiError error) {
                // Failure goes to the same view method that requestUploadTokens uses.
                uploadView.onUploadTokenFailure(error);
            }

            @Override
            public void onFinish() {
                uploadView.closeLoadingDialog();
            }
        });
    }

    //批量上传图片返回多个token
    public void requestUploadTokens(Context context, ArrayList<String> imageUrls) {
        RequestParams params = new RequestParams();
        // Serializes the name list into one JSON string under fileNameList. If that throws, the
        // error is only logged and the request still goes out without that key.
        try {
            //把图片名称集合转换成json字符串格式
            params.put("fileNameList", JsonUtils.toJsonString(imageUrls));
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d("定义图片集合异常 = " + e.getMessage());
        }
        // Unlike the single-token request, no loading dialog is shown here.
        model.getUploadTokenList(context, params, new ResponseCallback<List<UploadToken>>() {
            @Override
            public void onSuccess(List<UploadToken> uploadTokens) {
                uploadView.onUploadTokenListSuccess(uploadTokens);
            }

            @Override
            public void onFailure(ApiError error) {
                uploadView.onUploadTokenFailure(error);
            }
        });
    }

    public void loadHomeWindow(Context context) {
        RequestParams params = new RequestParams();
        //传图片的尺寸给后台
        params.put("size", HomeWindowHelper.getPicSize(context));
        model.getPopBanner(context, params, new ResponseCallback<Pit>() {
            @Override
            public void onSuccess(Pit pit) {
                // Failures are dropped, so homeWindowView is called only when a popup Pit arrives.
                homeWindowView.onHomeWindowSuccess(pit);
            }

            @Override
            public void onFailure(ApiError error) {

            }
        });
    }

    public void reportHomeWindowAction(Context context, final int type) {
        RequestParams params = new RequestParams();
        // Maps the numeric type to a word: 1 sends "open", and any other value, for example 2 or
        // 0, sends "again".
        params.put("type", type == 1 ? "open" : "again");
        model.openValmeVoApp(context, params, new ResponseCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ApiError error) {

            }
        });
    }

    public void refreshHeader(Context context) {
        // Both outcomes reach homeHeaderView: success with the InitData and failure with the
        // ApiError.
        model.getInitData(context, new ResponseCallback<InitData>() {
            @Override
            public void onSuccess(InitData initData) {
                homeHeaderView.onRefreshHeaderSuccess(initData);
            }

            @Override
            public void onFailure(ApiError error) {
                homeHeaderView.onRefreshHeaderFail(error);
            }
        });
    }
}
