/*
 * Exercises TariffPlanActivity in the modes chosen by ChoosedType (TRIAL, TARIFF_GROUPS,
 * TARIFF_USER) against the stub server. The tests cover the trial offer, browsing groups to a
 * tariff's info, promo keys, card and invoice payment, and pricing extra users. Each test first
 * signs in through Auth with an organization id, which decides the account the screen loads, and
 * some first edit the server's state. The helpers wrap Robolectric: click asserts that a view can
 * take a tap and idles the main looper, clickText searches the visible view tree for a text and
 * taps its nearest clickable ancestor, and runCheckout plays the checkout screen the app asks for
 * and hands back its result.
 */
package ru.melsaro.mobilemercury.tariff_plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ru.melsaro.mobilemercury.HostTest;
import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.data.auth.AuthRepository;
import ru.melsaro.mobilemercury.di.NetworkModule;
import ru.melsaro.mobilemercury.domains.auth.Auth;
import ru.melsaro.mobilemercury.ui.connect.ConnectActivity;
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanActivity;
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanActivity.ChoosedType;
import ru.yandex.money.android.sdk.CheckoutActivity;
import stubserver.State;

/** The tariff plan screens against the stub server: billing is not rebuilt, so every payment ends unpaid. */
public class TariffPlanTest extends HostTest {

    // ------------------------------------------------------------------ the screens, one path each

    @Test
    public void newRegistrationIsOfferedTheTrialLeadingToVetisConnection() {
        // Organization 1003 is the new registration.
        login("new@example.ru", "new123", "1003");
        Activity activity = open(ChoosedType.TRIAL);

        // The offer shows the server's trialDays followed by " дней".
        waitUntil(() -> texts(root(activity)).contains(server.state().trialDays + " дней"));
        click(activity.findViewById(R.id.btnTrialVariantTariff));

        // The trial button starts ConnectActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tariffGroupsLeadToTariffsAndTariffInfo() {
        login("new@example.ru", "new123", "1003");
        Activity activity = open(ChoosedType.TRIAL);
        waitUntil(() -> shown(activity, R.id.btnTrialVariantTariff));
        // The tariff button leads to the list of tariff groups.
        click(activity.findViewById(R.id.btnTariffVariantTariff));

        clickText(activity, "Пакеты ВСД");
        waitUntil(() -> texts(root(activity)).contains("100 ВСД\nБез ограничения срока"));
        assertTrue(texts(root(activity)).contains("1500₽"));
        clickText(activity, "Пакет «100 ВСД»");

        waitUntil(() -> shown(activity, R.id.tariffInfoContainer));
        assertEquals("Пакет «100 ВСД»", text(activity, R.id.tariffGroupTitle));
        assertEquals("1500₽", text(activity, R.id.tvTariffsInfoPrice));
    }

    @Test
    public void anyPromoKeyIsRefusedWithTheServersError() {
        login("new@example.ru", "new123", "1003");
        Activity activity = openTariffInfo("Подписка", "Подписка на 3 месяца");

        ((EditText) activity.findViewById(R.id.promocodeHint)).setText("SALE50");
        // The server refuses the key, and its error is shown in a dialog.
        click(activity.findViewById(R.id.btnAcceptedTariffInfo));

        assertEquals("Промокод «SALE50» не найден", message(waitForAlertDialog()));
        // The price stays at 3000₽, and no sale row appears.
        assertEquals("3000₽", text(activity, R.id.tvTariffsInfoPrice));
        assertFalse(shown(activity, R.id.rlSaleTariffsInfo));
    }

    @Test
    public void cardPaymentAskedFor3dSecureThatNoBankConfirmsIsNotMade() {
        login("new@example.ru", "new123", "1003");
        Activity activity = openTariffInfo("Пакеты ВСД", "Пакет «100 ВСД»");

        // The card option starts the checkout screen for a result.
        click(activity.findViewById(R.id.llTariffInfoPayCard));
        runCheckout(activity); // the card's token goes to makePayment, which asks for 3-D Secure
        runCheckout(activity); // the 3-D Secure check

        // The flow ends with the failed-payment message.
        assertEquals(activity.getString(R.string.failed_payment_option), message(waitForAlertDialog()));
        // The card's token still reached the server and was stored on the newest bill.
        assertNotNull(last(server.state().organization("1003")).paymentToken);
    }

