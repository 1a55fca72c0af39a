/*
 * Checks how the app handles push messages: the notification it shows, what tapping that starts,
 * and the pushCount requests it sends. Messages arrive either through the service the splash
 * screen registers or as a broadcast with action 10001. pushCounts reduces each count to
 * "pushId/type/userId"; in the first test type 0 follows the message's arrival and type 1 its tap.
 * Answers for init, pushCount and openValmeVoApp are fixed in setUp for every test.
 */
package com.valmevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.valmevo.app.model.entity.Target;
import com.valmevo.app.ui.activity.H5Activity;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.SplashActivity;
import com.valmevo.app.ui.activity.my.MessageActivity;
import com.valmevo.app.ui.activity.my.myorder.OrderDetailActivity;
import com.valmevo.support.util.AppDataCleaner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.stream.Collectors;

/** Getui's messages: their notification, its tap through ClickReciver, and the push counts. */
public class PushTest extends BackendTestCase {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Records what the app posts, so notifications can be looked up by id or listed.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    @Before
    public void setUp() {
        backend.answer("app/init", "{}");
        backend.answer("app/pushCount", "null");
        backend.answer("app/openValmeVoApp", "null");
        // Stored before each test, ahead of any screen starting.
        AppDataCleaner.put(context, "YD2", true);
    }

    /** What the SDK delivers: the message to the service the splash registered. */
    private GTIntentService pushService() {
        // The splash registers the push service; the intent service is then created from the class
        // it handed to PushManager.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(HHPushService.class, PushManager.getInstance().pushService);
        return (GTIntentService) Robolectric.buildService(
                PushManager.getInstance().intentService.asSubclass(Service.class)).create().get();
    }

    private static String texts(Notification n, Context context) {
        // contentView is a RemoteViews; applying it builds real views, so the title and content
        // texts can be read.
        View v = n.contentView.apply(context, null);
        return ((TextView) v.findViewById(R.id.tv_title)).getText() + "|" + ((TextView) v.findViewById(R.id.tv_content)).getText();
    }

    private List<String> pushCounts() {
        // A count for push 31, type 0, user 7 reads "31/0/7".
        return backend.requests().stream().filter(r -> r.path.equals("app/pushCount"))
                .map(r -> r.params.get("pushId") + "/" + r.params.get("type") + "/" + r.params.get("userId"))
                .collect(Collectors.toList());
    }

