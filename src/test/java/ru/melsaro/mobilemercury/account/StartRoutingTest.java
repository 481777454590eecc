/*
 * Checks how the splash screen routes at start-up against the stub server. It first shows the
 * service message, with the current announcement and without the future one. Once that is
 * dismissed, the account state picks the next screen. A signed-in trial user reaches the main
 * screen with the trial flag and subscription state saved in preferences. A new user gets the
 * trial tariff plan, or the connect screen once its organisation's state is set to Paid or Trial.
 * An unknown token, or a registration still in process, ends at login with the stored token
 * emptied.
 */
package ru.melsaro.mobilemercury.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import ru.melsaro.mobilemercury.ui.connect.ConnectActivity;
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity;
import ru.melsaro.mobilemercury.ui.main.MainActivity;
import ru.melsaro.mobilemercury.ui.splash.SplashActivity;
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanActivity;
import stubserver.State;

/** SplashActivity: the server's service message, then the account state decides the next screen. */
public class StartRoutingTest extends AccountTest {

    @Test
    public void serviceMessageThenAccountInfoAndMainScreen() {
        signedIn("trial@example.ru");
        Robolectric.buildActivity(SplashActivity.class).setup();

        AlertDialog message = nextDialog();
        assertTrue(texts(message).toString(), texts(message).contains("Информация"));
        assertTrue(texts(message).toString().contains("Плановые работы ВетИС"));
        // Both announcements come from the server, but only the current one may appear in this
        // dialog.
        assertFalse(texts(message).toString().contains("Будущее объявление"));
        press(message, DialogInterface.BUTTON_POSITIVE);

        Activity main = next();
        assertTrue(main instanceof MainActivity);
        // The account info fetched during start-up is stored: the trial flag and the subscription
        // state string.
        assertTrue(prefs().getBoolean("is_trial", false));
        assertEquals("FullAccess", prefs().getString("subscription_state", ""));
    }

    @Test
    public void accountStateChoosesTheScreen() {
        Intent tariffPlan = startWith("new@example.ru");
        assertEquals(TariffPlanActivity.class.getName(), tariffPlan.getComponent().getClassName());
        assertEquals(TariffPlanActivity.ChoosedType.TRIAL, tariffPlan.getSerializableExtra(TariffPlanActivity.CHOOSED_FRAGMENT));

        // Paid and waiting for its VetIS connection: no payment succeeds against the stub, so the test sets it.
        State.Organization paid = server.state().organization("1003");
        // The organisation's state is written while holding the state object's monitor, so it is
        // not changed in the middle of another block synchronised on that object.
        synchronized (server.state()) {
            paid.accountState = "Paid";
        }
        // startWith signs in again on every call, so each run of the splash screen reads the state
        // just set.
        assertEquals(ConnectActivity.class.getName(), startWith("new@example.ru").getComponent().getClassName());
        synchronized (server.state()) {
            paid.accountState = "Trial";
        }
        assertEquals(ConnectActivity.class.getName(), startWith("new@example.ru").getComponent().getClassName());

        // The server does not know this token, so the splash must fall back to login.
        prefs().edit().putString("token", "Bearer unknown").apply();
        assertEquals(LoginHostActivity.class.getName(), continueStart().getComponent().getClassName());
        // The token key must remain as an empty string. With the key removed, the default null
        // would be returned and the assertion would fail.
        assertEquals("", prefs().getString("token", null));
    }

    @Test
    public void registrationInProcessShowsItsMessageThenLogsOut() {
        State.Session session = signedIn("invoice@example.ru");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // As in the other tests, the service message comes first, and the registration message
        // follows only after it is answered.
        press(nextDialog(), DialogInterface.BUTTON_POSITIVE);

        AlertDialog inProcess = nextDialog();
        assertTrue(texts(inProcess).toString(), texts(inProcess).toString().contains("Заявка на регистрацию в процессе обработки"));
        press(inProcess, DialogInterface.BUTTON_POSITIVE);

        assertEquals(LoginHostActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("", prefs().getString("token", null));
        // Logging out ends the session on the server as well, not only the local token.
        assertFalse(server.state().sessions.containsKey(session.token));
    }

    /**
     * Signs in the given user, runs start-up and returns the intent the splash launched.
     */
    private Intent startWith(String email) {
        signedIn(email);
        return continueStart();
    }

    /** Starts the app and answers the service message. */
    private Intent continueStart() {
        // A new splash activity is built on each call, so the routing is decided again from the
        // current server state.
        Robolectric.buildActivity(SplashActivity.class).setup();
        press(nextDialog(), DialogInterface.BUTTON_POSITIVE);
        return nextIntent();
    }
}
