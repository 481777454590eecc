package ru.melsaro.mobilemercury.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity;
import ru.melsaro.mobilemercury.ui.main.MainActivity;

/** LoginFragment: login and password, the organization chosen in its dialog, then the state routing. */
public class LoginTest extends AccountTest {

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
        clickText(organizations.getWindow().getDecorView(), "ИП Петров");

        assertTrue(next() instanceof MainActivity);
        String token = prefs().getString("token", "").substring("Bearer ".length());
        assertEquals("1002", server.state().sessions.get(token).organization.organizationId);
    }

    @Test
    public void emptyFieldsAreFlaggedAndAWrongPasswordShowsTheServersMessage() {
        Activity login = loginScreen();
        click(login.getWindow().getDecorView(), R.id.btnAuthLogin);
        assertEquals("Введите логин", ((TextInputLayout) login.findViewById(R.id.ilUserNameLogin)).getError().toString());
        assertEquals("Введите пароль", ((TextInputLayout) login.findViewById(R.id.ilUserPasswordLogin)).getError().toString());

        type(login.getWindow().getDecorView(), R.id.etUserNameLogin, "trial@example.ru");
        type(login.getWindow().getDecorView(), R.id.etUserPasswordLogin, "wrong");
        click(login.getWindow().getDecorView(), R.id.btnAuthLogin);

        assertTrue(texts(nextDialog()).contains("Неверный логин или пароль"));
        assertNull(((TextInputLayout) login.findViewById(R.id.ilUserNameLogin)).getError());
    }
}
