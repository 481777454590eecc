/*
 * Tests SupportActivity against the stub server, opened either from the launch screen's support
 * link or by a direct intent. It covers the phone and hours the screen loads, the checks the send
 * form makes, the mail that lands in the server's outbox, and the permission flow behind the call
 * button. openedSupport waits until the phone text is filled, so every test acts only after the
 * screen's data is on screen. Views are fetched through the generic view helpers, which cast to
 * whatever type the call site asks for.
 */
package ru.melsaro.mobilemercury.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ru.melsaro.mobilemercury.HostTest;
import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.support.SupportActivity;
import stubserver.State;

/** SupportActivity: the support phone and hours, a question sent to support, a call to support. */
public class SupportTest extends HostTest {

    /**
     * Source of intents and the package manager, and, through its shadow, of started activities
     * and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void questionFromLoginScreenIsSentToSupport() {
        // Starts the app's launcher activity, as the home screen would.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The support link there starts the next activity, which openedSupport checks is
        // SupportActivity.
        next().findViewById(R.id.tvSupportLogin).performClick();
        Activity support = openedSupport();

        assertEquals("8 800 000-00-00", text(support, R.id.tvPhoneSupport));
        assertEquals("Пн–Пт, 9:00–18:00 (МСК)", text(support, R.id.tvModeSupport));

        EditText phone = support.findViewById(R.id.etClientPhoneSupport);
        // Focus first, then append, so the phone mask formats the digits as they are typed:
        // "9161234567" becomes "+7(916) 123-45-67".
        phone.requestFocus();
        phone.append("9161234567");
        assertEquals("+7(916) 123-45-67", phone.getText().toString());
        this.<EditText>view(support, R.id.etClientEmailSupport).setText("client@example.ru");
        this.<EditText>view(support, R.id.etClientQuestionSupport).setText("Не приходят документы");
        support.findViewById(R.id.btnSendSupport).performClick();

        AlertDialog dialog = dialog();
        assertEquals("Обращение отправлено", this.<TextView>view(dialog, android.R.id.message).getText().toString());
        // The newest mail in the outbox is the one this send produced.
        State.Mail mail = server.state().outbox.get(server.state().outbox.size() - 1);
        assertEquals("support@example.ru", mail.to);
        // Only the prefix is compared: phone, e-mail and question, then the device information,
        // whose content is left unchecked.
        assertTrue(mail.body, mail.body.startsWith("Телефон: +7(916) 123-45-67\nE-mail: client@example.ru\n"
                + "Не приходят документы *** Информация о устройстве пользователя: "));

        // OK on the confirmation closes the support screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(support::isFinishing);
    }

    @Test
    public void tappingThePhoneAsksForThePermissionThenCalls() {
        Activity support = openedSupport(start(new Intent(app, SupportActivity.class)));

        support.findViewById(R.id.llCallPhoneSupport).performClick();
        // Without the permission, the first tap requests CALL_PHONE instead of calling.
        ShadowActivity.PermissionsRequest request = shadowOf(support).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        // Robolectric records a permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());

        // Granted first, so a permission check inside the callback sees it.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The result is delivered by hand, since nothing answers the request in the test.
        support.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertCall(shadowOf(app).getNextStartedActivity());

        // With the permission held, a second tap calls straight away.
        support.findViewById(R.id.llCallPhoneSupport).performClick();
        assertCall(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void phoneEmailAndQuestionAreCheckedBeforeSending() {
        Activity support = openedSupport(start(new Intent(app, SupportActivity.class)));
        // Mail count before the attempts, to show that none of them sends anything.
        int mails = server.state().outbox.size();

        // Empty form: the phone field is checked first.
        support.findViewById(R.id.btnSendSupport).performClick();
        assertError(support, R.id.ilClientPhoneSupport, "Ошибка в заполнении телефона");

        this.<EditText>view(support, R.id.etClientPhoneSupport).setText("79161234567");
        this.<EditText>view(support, R.id.etClientEmailSupport).setText("client@example");
        support.findViewById(R.id.btnSendSupport).performClick();
        // The phone error clears once the phone is valid.
        assertFalse(this.<TextInputLayout>view(support, R.id.ilClientPhoneSupport).isErrorEnabled());
        assertError(support, R.id.ilClientEmailSupport, "Ошибка в заполнении E-mail");

        this.<EditText>view(support, R.id.etClientEmailSupport).setText("client@example.ru");
        support.findViewById(R.id.btnSendSupport).performClick();
        assertError(support, R.id.ilClientQuestionSupport, "Опишите вопрос");
        // After the three refused sends the outbox is unchanged.
        assertEquals(mails, server.state().outbox.size());
    }

    private Activity openedSupport() {
        return openedSupport(next());
    }

    private Activity openedSupport(Activity support) {
        assertTrue(support instanceof SupportActivity);
        // The phone number fills in after the screen opens, so tests wait for it to be non-empty.
        waitUntil(() -> text(support, R.id.tvPhoneSupport).length() > 0);
        return support;
    }

    private static AlertDialog dialog() {
        // Waits until the latest dialog exists and is on screen.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void assertError(Activity support, int layout, String error) {
        TextInputLayout input = view(support, layout);
        assertTrue(input.isErrorEnabled());
        assertEquals(error, input.getError().toString());
        // The field with the error also takes the focus.
        assertTrue(input.getEditText().hasFocus());
    }

    /**
     * A call intent to the support number, with the same text as shown on screen.
     */
    private static void assertCall(Intent intent) {
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel:8 800 000-00-00", intent.getData().toString());
    }

    private String text(Activity activity, int id) {
        return this.<TextView>view(activity, id).getText().toString();
    }

    /**
     * The cast is unchecked here; a wrong type fails with ClassCastException where the caller
     * assigns the result.
     */
    @SuppressWarnings("unchecked")
    private <T> T view(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private <T> T view(android.app.Dialog dialog, int id) {
        return (T) dialog.findViewById(id);
    }
}
