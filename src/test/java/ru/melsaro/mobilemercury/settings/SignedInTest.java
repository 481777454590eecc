package ru.melsaro.mobilemercury.settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ru.melsaro.mobilemercury.HostTest;
import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.auth.AuthRepository;
import ru.melsaro.mobilemercury.data.database.AppDatabase;
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository;
import ru.melsaro.mobilemercury.data.network.NetworkApi;
import ru.melsaro.mobilemercury.di.NetworkModule;
import ru.melsaro.mobilemercury.domains.account.LoadAccountInfo;
import ru.melsaro.mobilemercury.domains.auth.Auth;

/** A user signed in as the app signs in: the token from the stub server, the account info loaded into prefs and Room. */
abstract class SignedInTest extends HostTest {

    protected final android.content.SharedPreferences pref = prefs();
    protected final NetworkApi api = new NetworkModule().provideIsaApi(pref);
    /** The app's database file, as the app's own Room opens it. */
    protected final AppDatabase database =
            Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "mercury").build();

    @After
    public void closeDatabase() {
        database.close();
    }

    protected void signIn(String login, String password, String organizationId) {
        new Auth(new AuthRepository(api, pref))
                .execute(new Auth.Param(login, password, "device", organizationId))
                .blockingAwait();
        new LoadAccountInfo(new AccountRepository(pref, api), new EnterpriseRepository(pref, api, database))
                .execute()
                .subscribeOn(Schedulers.io())
                .blockingAwait();
    }

    protected void signInTrial() {
        signIn("trial@example.ru", "trial123", "1001");
    }

    protected static Activity open(Class<? extends Activity> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen keeping its controller, so that the test can rebuild it as a rotation does. */
    protected static <T extends Activity> ActivityController<T> build(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup();
    }

    /** Rebuilds the screen from its saved state, as a rotation does, and returns the new one. */
    protected static <T extends Activity> T rotate(ActivityController<T> screen) {
        screen.recreate();
        ShadowLooper.idleMainLooper();
        return screen.get();
    }

    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void clickMenu(Toolbar toolbar, int id) {
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the toolbar's navigation (back) button. */
    protected static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                click(toolbar.getChildAt(i));
                return;
            }
        throw new AssertionError("no navigation button");
    }

    protected static Dialog dialog() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the latest androidx AlertDialog. */
    protected static void answer(int which) {
        click(((AlertDialog) dialog()).getButton(which));
    }

    protected static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static void pressPositive(android.app.AlertDialog dialog) {
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The row of the list at the position, scrolled into sight. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of all the list's rows, read as the user reads them, scrolling. */
    protected static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        return texts;
    }

    /** Keeps scrolling the list down, as a finger does, until it holds the count of rows and shows its end. */
    protected static void scrollUntil(RecyclerView list, int count) {
        waitUntil(() -> {
            list.scrollBy(0, 20);
            return list.getAdapter().getItemCount() == count && !list.canScrollVertically(1);
        });
    }
}
