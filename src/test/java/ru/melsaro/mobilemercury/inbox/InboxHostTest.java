package ru.melsaro.mobilemercury.inbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ru.melsaro.mobilemercury.HostTest;
import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.auth.AuthRepository;
import ru.melsaro.mobilemercury.data.database.AppDatabase;
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository;
import ru.melsaro.mobilemercury.data.network.NetworkApi;
import ru.melsaro.mobilemercury.di.DatabaseModule;
import ru.melsaro.mobilemercury.di.DatabaseModule_ProvideAppDatabaseFactory;
import ru.melsaro.mobilemercury.di.NetworkModule;
import ru.melsaro.mobilemercury.domains.account.LoadAccountInfo;
import ru.melsaro.mobilemercury.domains.auth.Auth;
import ru.melsaro.mobilemercury.ui.main.MainActivity;
import stubserver.State;

/** Logs in against the stub server as the login screen does, then works the main screen by its views. */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class InboxHostTest extends HostTest {

    /** Stores the token from the app's Auth chain, loads the account as the app does after login (Room gets the enterprises), opens the main screen. */
    protected static MainActivity login(String login, String password, String organizationId) {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences pref = prefs();
        NetworkApi api = new NetworkModule().provideIsaApi(pref);
        new Auth(new AuthRepository(api, pref)).execute(new Auth.Param(login, password, "device", organizationId))
                .subscribeOn(Schedulers.io()).blockingAwait();
        AppDatabase database = DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(new DatabaseModule(), app);
        new LoadAccountInfo(new AccountRepository(pref, api), new EnterpriseRepository(pref, api, database))
                .execute().subscribeOn(Schedulers.io()).blockingAwait();
        database.close();
        return (MainActivity) start(new Intent(app, MainActivity.class));
    }

    protected State.Organization organization(String id) {
        return server.state().organization(id);
    }

    protected State.VetDocument document(String organizationId, String uuid) {
        return server.state().document(organization(organizationId), uuid).document();
    }

    /** Taps the Inbox tab and waits until the inbox shows the text; returns the inbox screen. */
    protected static View openInbox(Activity main, String shown) {
        tap(main.findViewById(R.id.nvNavigation), "Входящие");
        await(() -> main.findViewById(R.id.rlRefreshInbox) != null);
        View inbox = main.findViewById(R.id.flContainer);
        awaitText(inbox, shown);
        return inbox;
    }

    /** Picks a date in the date dialog the tapped date opens. */
    protected static void pickDate(View inbox, int dateViewId, LocalDate date) {
        inbox.findViewById(dateViewId).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
    }

    /** Runs the main looper (with its clock, so layout passes run) until the condition holds; the network calls run on real threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void awaitText(View root, String text) {
        await(() -> textView(root, text) != null);
    }

    /** Taps the text as a finger would: the tap lands on the nearest view that answers clicks. */
    protected static void tap(View root, String text) {
        View view = textView(root, text);
        if (view == null) throw new AssertionError("not shown: " + text + " in " + texts(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        await(() -> true);
    }

    /** The shown view with this id that holds the text, e.g. a document's card by its product name. */
    protected static View row(View root, int id, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id && textView(root, text) != null) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the document card named by its product is shown holding the text; the list is rebuilt while it loads. */
    protected static boolean documentShows(View inbox, String product, String text) {
        View card = row(inbox, R.id.cvDocumentInbox, product);
        return card != null && textView(card, text) != null;
    }

    /** Taps the view with the id inside the document card named by its product. */
    protected static void tapInDocument(View inbox, String product, int id) {
        View card = row(inbox, R.id.cvDocumentInbox, product);
        if (card == null) throw new AssertionError("no document " + product + " in " + texts(inbox));
        card.findViewById(id).performClick();
        await(() -> true);
    }

    /** Taps the accept action of the waybill named by its sender. */
    protected static void tapAcceptWaybill(View inbox, String sender) {
        View header = row(inbox, R.id.llContainerWaybill, sender);
        if (header == null) throw new AssertionError("no waybill " + sender + " in " + texts(inbox));
        ((View) header.getParent()).findViewById(R.id.llActionWaybillItem).performClick();
        await(() -> true);
    }

    /** Waits for a shown dialog holding the text and returns its window's view. */
    protected static View dialogWith(String text) {
        View[] root = new View[1];
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) return false;
            root[0] = dialog.getWindow().getDecorView();
            return textView(root[0], text) != null;
        });
        return root[0];
    }

    /** Rebuilds the activity as on rotation, waits until no shown dialog holds the text, and returns the new activity. */
    protected static Activity rebuild(Activity activity, String dialogText) throws ReflectiveOperationException {
        Field field = ShadowActivity.class.getDeclaredField("controller");
        field.setAccessible(true);
        ActivityController<?> controller = (ActivityController<?>) field.get(shadowOf(activity));
        controller.recreate();
        await(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && textView(d.getWindow().getDecorView(), dialogText) != null));
        return controller.get();
    }
}
