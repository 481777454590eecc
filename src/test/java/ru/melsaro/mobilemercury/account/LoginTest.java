/*
 * Logs in through LoginHostActivity's login fragment against the stub server. The tests check four
 * things: a successful login binds the session to the organization picked in the dialog, the
 * dialog comes back after a rotation, and login goes on whether phone-state permission is denied
 * or granted. The last test covers empty-field errors and the server's message for a wrong
 * password. Each login types into the two fields, clicks the login button and waits for the
 * organization dialog with nextDialog.
 */
package ru.melsaro.mobilemercury.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity;
import ru.melsaro.mobilemercury.ui.main.MainActivity;

/** LoginFragment: login and password, the organization chosen in its dialog, then the state routing. */
public class LoginTest extends AccountTest {

    /**
     * phone() grants READ_PHONE_STATE and a device id before the screen starts, so the login click
     * goes straight to the request.
     */
    private Activity loginScreen() {
        phone();
        return start(LoginHostActivity.create(RuntimeEnvironment.getApplication(), LoginHostActivity.ChoosedLoginType.LOGIN));
    }

    @Test
    public void loginInTheChosenOrganizationOpensTheMainScreen() {
        Activity login = loginScreen();
        type(login.getWindow().getDecorView(), R.id.etUserNameLogin, "petrov@example.ru");
        type(login.getWindow().getDecorView(), R.id.etUserPasswordLogin, "petrov123");
        click(login.getWindow().getDecorView(), R.id.btnAuthLogin);

        AlertDialog organizations = nextDialog();
        assertTrue(texts(organizations).toString(), texts(organizations).contains("Выберите организацию"));
        assertTrue(texts(organizations).toString(), texts(organizations).contains("ООО «Петров и партнёры»"));
        // clickText walks up from the label to its clickable row, and choosing that organization
        // is what finishes the login.
        clickText(organizations.getWindow().getDecorView(), "ИП Петров");

        assertTrue(next() instanceof MainActivity);
        // The app stores the token with the same Bearer prefix that signedIn writes. Stripping it
        // gives the key into the stub's session map, whose session must belong to organization
        // 1002.
        String token = prefs().getString("token", "").substring("Bearer ".length());
        assertEquals("1002", server.state().sessions.get(token).organization.organizationId);
    }

    @Test
    public void afterARotationTheOrganizationIsAskedForAgain() {
        phone();
        ActivityController<LoginHostActivity> login = Robolectric.buildActivity(LoginHostActivity.class,
                LoginHostActivity.create(RuntimeEnvironment.getApplication(), LoginHostActivity.ChoosedLoginType.LOGIN)).setup();
        type(login.get().getWindow().getDecorView(), R.id.etUserNameLogin, "petrov@example.ru");
        type(login.get().getWindow().getDecorView(), R.id.etUserPasswordLogin, "petrov123");
        click(login.get().getWindow().getDecorView(), R.id.btnAuthLogin);
        nextDialog();

        // recreate rebuilds the activity as on a rotation. The open organization dialog must close
        // with the old instance, and a new click must ask again.
        login.recreate();
        // getLatestDialog still returns the dialog shown before the rotation, so this waits until
        // that one is no longer showing.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(login.get().getWindow().getDecorView(), R.id.btnAuthLogin);
        clickText(nextDialog().getWindow().getDecorView(), "ИП Петров");
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void aDeniedPermissionOrAPhoneWithoutAnIdStillLogsIn() {
        Activity login = start(LoginHostActivity.create(RuntimeEnvironment.getApplication(), LoginHostActivity.ChoosedLoginType.LOGIN));
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.etUserNameLogin, "petrov@example.ru");
        type(screen, R.id.etUserPasswordLogin, "petrov123");
        click(screen, R.id.btnAuthLogin);
        // phone() was not called, so the click asks for READ_PHONE_STATE. The recorded request is
        // answered with a denial, and login must still reach the organization dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(texts(nextDialog()).contains("ИП Петров"));

        // The second attempt has the permission, but this test never gave the telephony shadow a
        // device id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(screen, R.id.btnAuthLogin);
        assertTrue(texts(nextDialog()).contains("ИП Петров"));
    }

    @Test
    public void emptyFieldsAreFlaggedAndAWrongPasswordShowsTheServersMessage() {
        Activity login = loginScreen();
        // With both fields empty, each TextInputLayout must show its own error.
        click(login.getWindow().getDecorView(), R.id.btnAuthLogin);
        assertEquals("Введите логин", ((TextInputLayout) login.findViewById(R.id.ilUserNameLogin)).getError().toString());
        assertEquals("Введите пароль", ((TextInputLayout) login.findViewById(R.id.ilUserPasswordLogin)).getError().toString());

        type(login.getWindow().getDecorView(), R.id.etUserNameLogin, "trial@example.ru");
        type(login.getWindow().getDecorView(), R.id.etUserPasswordLogin, "wrong");
        click(login.getWindow().getDecorView(), R.id.btnAuthLogin);

        assertTrue(texts(nextDialog()).contains("Неверный логин или пароль"));
        // The server's rejection arrives as a dialog, and filling the login field must have
        // cleared its earlier error.
        assertNull(((TextInputLayout) login.findViewById(R.id.ilUserNameLogin)).getError());
    }
}