    private static Intent nextStarted(Class<?> type) {
        // Drains the queue of started activities until one of the given class turns up; others are
        // skipped and lost, and null comes back when none matches.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void messageIsNotifiedAndCountedAndItsTapJumpsWhileTheAppRuns() throws Exception {
        loggedInUser(7);
        GTIntentService service = pushService();
        String url = backend.url() + "H5/sale";
        // Message id 31 with a jumpUrl on the test backend, so the tap should open that page.
        service.onReceiveMessageData(service, new GTTransmitMessage("task1", "msg1",
                ("{\"id\":31,\"title\":\"秒杀开始\",\"content\":\"十点开抢\",\"type\":2,\"jumpUrl\":\"" + url + "\"}").getBytes()));

        // The notification is looked up under the message's id.
        Notification n = notifications.getNotification(31);
        assertEquals("秒杀开始|十点开抢", texts(n, context));
        await(() -> pushCounts().size() == 1);
        assertEquals("31/0/7", pushCounts().get(0));

        Intent h5 = tap("秒杀开始", H5Activity.class);
        assertEquals(url, h5.getStringExtra("url"));
        assertTrue((h5.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(Target.FROM_PUSH, AppDataCleaner.get(context, "APP_FROM", ""));
        // The tap adds a second count, now type 1.
        await(() -> pushCounts().size() == 2);
        assertEquals("31/1/7", pushCounts().get(1));
    }

    /** The older Getui broadcast of a message. */
    private void broadcast(String payload) {
        // The message rides in the "payload" extra as bytes, with the action code 10001.
        context.sendBroadcast(new Intent("com.igexin.sdk.action.valmevo").putExtra("action", 10001)
                .putExtra("taskid", "task2").putExtra("messageid", "msg2").putExtra("payload", payload.getBytes()));
        // Runs the main looper so the broadcast is delivered before the caller checks
        // notifications.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the notification with the given title and returns the screen it starts. */
    private Intent tap(String title, Class<?> screen) throws Exception {
        // Matches on the ticker text; get() throws if no notification has that title. Sending the
        // content intent acts as the tap.
        notifications.getAllNotifications().stream().filter(n -> title.equals(n.tickerText.toString()))
                .findFirst().get().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted(screen);
    }

    @Test
    public void eachNotificationOpensAndCountsItsOwnTarget() throws Exception {
        loggedInUser(7);
        GTIntentService service = pushService();
        // Two messages with ids through the service and two without ids by broadcast, one order
        // and one message of each.
        service.onReceiveMessageData(service, new GTTransmitMessage("t", "m", "{\"id\":902,\"title\":\"订单\",\"type\":8,\"jumpId\":55}".getBytes()));
        service.onReceiveMessageData(service, new GTTransmitMessage("t", "m", "{\"id\":903,\"title\":\"消息\",\"type\":13,\"jumpId\":66}".getBytes()));
        broadcast("{\"title\":\"旧订单\",\"type\":8,\"jumpId\":56}");
        Thread.sleep(2);
        broadcast("{\"title\":\"旧消息\",\"type\":13,\"jumpId\":67}");

        // Each tap opens its own target with its own jumpId, so later notifications of the same
        // type do not replace earlier ones' targets.
        assertEquals(55L, tap("订单", OrderDetailActivity.class).getSerializableExtra("orderId"));
        assertEquals(66L, tap("消息", MessageActivity.class).getSerializableExtra("messageId"));
        assertEquals(56L, tap("旧订单", OrderDetailActivity.class).getSerializableExtra("orderId"));
        assertEquals(67L, tap("旧消息", MessageActivity.class).getSerializableExtra("messageId"));
        // Four counts: arrival and tap for 902 and 903; the broadcasts carry no id and add none.
        await(() -> pushCounts().size() == 4);
        assertTrue(pushCounts().containsAll(List.of("902/1/7", "903/1/7")));
    }

    @Test
    public void olderBroadcastIsNotifiedAndItsTapStartsTheClosedAppAtItsTarget() throws Exception {
        // No user is signed in and no activity runs here.
        broadcast("{\"title\":\"购物清单\",\"content\":\"今日必买\",\"type\":6,\"jumpType\":15,\"jumpId\":4}");
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("购物清单|今日必买", texts(n, context));

        Intent splashIntent = tap("购物清单", SplashActivity.class);
        // The splash started by the tap gets a Target marked as coming from a push.
        assertTrue(((Target) splashIntent.getSerializableExtra("target")).isPush());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        // Lets the splash's delayed work run until it starts its next screen.
        settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) Screens.followNext(splash);
        shadowOf(Looper.getMainLooper()).idle();
        // The main screen must show the fragment under tag "4".
        Fragment shopList = main.getSupportFragmentManager().findFragmentByTag("4");
        assertTrue(shopList.isVisible());
        assertEquals(Target.FROM_PUSH, AppDataCleaner.get(context, "APP_FROM", ""));
        // The payload has no id, so nothing is counted.
        assertTrue(pushCounts().isEmpty());
    }

    @Test
    public void messageWithoutIdIsNotCountedAndABrokenOneIsDropped() {
        GTIntentService service = pushService();
        // Invalid JSON, a null payload and a client-id broadcast (action 10002) must all produce
        // no notification.
        service.onReceiveMessageData(service, new GTTransmitMessage("t", "m", "{oops".getBytes()));
        service.onReceiveMessageData(service, new GTTransmitMessage("t", "m", null));
        context.sendBroadcast(new Intent("com.igexin.sdk.action.valmevo").putExtra("action", 10002).putExtra("clientid", "c1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notifications.getAllNotifications().isEmpty());

        // A message without an id is still shown.
        service.onReceiveMessageData(service, new GTTransmitMessage("t", "m", "{\"title\":\"无编号\",\"type\":13}".getBytes()));
        assertEquals(1, notifications.getAllNotifications().size());
        // Gives any delayed request time to be sent before checking that none was.
        settle(() -> true);
        assertTrue(pushCounts().isEmpty());
    }
}
