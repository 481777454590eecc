package ru.melsaro.mobilemercury.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ru.melsaro.mobilemercury.HostTest;
import stubserver.State;

/** The account screens' tests: the phone the app reads, a signed-in session, dialogs and typing. */
abstract class AccountTest extends HostTest {

    private Dialog seen;

    /** READ_PHONE_STATE granted and the device id supplied by the host's telephony stand-in. */
    protected static void phone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("356938035643809");
    }

    /** Opens a session for the user on the server and keeps its token as the app keeps it after login. */
    protected State.Session signedIn(String email) {
        State state = server.state();
        synchronized (state) {
            for (State.Organization organization : state.organizations) {
                State.User user = state.userByEmail(organization, email);
                if (user == null) continue;
                String token = state.openSession(organization, user);
                prefs().edit().putString("token", "Bearer " + token).putString("login", email)
                        .putBoolean("is_first_reg", true).apply();
                return state.sessions.get(token);
            }
        }
        throw new AssertionError("no user " + email);
    }

    /** Waits for the next dialog the app shows. */
    protected AlertDialog nextDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != seen
                && ShadowDialog.getLatestDialog().isShowing());
        seen = ShadowDialog.getLatestDialog();
        return (AlertDialog) seen;
    }

    protected static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the app asks for another activity, and gives its intent without starting it. */
    protected static Intent nextIntent() {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view that shows the text, or the nearest clickable view around it. */
    protected static void clickText(View root, String text) {
        View view = textView(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on the screen: " + texts(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
