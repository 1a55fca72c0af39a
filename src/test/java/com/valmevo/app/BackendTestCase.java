package com.valmevo.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.sharesdk.framework.Platform;

import com.igexin.sdk.PushManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.qiyukf.unicorn.api.Unicorn;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.common.HHUploadManager;
import com.valmevo.support.manager.ActivityStack;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.Backend;

/** Starts the backend stand-in for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public abstract class BackendTestCase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // ButterKnife ignores clicks until a view it disabled them on posts the enabling again; a view never
        // attached in a test never does, which would leave the clicks of every later test ignored
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        backend = new Backend();
        HHApplication.baseUrl = backend.url();
    }

    @After
    public void stopBackend() throws Exception {
        awaitRequestsUnderWay();
        backend.stop();
        // Robolectric keeps static state between tests
        HHApplication.saveUser(null);
        HHApplication.showSuperMj = true;
        HHApplication.clearBuyRule();
        HHUploadManager.upHost = null;
        AppManager.isAppAlive = false;
        AppManager.isMainShown = false;
        ActivityStack.getInstance().getActivities().clear();
        PushManager.getInstance().clientId = "";
        Platform.installed.clear();
        Platform.account.clear();
        Platform.outcome = "complete";
        Platform.shared.clear();
        Unicorn.opened.clear();
        Unicorn.openedTitles.clear();
        Unicorn.listeners.clear();
    }

    /**
     * Lets the app's requests still under way finish, so that none answers into the next test: their answers stay in
     * this test's main looper, which Robolectric clears.
     */
    private static void awaitRequestsUnderWay() throws Exception {
        Field clientField = com.valmevo.support.error.ActivityStack.class.getDeclaredField("client");
        clientField.setAccessible(true);
        Field requestMap = AsyncHttpClient.class.getDeclaredField("requestMap");
        requestMap.setAccessible(true);
        Map<?, List<RequestHandle>> requests =
                (Map<?, List<RequestHandle>>) requestMap.get(clientField.get(com.valmevo.support.error.ActivityStack.getInstance()));
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            List<RequestHandle> handles = new ArrayList<>();
            synchronized (requests) {
                for (List<RequestHandle> list : requests.values()) {
                    synchronized (list) {
                        handles.addAll(list);
                    }
                }
            }
            if (handles.stream().allMatch(h -> h.isFinished() || h.isCancelled())) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /** Signs a user in as the app keeps one: an id, a token and an account in use. */
    protected static User loggedInUser(long userId) {
        User user = new User();
        user.setUserId(userId);
        user.setToken("tk" + userId);
        user.setState(1);
        HHApplication.saveUser(user);
        return user;
    }

    /** Like await, letting the app's clock run too, for what it posts with a delay. */
    protected static void settle(BooleanSupplier done) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    /** Lets the app run for a while, its clock and the backend's answers included. */
    protected static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds: loopj posts its callbacks there. */
    protected static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