    @Test
    public void invoiceDataIsSavedAndTheBillSentByMail() {
        login("new@example.ru", "new123", "1003");
        Activity activity = openTariffInfo("Подписка", "Подписка на 12 месяцев");

        click(activity.findViewById(R.id.llTariffInfoPayBill));
        // The bill form is prefilled from the server: organization name, and the login e-mail as
        // the address.
        waitUntil(() -> "ООО «Новая ферма»".equals(text(activity, R.id.etNameOrgBill)));
        assertEquals("new@example.ru", text(activity, R.id.etEmailBill));
        ((EditText) activity.findViewById(R.id.etKppBill)).setText("690101001");
        ((EditText) activity.findViewById(R.id.etEmailBill)).setText("buh@example.ru");
        // Sends the form with the edited KPP and e-mail.
        click(activity.findViewById(R.id.btnNextBill));

        String dialog = message(waitForAlertDialog());
        State.Organization organization = server.state().organization("1003");
        State.Bill bill = last(organization);
        // The dialog quotes the invoice number of the bill just created.
        assertEquals("Счёт №" + bill.invoiceNumber + " отправлен на e-mail buh@example.ru", dialog);
        // The KPP is saved on the organization's invoice data as well as used in the bill.
        assertEquals("690101001", organization.invoice.kpp);
        assertTrue(bill.sendEmail);
        assertEquals("SUB_12M", bill.tariffCode);
        State.Mail mail = server.state().outbox.get(server.state().outbox.size() - 1);
        assertEquals("buh@example.ru", mail.to);
        // The mail holds the KPP and the amount 10000.00 for the 12-month subscription.
        assertTrue(mail.body.contains("КПП 690101001") && mail.body.contains("10000.00"));
        assertEquals("RegistrationInProcess", server.state().accountState(organization));
    }

    @Test
    public void extraUsersArePricedByMonthsLeftAndShownOnTariffInfo() {
        paid("1001");
        login("trial@example.ru", "trial123", "1001");
        Activity activity = open(ChoosedType.TARIFF_USER);
        // Waits for the data card, which shows 3 paid users.
        waitUntil(() -> shown(activity, R.id.cvData) && "3".equals(text(activity, R.id.tvPaidUsers)));

        click(activity.findViewById(R.id.tvAddedUsers));
        enterNumberOfUsers("2");
        State state = server.state();
        // Users × price per user × months left; if the price were 500 and 4 months were left, 2
        // users would cost 4000.
        int total = 2 * (int) state.additionalUserPrice * state.monthsLeft(state.organization("1001"));
        assertEquals(String.valueOf(total), text(activity, R.id.tvTotalAmount));
        click(activity.findViewById(R.id.btnPayUser));

        // Paying moves on to the tariff info, titled with the number of users.
        waitUntil(() -> activity.findViewById(R.id.tvTariffsInfoPrice) != null);
        assertEquals("Кол-во пользователей: 2", text(activity, R.id.tariffGroupTitle));
        assertEquals(total + "₽", text(activity, R.id.tvTariffsInfoPrice));
    }

    @Test
    public void afterARotationTheNumberOfUsersIsAskedForAgain() {
        login("trial@example.ru", "trial123", "1001");
        // Kept as a controller so the screen can be recreated as a rotation does.
        ActivityController<TariffPlanActivity> screen = Robolectric.buildActivity(TariffPlanActivity.class,
                TariffPlanActivity.create(RuntimeEnvironment.getApplication(), ChoosedType.TARIFF_USER)).setup();
        waitUntil(() -> shown(screen.get(), R.id.cvData));
        click(screen.get().findViewById(R.id.tvAddedUsers));
        // The number dialog is open before the rotation.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // The new screen does not bring the dialog back, so the test waits for it to be gone and
        // opens it again.
        screen.recreate();
        Activity activity = screen.get();
        waitUntil(() -> shown(activity, R.id.cvData) && !ShadowDialog.getLatestDialog().isShowing());
        click(activity.findViewById(R.id.tvAddedUsers));
        enterNumberOfUsers("3");
        // The chosen number is shown in the field that opens the dialog.
        assertEquals("3", text(activity, R.id.tvAddedUsers));
    }

    // ------------------------------------------------------------------ the offers' rules and unpaid payments

    @Test
    public void trialIsNotOfferedWithoutServerDaysOrWhenATrialIsActive() {
        login("trial@example.ru", "trial123", "1001");
        Activity running = open(ChoosedType.TRIAL);
        // Organization 1001 gets "0 дней" and no trial button.
        waitUntil(() -> texts(root(running)).contains("0 дней"));
        assertFalse(shown(running, R.id.btnTrialVariantTariff));

        login("new@example.ru", "new123", "1003");
        // The is_trial flag hides the trial button even when the server offers days.
        prefs().edit().putBoolean("is_trial", true).commit();
        Activity trial = open(ChoosedType.TRIAL);
        waitUntil(() -> texts(root(trial)).contains(server.state().trialDays + " дней"));
        assertFalse(shown(trial, R.id.btnTrialVariantTariff));
    }

