/*
 * Robolectric tests that drive the users screen against the stub server, whose state they both
 * seed and read back. Each test seeds the organization through paid (or leaves it unpaid), signs
 * in through the app's own auth and account-info chain, then starts the screen and waits until the
 * list has loaded. Cards are read as a flat list of strings after forcing a layout, and dialogs
 * are found by their title. Server state is checked through the organization object: its users,
 * its pendingUsers (null once changes are saved) and the outbox of sent mail.
 */
package ru.melsaro.mobilemercury.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import ru.melsaro.mobilemercury.HostTest;
import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.auth.AuthRepository;
import ru.melsaro.mobilemercury.data.network.NetworkApi;
import ru.melsaro.mobilemercury.di.NetworkModule;
import ru.melsaro.mobilemercury.domains.auth.Auth;
import ru.melsaro.mobilemercury.ui.commons.InstantAutoComplete;
import ru.melsaro.mobilemercury.ui.main.MainActivity;
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanActivity;
import ru.melsaro.mobilemercury.ui.users.UsersActivity;
import stubserver.State;

/** UsersActivity: the account's users listed, added, edited, deleted and committed; its gates. */
public class UsersTest extends HostTest {

    /**
     * Used to start the screen's intents and, through shadowOf, to read which activity the screen
     * started next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Windows are shown (real graphics), so the logins drop down as the field takes the focus. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void usersAreAddedEditedDeletedAndCommitted() {
        // The returned organization is the server's live state, so later asserts on its users see
        // what the screen sent.
        State.Organization romashka = paid("1001");
        Activity users = openUsers("trial@example.ru", "trial123");
        // Each card gives two strings, e-mail then login, so these four entries are two cards.
        assertEquals(Arrays.asList("trial@example.ru", "romashka_vet", "clerk@example.ru", "romashka_vet2"), cards(users));
        assertEquals("Оплачено пользователей 3", text(users, R.id.tvNumberPaidUsers));
        // Card 0 belongs to the signed-in user, whose own actions stay hidden even for the admin.
        assertEquals(View.GONE, actions(users, 0).getVisibility());
        assertEquals(View.VISIBLE, users.findViewById(R.id.llPanelCreateUser).getVisibility());

        users.findViewById(R.id.fabAddUser).performClick();
        AlertDialog add = dialog("Добавление");
        this.<EditText>view(add, R.id.etEmail).setText("vet@example.ru");
        InstantAutoComplete login = view(add, R.id.etLogin);
        login.requestFocus();
        assertTrue(login.isPopupShowing());
        // Item 1 of the drop-down is picked; the asserted text shows it fills the login field with
        // romashka_vet2.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        assertEquals("romashka_vet2", login.getText().toString());
        add.findViewById(R.id.btnAccept).performClick();
        // The add goes through the server asynchronously, so the test polls; six strings means
        // three cards.
        waitUntil(() -> cards(users).size() == 6);
        // Strings 4 and 5 are the third card, the one just added.
        assertEquals(Arrays.asList("vet@example.ru", "romashka_vet2"), cards(users).subList(4, 6));
        // The save button shows once there are changes not yet committed.
        assertEquals(View.VISIBLE, users.findViewById(R.id.btnSaveUser).getVisibility());

        // Position 2 is the card added above, so the edit dialog opens prefilled with its e-mail.
        actions(users, 2).findViewById(R.id.ivEditUser).performClick();
        AlertDialog edit = dialog("Редактирование");
        assertEquals("vet@example.ru", this.<EditText>view(edit, R.id.etEmail).getText().toString());
        this.<EditText>view(edit, R.id.etEmail).setText("doctor@example.ru");
        edit.findViewById(R.id.btnAccept).performClick();
        waitUntil(() -> cards(users).contains("doctor@example.ru"));

        // Position 1 is the clerk's card; after confirming, four strings (two cards) remain.
        actions(users, 1).findViewById(R.id.ivDelUser).performClick();
        dialog("Оповещение").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> cards(users).size() == 4);
        assertEquals(Arrays.asList("trial@example.ru", "romashka_vet", "doctor@example.ru", "romashka_vet2"), cards(users));
        assertEquals(2, romashka.users.size());

        // With uncommitted changes, going back asks first; the positive button leaves and opens
        // the main screen.
        users.onBackPressed();
        AlertDialog leave = dialog("Оповещение");
        assertEquals("У вас имеются не сохраненные изменения", message(leave));
        leave.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(users::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Reopening shows the same cards and the save button again, so the edits outlived the
        // activity.
        Activity again = open();
        assertEquals(Arrays.asList("trial@example.ru", "romashka_vet", "doctor@example.ru", "romashka_vet2"), cards(again));
        assertEquals(View.VISIBLE, again.findViewById(R.id.btnSaveUser).getVisibility());
        again.findViewById(R.id.btnSaveUser).performClick();
        waitUntil(() -> again.findViewById(R.id.btnSaveUser).getVisibility() == View.GONE);
        assertNull(romashka.pendingUsers);
        assertEquals("doctor@example.ru", romashka.users.get(1).email);
        // Saving sends mail to the edited address, which is the last outbox entry.
        assertEquals("doctor@example.ru", server.state().outbox.get(server.state().outbox.size() - 1).to);

        // With nothing left to save, back finishes the screen without a dialog.
        again.onBackPressed();
        waitUntil(again::isFinishing);
    }

    @Test
    public void userDialogChecksTheEmailAndNeedsALogin() {
        paid("1001");
        Activity users = openUsers("trial@example.ru", "trial123");

        users.findViewById(R.id.fabAddUser).performClick();
        AlertDialog add = dialog("Добавление");
        // "vet@example" has no dot after the @, so the e-mail error shows while the dialog stays
        // open.
        this.<EditText>view(add, R.id.etEmail).setText("vet@example");
        this.<EditText>view(add, R.id.etLogin).setText("romashka_vet2");
        add.findViewById(R.id.btnAccept).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.tvErrorEmail).getVisibility());

        this.<EditText>view(add, R.id.etEmail).setText("vet@example.ru");
        // With a valid e-mail but an empty login, the error hides, yet the dialog stays and
        // nothing reaches the server.
        this.<EditText>view(add, R.id.etLogin).setText("");
        add.findViewById(R.id.btnAccept).performClick();
        assertEquals(View.GONE, add.findViewById(R.id.tvErrorEmail).getVisibility());
        assertTrue(add.isShowing());
        assertNull(server.state().organization("1001").pendingUsers);
    }

    @Test
    public void trialCannotAddUsersAndIsOfferedAnotherTariff() {
        // Without paid, the organization stays on its trial: the add panel is hidden and a notice
        // opens unasked.
        Activity users = openUsers("trial@example.ru", "trial123");

        assertEquals(View.GONE, users.findViewById(R.id.llPanelCreateUser).getVisibility());
        AlertDialog notice = dialog("Оповещение");
        assertTrue(message(notice).startsWith("Вы не можете добавлять пользователей"));
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTariffScreen(TariffPlanActivity.ChoosedType.TARIFF_GROUPS);
    }

    @Test
    public void onlyTheAdminSeesTheActions() {
        paid("1001");
        // The clerk is not the admin, so every card's actions and the add panel stay hidden.
        Activity users = openUsers("clerk@example.ru", "clerk123");

        assertEquals(Arrays.asList("trial@example.ru", "romashka_vet", "clerk@example.ru", "romashka_vet2"), cards(users));
        assertEquals(View.GONE, actions(users, 0).getVisibility());
        assertEquals(View.GONE, actions(users, 1).getVisibility());
        assertEquals(View.GONE, users.findViewById(R.id.llPanelCreateUser).getVisibility());
    }

    @Test
    public void usersBeyondThePaidSlotsAskForPayment() {
        State.Organization romashka = paid("1001");
        // With two included users and two users already listed, adding asks for payment instead of
        // opening the add dialog.
        romashka.includedUsers = 2;
        Activity users = openUsers("trial@example.ru", "trial123");

        assertEquals(View.VISIBLE, users.findViewById(R.id.llPanelCreateUser).getVisibility());
        users.findViewById(R.id.fabAddUser).performClick();
        AlertDialog pay = dialog("Оповещение");
        assertEquals("Дополнительный пользователь оплачивается по цене 100 рублей в месяц", message(pay));
        pay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTariffScreen(TariffPlanActivity.ChoosedType.TARIFF_USER);

        // With one included user, there are more users than slots: the add panel hides and going
        // back is held by a notice.
        romashka.includedUsers = 1;
        Activity over = open();
        assertEquals(View.GONE, over.findViewById(R.id.llPanelCreateUser).getVisibility());
        over.onBackPressed();
        assertTrue(message(dialog("Оповещение")).startsWith("У Вас зарегистрированы дополнительные платные пользователи"));
        assertFalse(over.isFinishing());
    }

    /** The dialog open while the screen is rebuilt (rotation) closes, and opened again it adds the user. */
    @Test
    public void userDialogOpenWhileTheScreenIsRebuiltOpensAgainAndAdds() {
        paid("1001");
        signIn("trial@example.ru", "trial123");
        // A controller is kept so the same activity can be recreated as on rotation.
        ActivityController<UsersActivity> controller = Robolectric.buildActivity(UsersActivity.class).setup();
        loaded(controller.get()).findViewById(R.id.fabAddUser).performClick();
        dialog("Добавление");

        controller.recreate();
        Activity users = loaded(controller.get());
        // The latest dialog is still the one opened before recreation, and it is no longer
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        users.findViewById(R.id.fabAddUser).performClick();
        AlertDialog add = dialog("Добавление");
        this.<EditText>view(add, R.id.etEmail).setText("vet@example.ru");
        this.<EditText>view(add, R.id.etLogin).setText("romashka_vet2");
        add.findViewById(R.id.btnAccept).performClick();
        waitUntil(() -> cards(users).contains("vet@example.ru"));
    }

