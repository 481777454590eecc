/*
 * Registers a new organization through RegFragment, opened from the login screen's registration
 * button. registrationForm fills every field validly but leaves the agreement unticked. The first
 * test checks the confirmation dialog, the stub's new organization and sent mail, the TRIAL
 * tariff-plan intent and the server's account state. The others check registration without a
 * device id, and the errors for a short INN, an incomplete phone number and a missing agreement.
 */
package ru.melsaro.mobilemercury.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity;
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanActivity;
import stubserver.State;

/** RegFragment, opened from the login screen: a new organization, then on by its account state. */
public class RegistrationTest extends AccountTest {

    /**
     * The INN has 10 digits and phone() supplies a device id. Each test decides whether to tick
     * the agreement.
     */
    private View registrationForm() {
        phone();
        Activity host = start(LoginHostActivity.create(RuntimeEnvironment.getApplication(), LoginHostActivity.ChoosedLoginType.LOGIN));
        click(host.getWindow().getDecorView(), R.id.btnRegLogin);
        View form = host.getWindow().getDecorView();
        type(form, R.id.etInnReg, "7707083893");
        type(form, R.id.etFullNameReg, "Кузнецова Мария");
        EditText phone = form.findViewById(R.id.etPhoneReg);
        // Digits are appended one at a time, as typing does. The field formats the ten digits into
        // the +7(916) 123-45-67 checked in the first test.
        for (char digit : "9161234567".toCharArray()) phone.getText().append(digit);
        type(form, R.id.etEmailReg, "maria@example.ru");
        return form;
    }

    @Test
    public void aNewOrganizationIsRegisteredAndGoesOnToTheTariffPlan() {
        View form = registrationForm();
        assertEquals("+7(916) 123-45-67", ((EditText) form.findViewById(R.id.etPhoneReg)).getText().toString());
        click(form, R.id.cbAgreeReg);
        click(form, R.id.btnNextReg);

        AlertDialog success = nextDialog();
        assertTrue(texts(success).toString(), texts(success).contains("Заявка принята. Инструкции отправлены на maria@example.ru"));
        // The stub appends new organizations, so the last one in its list is the one just
        // registered.
        State.Organization organization = server.state().organizations.get(server.state().organizations.size() - 1);
        assertEquals("7707083893", organization.inn);
        // The phone number reaches the first outbox message in the form's formatted shape.
        assertTrue(server.state().outbox.get(0).body.contains("+7(916) 123-45-67"));

        press(success, DialogInterface.BUTTON_POSITIVE);
        Intent tariffPlan = nextIntent();
        assertEquals(TariffPlanActivity.class.getName(), tariffPlan.getComponent().getClassName());
        // The success dialog's button sends the user to the tariff plan on its TRIAL choice, while
        // the server still reports the account as PartialRegistration.
        assertEquals(TariffPlanActivity.ChoosedType.TRIAL, tariffPlan.getSerializableExtra(TariffPlanActivity.CHOOSED_FRAGMENT));
        assertEquals("PartialRegistration", server.state().accountState(organization));
    }

    @Test
    public void aPhoneWithoutAnIdRegistersToo() {
        View form = registrationForm();
        // The device id is cleared only after the form is filled, just before submitting.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setImei(null);
        click(form, R.id.cbAgreeReg);
        click(form, R.id.btnNextReg);
        assertTrue(texts(nextDialog()).contains("Заявка принята. Инструкции отправлены на maria@example.ru"));
    }

    @Test
    public void aBadFieldOrAMissingAgreementIsFlagged() {
        View form = registrationForm();
        // Nine digits break the 10-or-12-digit INN rule.
        type(form, R.id.etInnReg, "770708389");
        click(form, R.id.btnNextReg);
        assertEquals("ИНН должен содержать 10 или 12 цифр", ((TextInputLayout) form.findViewById(R.id.tilInnReg)).getError().toString());

        type(form, R.id.etInnReg, "7707083893");
        EditText phone = form.findViewById(R.id.etPhoneReg);
        // Removing the last character leaves nine digits after the prefix, which the phone check
        // rejects.
        phone.getText().delete(phone.length() - 1, phone.length());
        click(form, R.id.btnNextReg);
        assertEquals("Некорректный номер телефона", ((TextInputLayout) form.findViewById(R.id.tilPhoneReg)).getError().toString());

        // Putting a digit back makes every field valid, so only the unticked agreement remains. It
        // is reported in a dialog, and the empty outbox shows nothing was sent.
        phone.getText().append('7');
        click(form, R.id.btnNextReg);
        AlertDialog agreement = nextDialog();
        assertTrue(texts(agreement).contains("Для продолжения регистрации, необходимо согласиться с политикой конфиденциальности"));
        assertTrue(server.state().outbox.isEmpty());
    }
}