    @Test
    public void extraUsersWithNoMonthsLeftCostNothingAndNeedANumber() {
        login("trial@example.ru", "trial123", "1001");
        Activity activity = open(ChoosedType.TARIFF_USER);
        waitUntil(() -> shown(activity, R.id.cvData));

        click(activity.findViewById(R.id.btnPayUser));
        // Paying before a number is entered only shows a toast.
        assertEquals("Введите количество пользователей", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.tvAddedUsers));
        enterNumberOfUsers("3");
        // No months left makes the total 0, and paying keeps the screen, so no tariff info
        // appears.
        assertEquals("0", text(activity, R.id.tvTotalAmount));
        click(activity.findViewById(R.id.btnPayUser));
        assertTrue(shown(activity, R.id.btnPayUser));
        assertEquals(null, activity.findViewById(R.id.tariffInfoContainer));
    }

    @Test
    public void aGroupNamedWithoutParenthesesIsListedWhole() {
        State.TariffGroup group = new State.TariffGroup();
        group.code = "CORPORATE";
        group.name = "Корпоративный";
        // Added to the server's groups before sign-in so the list includes it.
        server.state().tariffGroups.add(group);
        login("new@example.ru", "new123", "1003");
        Activity activity = open(ChoosedType.TARIFF_GROUPS);

        waitUntil(() -> texts(root(activity)).contains("Корпоративный"));
        // A seeded group's text breaks the line before its bracketed part, while the added group
        // appears as its plain name.
        assertTrue(texts(root(activity)).contains("Подписка\n(без ограничения ВСД)"));
    }

    /** Back on the screen a tariff plan opens with leaves it, as on the tariff groups. */
    @Test
    public void backOnTheFirstScreenLeavesIt() {
        login("new@example.ru", "new123", "1003");
        Activity trial = open(ChoosedType.TRIAL);
        waitUntil(() -> shown(trial, R.id.btnTariffVariantTariff));
        // Back on the trial screen finishes it.
        trial.onBackPressed();
        assertTrue(trial.isFinishing());

        Activity users = open(ChoosedType.TARIFF_USER);
        // Back on the extra-users screen finishes it too.
        users.onBackPressed();
        assertTrue(users.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private void login(String email, String password, String organizationId) {
        // Only the token request; no account info is loaded.
        new Auth(new AuthRepository(new NetworkModule().provideIsaApi(prefs()), prefs()))
                .execute(new Auth.Param(email, password, "device", organizationId))
                .blockingAwait();
    }

    private static Activity open(ChoosedType type) {
        // Each screen starts from TariffPlanActivity.create with the chosen mode.
        return start(TariffPlanActivity.create(RuntimeEnvironment.getApplication(), type));
    }

    /** Tariff groups → a group → a tariff, through the screens. */
    private static Activity openTariffInfo(String group, String tariff) {
        Activity activity = open(ChoosedType.TARIFF_GROUPS);
        clickText(activity, group);
        clickText(activity, tariff);
        // The tariff info container marks arrival on the tariff's info.
        waitUntil(() -> shown(activity, R.id.tariffInfoContainer));
        return activity;
    }

    /** Runs the checkout screen the app asked for as the system would, then hands its result back. */
    private static void runCheckout(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // A one-element array lets the lambda hand the found request out of the wait.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // Waits for the app's startActivityForResult call.
        waitUntil(() -> (asked[0] = shadow.getNextStartedActivityForResult()) != null);
        // Runs the checkout screen with the app's own intent through the full setup.
        Activity checkout = Robolectric.buildActivity(CheckoutActivity.class, asked[0].intent).setup().get();
        // Checkout must finish during setup, since no billing answers it.
        assertTrue(checkout.isFinishing());
        // Its result code and intent go back to the app as the result of that request.
        shadow.receiveResult(asked[0].intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        // Lets the app handle the result before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    private static void enterNumberOfUsers(String number) {
        // Waits for the number dialog, then types into it and accepts.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etInputNumber)).setText(number);
        click(dialog.findViewById(R.id.btnAccept));
    }

    private static AlertDialog waitForAlertDialog() {
        // Waits until the latest platform AlertDialog exists and is shown.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        // The message is read through the shadow, since the platform AlertDialog has no getter for
        // it.
        return shadowOf(dialog).getMessage().toString();
    }

    private static State.Bill last(State.Organization organization) {
        // The newest bill; with no bills the get throws.
        return organization.bills.get(organization.bills.size() - 1);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // isShown also needs every ancestor to be visible, not only the view.
        return view != null && view.isShown();
    }

    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Null when the view is absent, so waits can poll before the screen is built.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** Taps the view as the user would: only an enabled, clickable view takes a tap. */
    private static void click(View view) {
        // A disabled or non-clickable view fails the test instead of being tapped silently.
        assertTrue(view.isEnabled() && view.isClickable());
        assertTrue(view.performClick());
        // Runs the work the tap posted before the test checks the result.
        ShadowLooper.idleMainLooper();
    }

    /** Waits until a shown text view holds the text, then clicks it or the clickable view around it. */
    private static void clickText(Activity activity, String text) {
        View[] found = new View[1];
        // Polls the whole window until the text appears.
        waitUntil(() -> (found[0] = find(root(activity), text)) != null);
        View view = found[0];
        while (!view.isClickable()) view = (View) view.getParent();
        // Taps the text view or the first clickable ancestor above it.
        click(view);
    }

    /**
     * Depth-first, parents before children. Only VISIBLE views are entered, so GONE and INVISIBLE
     * subtrees are skipped. The first view whose text contains the search wins, so "Подписка" also
     * matches "Подписка\n(без ограничения ВСД)".
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = find(group.getChildAt(i), text);
                if (child != null) return child;
            }
        }
        return null;
    }
}
