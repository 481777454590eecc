/*
 * Drives the password-restore screen, reached from the login host, and checks the app and the stub
 * server together. A known address gets a confirmation dialog, a return to the login fragment and
 * a mail whose body ends with the user's password as the server now stores it. A malformed address
 * is flagged on its field. An unknown address shows the server's message, and nothing is mailed.
 */
package ru.melsaro.mobilemercury.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity;
import stubserver.State;

/** RestoreFragment, opened from the login screen: a new password is mailed to a known e-mail. */
public class RestoreTest extends AccountTest {

    private Activity restoreScreen() {
        // The host starts in LOGIN mode, and the restore fragment is reached only by tapping the
        // restore link on that screen.
        Activity host = start(LoginHostActivity.create(RuntimeEnvironment.getApplication(), LoginHostActivity.ChoosedLoginType.LOGIN));
        click(host.getWindow().getDecorView(), R.id.tvRestorePasswordLogin);
        return host;
    }

    @Test
    public void aKnownEmailGetsANewPassword() {
        Activity host = restoreScreen();
        View screen = host.getWindow().getDecorView();
        type(screen, R.id.etEmailRestore, "trial@example.ru");
        click(screen, R.id.btnRestore);

        AlertDialog done = nextDialog();
        assertTrue(texts(done).toString(), texts(done).contains("Инструкции по восстановлению пароля отправлены на trial@example.ru"));
        press(done, DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.loginFragment, Navigation.findNavController(host, R.id.navHostLogin).getCurrentDestination().getId());

        // The password is read from the server's user record after the restore, so the check ties
        // the mailed text to whatever password the server holds now.
        State.Mail mail = server.state().outbox.get(0);
        assertEquals("trial@example.ru", mail.to);
        String password = server.state().userByEmail(server.state().organization("1001"), "trial@example.ru").password;
        assertTrue(mail.body.endsWith(password));
    }

    @Test
    public void aMalformedEmailIsFlaggedAndAnUnknownOneGetsTheServersMessage() {
        View screen = restoreScreen().getWindow().getDecorView();
        type(screen, R.id.etEmailRestore, "trial@");
        click(screen, R.id.btnRestore);
        assertEquals("Некорректный e-mail", ((TextInputLayout) screen.findViewById(R.id.ilEmailRestore)).getError().toString());

        // The same field is typed over, and this second attempt is a well-formed address the
        // server does not know.
        type(screen, R.id.etEmailRestore, "nobody@example.ru");
        click(screen, R.id.btnRestore);
        assertTrue(texts(nextDialog()).contains("Пользователь с таким e-mail не найден"));
        // The empty outbox shows that the refused address was sent no mail.
        assertTrue(server.state().outbox.isEmpty());
    }
}
