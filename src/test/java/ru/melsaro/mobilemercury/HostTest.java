package ru.melsaro.mobilemercury;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ru.melsaro.mobilemercury.di.LocalStorageModule;
import stubserver.State;
import stubserver.StubServer;

/** Runs the app under Robolectric against the stub server, started on the app's own server address. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(URI.create(BuildConfig.SERVER_URL).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(LocalStorageModule.STORAGE_NAME, Context.MODE_PRIVATE);
    }

    /** A paid subscription with 30 days left: no payment succeeds against the stub, so only a test sets it. */
    protected State.Organization paid(String organizationId) {
        State.Organization organization = server.state().organization(organizationId);
        organization.isTrial = false;
        organization.paidUntil = server.state().today().plusDays(30);
        return organization;
    }

    /** A bought package of documents, with no end date: only a test sets it. */
    protected State.Organization documentPackage(String organizationId, int documentsLeft) {
        State.Organization organization = server.state().organization(organizationId);
        organization.isTrial = false;
        organization.infiniteVsds = false;
        organization.infiniteDays = true;
        organization.vsdsLeft = documentsLeft;
        organization.tariffName = "Пакет «100 ВСД»";
        return organization;
    }

    /** Runs the main looper until the condition holds: the network calls run on real threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts an activity as the system would for the intent. */
    @SuppressWarnings("unchecked")
    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app asks for another activity, then starts it. */
    protected static Activity next() {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return start(intent[0]);
    }

    /** The shown text view with exactly this text, or null. */
    protected static TextView textView(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the shown text views, in screen order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(texts(group.getChildAt(i)));
        }
        return texts;
    }
}
