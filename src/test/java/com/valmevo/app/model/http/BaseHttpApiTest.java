/*
 * Tests the request path from AppPresenter through BaseHttpApi to the stub backend and back to the
 * view callbacks. Each upload-token test primes the stub's answer, calls the presenter and waits
 * for the recording UploadView's finish event. It then checks the order of events, the decoded
 * token or ApiError, and what the stub received. The last test goes through refreshHeader and a
 * home-header view to check the headers a GET carries.
 */
package com.valmevo.app.model.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.igexin.sdk.PushManager;
import com.valmevo.app.BackendTestCase;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.InitData;
import com.valmevo.app.model.entity.UploadToken;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.ui.view.home.IHomeHeaderView;
import com.valmevo.app.ui.view.user.IUploadView;
import com.valmevo.support.error.ApiError;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import stub.Backend;

/** The HTTP layer as the app joins it: a presenter, BaseHttpApi and the server's envelope. */
public class BaseHttpApiTest extends BackendTestCase {
    private static final String UPLOAD_TOKEN = "app/oauth/uploadToken";

    private final Context context = RuntimeEnvironment.getApplication();
    private final UploadView view = new UploadView();

    private void requestUploadToken() {
        // Waiting on "finish" works for both outcomes, because the loading dialog closes after
        // success and after failure alike, as the event lists below show.
        new AppPresenter().setUploadView(view).requestUploadToken(context, "", "a.png");
        await(() -> view.events.contains("finish"));
    }

    @Test
    public void dataOnSuccessReachesTheViewBetweenStartAndFinish() {
        backend.answer(UPLOAD_TOKEN, "{\"uploadToken\":\"t1\",\"accessLink\":\"http://cdn/\"}");
        requestUploadToken();
        // start, then the result callback, then finish: the data reaches the view while the
        // loading dialog is still up.
        assertEquals("[start, success, finish]", view.events.toString());
        assertEquals("t1", view.token.getUploadToken());
        Backend.Request request = backend.last(UPLOAD_TOKEN);
        assertEquals("POST", request.method);
        assertEquals("a.png", request.params.get("fileName"));
    }

    @Test
    public void serverCodeOtherThan200ReachesOnFailureWithItsCodeAndMsg() {
        // The error envelope's code 401 and message arrive in the ApiError unchanged, and the
        // success callback never runs, so token stays null.
        backend.error(UPLOAD_TOKEN, 401, "请先登录");
        requestUploadToken();
        assertEquals("[start, failure, finish]", view.events.toString());
        assertEquals(401, view.error.getCode());
        assertEquals("请先登录", view.error.getMessage());
        assertNull(view.token);
    }

    @Test
    public void bodyThatIsNotTheEnvelopeGivesTheDataExceptionText() {
        // An HTTP 200 whose body is not the envelope is reported with code 200 and the app's
        // http_data_exception string as the message.
        backend.raw(UPLOAD_TOKEN, 200, "<html>gateway</html>");
        requestUploadToken();
        assertEquals(200, view.error.getCode());
        assertEquals(context.getString(R.string.http_data_exception), view.error.getMessage());
    }

    @Test
    public void refusedConnectionReachesOnFailure() throws Exception {
        // Port 0 binds a free port, and closing the socket at the end of the try leaves nothing
        // listening there, so the request's connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            HHApplication.baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        requestUploadToken();
        assertEquals("[start, failure, finish]", view.events.toString());
        assertNotNull(view.error);
    }

    @Test
    public void getRequestCarriesTheCommonValues() {
        User user = new User();
        user.setToken("tk-1");
        HHApplication.saveUser(user);
        // The clientId set on the PushManager instance is what the request sends as its clientId
        // header.
        PushManager.getInstance().clientId = "cid-9";
        backend.answer("app/init", "{\"showSuperMj\":true}");
        final List<InitData> received = new ArrayList<>();
        new AppPresenter().setHomeHeaderView(new IHomeHeaderView() {
            @Override
            public void onRefreshHeaderSuccess(InitData initData) {
                received.add(initData);
            }

            @Override
            public void onRefreshHeaderFail(ApiError error) {
            }
        }).refreshHeader(context);
        await(() -> !received.isEmpty());

        assertEquals(true, received.get(0).isShowSuperMj());
        Backend.Request request = backend.last("app/init");
        assertEquals("GET", request.method);
        assertEquals("Android", request.headers.get("os"));
        assertEquals("1", request.headers.get("version"));
        assertEquals("1.0.0", request.headers.get("versionName"));
        assertEquals("cid-9", request.headers.get("clientId"));
        assertEquals("tk-1", request.headers.get("token"));
        // The channel header is only required to be present, since its value is not fixed by this
        // test.
        assertNotNull(request.headers.get("channel"));
    }

    /**
     * Records callbacks in call order as start, success, failure and finish, keeping the last
     * token or error; the other view methods do nothing because no test here looks at them.
     */
    private static class UploadView implements IUploadView {
        final List<String> events = new ArrayList<>();
        UploadToken token;
        ApiError error;

        @Override
        public void onUploadTokenSuccess(UploadToken token) {
            this.token = token;
            events.add("success");
        }

        @Override
        public void onUploadTokenListSuccess(List<UploadToken> tokens) {
        }

        @Override
        public void onUploadTokenFailure(ApiError error) {
            this.error = error;
            events.add("failure");
        }

        @Override
        public void showLoadingDialog() {
            events.add("start");
        }

        @Override
        public void closeLoadingDialog() {
            events.add("finish");
        }

        @Override
        public void close() {
        }

        @Override
        public void showTip(String tip) {
        }

        @Override
        public void showTip(int tipId) {
        }

        @Override
        public void showLoadingDialog(String tip) {
        }
    }
}
