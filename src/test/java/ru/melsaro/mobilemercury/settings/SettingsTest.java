/*
 * Checks the settings screen, where the number of days of documents the inbox shows is typed into
 * a dialog and saved to the server. The change is checked on the server and through the inbox date
 * range taken from the preferences. Other tests check that a failed save leaves the save button
 * usable and that leaving then asks to save. They also check that the days dialog closes on a
 * rebuild and still takes a value when opened again. The settings field holds the current screen
 * and is replaced after a rotation.
 */
package ru.melsaro.mobilemercury.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.domains.GetDateFromFilter;
import ru.melsaro.mobilemercury.ui.settings.SettingsActivity;

/** Settings: how many days of documents the inbox shows, saved on the server. */
public class SettingsTest extends SignedInTest {

    /**
     * Set by each test before text() is called. After a rotation it is replaced with the new
     * activity.
     */
    private Activity settings;

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    private void openSettingsAndEnterDays(String days) {
        signInTrial();
        settings = open(SettingsActivity.class);
        enterDays(days);
    }

    private void enterDays(String days) {
        // The document count is filled once the screen has loaded. Waiting for it keeps the dialog
        // from being opened on a screen that is still loading.
        waitUntil(() -> !text(R.id.tvCountVsdSettings).isEmpty());
        click(settings.findViewById(R.id.llChangeDaysCountSettings));
        Dialog input = dialog();
        ((EditText) input.findViewById(R.id.etInputDaysCount)).setText(days);
        click(input.findViewById(R.id.btnAccept));
    }

    @Test
    public void daysCountChangedAndSavedSetsTheInboxRange() {
        openSettingsAndEnterDays("14");
        assertEquals("14", text(R.id.tvDaysCountSettings));
        // With 14 days the screen counts 2 documents.
        assertEquals("2", text(R.id.tvCountVsdSettings));

        click(settings.findViewById(R.id.btnAcceptDaysCountSettings));
        // Success is shown as a toast, so the test waits on the latest toast text.
        waitUntil(() -> "Настройки сохранены".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, server.state().organization("1001").daysCountForShowVsd);

        // GetDateFromFilter reads the range from the preferences. Its begin date is today minus
        // the saved day count, in dd-MM-yyyy form.
        GetDateFromFilter.Params inboxRange = new GetDateFromFilter(pref).execute().blockingGet();
        assertEquals(LocalDate.now().minusDays(14).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), inboxRange.getBeginDate());
    }

    /** A failed save left the save button dead until the screen was reopened. */
    @Test
    public void failedSaveLeavesTheScreenUsableAndLeavingAsksToSave() {
        openSettingsAndEnterDays("10");
        // With the server stopped, the save request fails.
        server.stop();

        click(settings.findViewById(R.id.btnAcceptDaysCountSettings));
        // The days dialog is also a dialog, so the test waits for the AppCompat alert that reports
        // the error.
        waitUntil(() -> dialog() instanceof androidx.appcompat.app.AlertDialog && dialog().isShowing());
        assertEquals("Ошибка загрузки данных. Проверьте соединение с интернетом", message(dialog()));
        // After the failure the save button can still be clicked.
        assertTrue(settings.findViewById(R.id.btnAcceptDaysCountSettings).isClickable());

        clickNavigation(settings.findViewById(R.id.tbToolbarSettings));
        assertEquals("Настройки не были сохраненны.\nСохранить?", message(dialog()));
        // The negative answer closes the screen without saving.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(settings.isFinishing());
    }

    /** The dialog open while the screen is rebuilt (rotation) closes, and opened again it takes the count. */
    @Test
    public void daysDialogOpenWhileTheScreenIsRebuiltOpensAgainAndAccepts() {
        signInTrial();
        ActivityController<SettingsActivity> screen = build(SettingsActivity.class);
        settings = screen.get();
        waitUntil(() -> !text(R.id.tvCountVsdSettings).isEmpty());
        // The days dialog is opened on the first instance, before the rebuild.
        click(settings.findViewById(R.id.llChangeDaysCountSettings));

        // The new activity replaces the field, so text() and enterDays then work on the rebuilt
        // screen.
        settings = rotate(screen);
        assertFalse(dialog().isShowing());
        enterDays("14");
        assertEquals("14", text(R.id.tvDaysCountSettings));
    }
}