    /** Logs in through the app's chain (token, then the account info it keeps), then opens the users. */
    private Activity openUsers(String email, String password) {
        signIn(email, password);
        return open();
    }

    /**
     * The api is built on the same preferences the screen reads; the blocking calls make sign-in
     * finish before the screen starts.
     */
    private void signIn(String email, String password) {
        SharedPreferences pref = prefs();
        NetworkApi api = new NetworkModule().provideIsaApi(pref);
        new Auth(new AuthRepository(api, pref)).execute(new Auth.Param(email, password, "device", "1001")).blockingAwait();
        new AccountRepository(pref, api).loadAccountInfo().blockingGet();
    }

    private Activity open() {
        return loaded(start(new Intent(app, UsersActivity.class)));
    }

    private static Activity loaded(Activity users) {
        // The shimmer placeholder hides once the user list has arrived, so the cards can be read.
        waitUntil(() -> users.findViewById(R.id.flShimmerUserList).getVisibility() == View.GONE);
        return users;
    }

    /** The e-mail and login of each card, in order. */
    private static List<String> cards(Activity users) {
        RecyclerView list = users.findViewById(R.id.rvUsers);
        // RecyclerView creates its child views only on layout; exact 480 by 2000 sizes give it
        // room without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // texts is inherited from HostTest; the result is copied into a new list.
        return new ArrayList<>(texts(list));
    }

    private static View actions(Activity users, int position) {
        // Called for its layout, so the cards exist; getChildAt(position) then matches the adapter
        // position only while every card fits unscrolled.
        cards(users);
        return ((RecyclerView) users.findViewById(R.id.rvUsers)).getChildAt(position).findViewById(R.id.llActions);
    }

    private static AlertDialog dialog(String title) {
        // Polls until the latest dialog is a showing AlertDialog whose title view holds the given
        // text, since dialogs open after asynchronous work.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void assertTariffScreen(TariffPlanActivity.ChoosedType type) {
        // A one-slot array lets the lambda hand the intent out; getNextStartedActivity removes it
        // from the queue as it reads.
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(TariffPlanActivity.class.getName(), intent[0].getComponent().getClassName());
        // The chosen tariff page travels as a serializable enum extra.
        assertEquals(type, intent[0].getSerializableExtra(TariffPlanActivity.CHOOSED_FRAGMENT));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private <T> T view(android.app.Dialog dialog, int id) {
        return (T) dialog.findViewById(id);
    }
}
