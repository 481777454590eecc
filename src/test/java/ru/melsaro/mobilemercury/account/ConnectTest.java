/*
 * Drives ConnectActivity for a freshly signed-in user against the stub server. The organization's
 * INN has to load first, and the help button's dialog must show the server's help text. A form
 * without an API key must be refused with a field error, and a complete form must open
 * MainActivity. Afterwards the server keeps the organization on trial with full access, and the
 * app has stored the trial flag.
 */
package ru.melsaro.mobilemercury.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.connect.ConnectActivity;
import ru.melsaro.mobilemercury.ui.main.MainActivity;
import stubserver.State;

/** ConnectActivity for a new registration, opened as the tariff plan's trial choice opens it. */
public class ConnectTest extends AccountTest {

    @Test
    public void connectingVetisStartsTheTrialAndOpensTheMainScreen() {
        State.Session session = signedIn("new@example.ru");
        Activity connect = start(new Intent(RuntimeEnvironment.getApplication(), ConnectActivity.class));
        View screen = connect.getWindow().getDecorView();
        // The INN line only becomes visible once the app's request to the stub returns, so the
        // test pumps the looper until then.
        waitUntil(() -> ((TextView) connect.findViewById(R.id.tvInnConnect)).getVisibility() == View.VISIBLE);
        assertEquals("ИНН: 6901000003", ((TextView) connect.findViewById(R.id.tvInnConnect)).getText().toString());

        click(screen, R.id.bntHelpConnect);
        AlertDialog help = nextDialog();
        assertTrue(texts(help).toString(), texts(help).contains(server.state().helpText));
        press(help, DialogInterface.BUTTON_POSITIVE);

        type(screen, R.id.etLoginConnect, "nferma-api");
        type(screen, R.id.etPassConnect, "nferma-pass");
        // Only login and password are filled here, so the attempt stops at the API key field's
        // error.
        click(screen, R.id.bntConnect);
        assertEquals("Введите API ключ", ((TextInputLayout) connect.findViewById(R.id.ilApiKeyConnect)).getError().toString());

        type(screen, R.id.etApiKeyConnect, "key-1");
        type(screen, R.id.etIssuerIdConnect, "a0000000-0000-4000-8000-000000001003");
        type(screen, R.id.etUserConnect, "nferma_vet");
        click(screen, R.id.bntConnect);

        // next() waits for the activity the app requests after a successful connect and starts it.
        assertTrue(next() instanceof MainActivity);
        assertTrue(session.organization.isTrial);
        assertEquals("FullAccess", server.state().accountState(session.organization));
        assertTrue(prefs().getBoolean("is_trial", false));
    }
}
