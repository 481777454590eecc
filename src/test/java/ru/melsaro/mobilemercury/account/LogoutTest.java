/*
 * Signs in on the server, opens MainActivity and logs out through the toolbar menu. The payment
 * reminder dialog is dismissed first. Confirming exit must request LoginHostActivity on a cleared
 * task, blank the stored token and close the server-side session.
 */
package ru.melsaro.mobilemercury.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity;
import ru.melsaro.mobilemercury.ui.main.MainActivity;
import stubserver.State;

/** The menu's toolbar: exit asks first, then the login screen, with the token dropped. */
public class LogoutTest extends AccountTest {

    @Test
    public void exitFromTheMenuLeadsToLoginWithTheTokenDropped() {
        State.Session session = signedIn("trial@example.ru");
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        press(nextDialog(), DialogInterface.BUTTON_NEGATIVE); // the main screen's payment reminder

        Toolbar toolbar = main.findViewById(R.id.tbMenu);
        // performIdentifierAction fires the exit item as a tap would, without opening the menu.
        toolbar.getMenu().performIdentifierAction(R.id.item_exit_menu, 0);
        AlertDialog question = nextDialog();
        assertTrue(texts(question).toString(), texts(question).contains("Выйти из аккаунта?"));
        press(question, DialogInterface.BUTTON_POSITIVE);

        Intent login = nextIntent();
        assertEquals(LoginHostActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the login screen replace the whole task, so back cannot
        // return to the signed-in screens.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The token is overwritten with an empty string rather than removed; with a removed key
        // this lookup would return null.
        assertEquals("", prefs().getString("token", null));
        assertFalse(server.state().sessions.containsKey(session.token));
    }
}
