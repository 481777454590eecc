/*
 * Checks the overdue-control screen, where a number of days before expiry marks documents for
 * acceptance. The days are entered through a dialog and saved to the organisation on the server,
 * then read back on reopening. The test then checks the inbox's overdue marks by running the
 * Confirmed use case directly. Other tests check that switching off hides the days and that
 * leaving unsaved keeps the server value. They also check that the days dialog closes when the
 * screen is rebuilt and still works when opened again.
 */
package ru.melsaro.mobilemercury.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository;
import ru.melsaro.mobilemercury.data.vet_documents.VetDocumentsRepository;
import ru.melsaro.mobilemercury.domains.vet_documents.Confirmed;
import ru.melsaro.mobilemercury.ui.control_date.ControlDateActivity;
import stubserver.State;

/** Overdue control: documents near their expiry are marked for acceptance so many days before it. */
public class ControlDateTest extends SignedInTest {

    private static Activity openControlDate() {
        return loaded(open(ControlDateActivity.class));
    }

    /**
     * The main card only shows once the screen has loaded its settings, and every opening waits
     * for it.
     */
    private static Activity loaded(Activity screen) {
        waitUntil(() -> screen.findViewById(R.id.controlDateMainCard).isShown());
        return screen;
    }

    /**
     * Opens the days dialog from the days label, types the value and confirms it. The label shows
     * the new number right away.
     */
    private static void enterDays(Activity screen, String days) {
        click(screen.findViewById(R.id.tvControlDays));
        Dialog input = dialog();
        ((EditText) input.findViewById(R.id.editQuantity)).setText(days);
        click(input.findViewById(R.id.tvOk));
    }

    private static String days(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tvControlDays)).getText().toString();
    }

    /** The inbox's documents of the selected enterprise with their overdue marks. */
    private Map<String, Boolean> inboxOverdueMarks() {
        Map<String, Boolean> marks = new TreeMap<>();
        for (Confirmed.Root waybill : new Confirmed(new VetDocumentsRepository(api, pref),
                new EnterpriseRepository(pref, api, database), pref)
                .execute(new Confirmed.Param("", "", null)).subscribeOn(Schedulers.io()).blockingGet())
            for (Confirmed.Child document : waybill.getChildes()) marks.put(document.getProductName(), document.isOverdue());
        return marks;
    }

    @Test
    public void daysChangedAreSavedReadBackAndMarkTheInbox() {
        signInTrial();
        // With the default 2 days, this document is not yet marked.
        assertFalse(inboxOverdueMarks().get("Молоко питьевое 3,2%"));
        Activity screen = openControlDate();
        assertTrue(((SwitchMaterial) screen.findViewById(R.id.smEnabled)).isChecked());
        // The default setting is on, with 2 days.
        assertEquals("2", days(screen));

        enterDays(screen, "5");
        assertEquals("5", days(screen));
        // The save button on this screen uses the btnSaveAutoAccept id.
        click(screen.findViewById(R.id.btnSaveAutoAccept));
        // Saving closes the screen once the server has answered.
        waitUntil(screen::isFinishing);

        State.Organization organization = server.state().organization("1001");
        assertTrue(organization.overdueAcceptanceEnabled);
        assertEquals(5, organization.daysBeforeOverdueForAcceptance);
        assertEquals("5", days(openControlDate()));
        Map<String, Boolean> marks = inboxOverdueMarks();
        // With 5 days the milk is marked but the beef is not. This places the milk's expiry within
        // 5 days but not within 2, and the beef's expiry further away.
        assertTrue(marks.get("Молоко питьевое 3,2%"));
        assertFalse(marks.get("Говядина охлаждённая"));
    }

    @Test
    public void switchedOffHidesTheDaysAndLeavingWithoutSavingKeepsTheServerSetting() {
        signInTrial();
        Activity screen = openControlDate();

        click(screen.findViewById(R.id.smEnabled));
        assertEquals(View.GONE, screen.findViewById(R.id.clAdditionPanel).getVisibility());
        // The unsaved switch makes leaving ask first. The negative answer closes the screen and
        // sends nothing, so the server still has the setting on.
        screen.onBackPressed();
        assertEquals(screen.getString(R.string.control_date_dialog_exit), message(dialog()));
        answer(DialogInterface.BUTTON_NEGATIVE);

        assertTrue(screen.isFinishing());
        assertTrue(server.state().organization("1001").overdueAcceptanceEnabled);
    }

    /** The dialog open while the screen is rebuilt (rotation) closes, and opened again it takes the days. */
    @Test
    public void daysDialogOpenWhileTheScreenIsRebuiltOpensAgainAndAccepts() {
        signInTrial();
        ActivityController<ControlDateActivity> controller = build(ControlDateActivity.class);
        // The days dialog is opened on the first instance, before the rebuild.
        click(loaded(controller.get()).findViewById(R.id.tvControlDays));

        Activity screen = loaded(rotate(controller));
        assertFalse(dialog().isShowing());
        enterDays(screen, "5");
        assertEquals("5", days(screen));
    }
}
