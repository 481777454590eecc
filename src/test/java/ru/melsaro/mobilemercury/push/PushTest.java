/*
 * Calls the push service and the notification receiver directly, as their host would, and inspects
 * what they post through the shadowed NotificationManager. A push with a title and category is
 * posted as notification 1, and a second push replaces it under the same id. A new token is sent
 * for the signed-in session, and the stub server's session record is polled until it appears
 * there. Tapping either notification must send an explicit intent to the app's package, which ends
 * in SplashActivity being started.
 */
package ru.melsaro.mobilemercury.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.melsaro.mobilemercury.App;
import ru.melsaro.mobilemercury.HostTest;
import ru.melsaro.mobilemercury.data.auth.AuthRepository;
import ru.melsaro.mobilemercury.di.NetworkModule;
import ru.melsaro.mobilemercury.domains.auth.Auth;
import ru.melsaro.mobilemercury.services.push_notification.PushNotificationService;
import ru.melsaro.mobilemercury.services.push_notification_without_registration.BroadcastReceiverNotification;
import ru.melsaro.mobilemercury.ui.splash.SplashActivity;

/** A push handed to the service as its host would, a new token, and the taps on both notifications. */
public class PushTest extends HostTest {

    /**
     * Both fields are created once per test instance and are shared by the tests and
     * tapOpensTheApp.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void pushShowsItsNotification() {
        // setupService creates the service through its lifecycle, so onMessageReceived runs on an
        // initialised instance.
        PushNotificationService service = Robolectric.setupService(PushNotificationService.class);

        // The data map carries the category key the service reads next to the notification's title
        // and body.
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("Автогашение", "Погашено 3 ВСД"),
                Collections.singletonMap("mercury_push_message_category", "auto_acceptance")));

        // The first push is posted under id 1.
        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("Автогашение", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Погашено 3 ВСД", shown.extras.getString(Notification.EXTRA_TEXT));

        // A push with a null title and an empty data map still posts. It takes id 1 again, so the
        // check below reads the replaced notification.
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification(null, "Погашено 1 ВСД"),
                Collections.emptyMap()));
        assertEquals("Погашено 1 ВСД", shadowOf(notifications).getNotification(1).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void newTokenIsHandedToTheServer() {
        // Signs in through the Auth use case itself rather than the UI. The session token then
        // ends up in the shared preferences.
        new Auth(new AuthRepository(new NetworkModule().provideIsaApi(prefs()), prefs()))
                .execute(new Auth.Param("trial@example.ru", "trial123", "device", "1001")).blockingAwait();
        // The stored token has the form "Bearer <session>". For example, "Bearer abc" becomes
        // "abc", which is the key of the server's sessions map.
        String session = prefs().getString("token", "").substring("Bearer ".length());

        // A fresh service instance receives the token, as it would after the platform issues a new
        // one.
        Robolectric.setupService(PushNotificationService.class).onNewToken("device-token-1");

        // The token is sent asynchronously, so the test polls the session record instead of
        // checking it once.
        waitUntil(() -> "device-token-1".equals(server.state().sessions.get(session).firebaseToken));
    }

    @Test
    public void tapOnEitherNotificationReachesTheReceiverAndOpensTheApp() throws Exception {
        App.IS_RUN_MAIN_SCREEN = false; // the main screen is not running (an earlier test may have opened it)
        // The "trial_expired_with_vsd" category posts under id 1, the same as the first test.
        Robolectric.setupService(PushNotificationService.class).onMessageReceived(new RemoteMessage(
                new RemoteMessage.Notification("Пробный период", "Осталось 2 дня"),
                Collections.singletonMap("mercury_push_message_category", "trial_expired_with_vsd")));
        tapOpensTheApp(1);

        // The receiver runs with an empty intent and posts its own notification under id 2. The
        // test waits for that notification before tapping it.
        new BroadcastReceiverNotification().onReceive(app, new Intent());
        waitUntil(() -> shadowOf(notifications).getNotification(2) != null);
        tapOpensTheApp(2);
    }

    /**
     * Sends a notification's content intent and expects SplashActivity to start. It first checks
     * that the intent names this app's package explicitly.
     */
    private void tapOpensTheApp(int notificationId) throws PendingIntent.CanceledException {
        PendingIntent tap = shadowOf(notifications).getNotification(notificationId).contentIntent;
        // Android 8 and later deliver no implicit broadcast to a receiver declared in the manifest.
        assertEquals(app.getPackageName(), shadowOf(tap).getSavedIntent().getPackage());
        tap.send();
        waitUntil(() -> true);
        // getNextStartedActivity gives null when nothing was started, which the assertNotNull
        // below reports before the class name is read.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }
}
