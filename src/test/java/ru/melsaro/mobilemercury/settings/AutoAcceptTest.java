/*
 * Checks the auto-acceptance screen against the stub server. The main switch only turns on after
 * the terms dialog has been accepted. After that, the first enterprise row is enabled with its own
 * time, the notification time is set and e-mail notifications are switched on. Saving writes these
 * to the organisation and enterprise on the server, and reopening the screen reads them back.
 * Other tests cover declining the terms, the questions asked before leaving, the help and terms
 * pages, and a rebuild while the terms are open. Every opening of the screen waits through
 * loaded() until the main switch shows.
 */
package ru.melsaro.mobilemercury.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.auto_accept.AutoAcceptActivity;
import ru.melsaro.mobilemercury.ui.web.WebActivity;
import stubserver.State;

/** Auto-acceptance: switched on after the terms, per enterprise with its time, notifications, saved and read back. */
public class AutoAcceptTest extends SignedInTest {

    /**
     * The first row of the enterprise list saves to this enterprise, which the checks after saving
     * read from the server.
     */
    private static final String WAREHOUSE = "e0000000-0000-4000-8000-000000000011";

    private static Activity openAutoAccept() {
        return loaded(open(AutoAcceptActivity.class));
    }

    /**
     * The main switch only becomes visible once the screen has loaded its settings. Clicks made
     * before that would land on an unfilled screen.
     */
    private static Activity loaded(Activity screen) {
        waitUntil(() -> screen.findViewById(R.id.smEnabled).isShown());
        return screen;
    }

    /**
     * The generic findViewById picks its type from the return type. The caller must pass the id of
     * a switch or another CompoundButton.
     */
    private static CompoundButton switchOf(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Works on whatever dialog is current, so it must follow the click that opened a time picker.
     * Any other dialog fails the cast.
     */
    private static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) dialog();
        picker.updateTime(hour, minute);
        pressPositive(picker);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void switchedOnAfterTheTermsWithEnterpriseAndTimesSavedAndReadBack() {
        signInTrial();
        Activity screen = openAutoAccept();
        // A fresh trial account starts with auto-acceptance off and the save button hidden.
        assertFalse(switchOf(screen, R.id.smEnabled).isChecked());
        assertEquals(View.GONE, screen.findViewById(R.id.btnSaveAutoAccept).getVisibility());

        // Turning the switch on does not take effect at once. It opens the terms dialog first.
        click(screen.findViewById(R.id.smEnabled));
        Dialog terms = dialog();
        // The agree button only works after this box is ticked, as the second test checks.
        click(terms.findViewById(R.id.cbAccept));
        click(terms.findViewById(R.id.bntAgree));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cvAutoAcceptContainer).getVisibility());

        RecyclerView enterprises = screen.findViewById(R.id.rvAutoAccept);
        // The first row is enabled, and then its time is opened and set to 8:30.
        click(row(enterprises, 0).findViewById(R.id.cbAutoAcceptItem));
        click(row(enterprises, 0).findViewById(R.id.tvTimeAutoAcceptItem));
        pickTime(8, 30);
        click(screen.findViewById(R.id.tvTimeOfNotification));
        pickTime(7, 15);
        // Switching this on is what later makes the server's pushNotificationsEnabled true.
        click(screen.findViewById(R.id.smNotification));
        click(screen.findViewById(R.id.btnSaveAutoAccept));
        // The time pickers are dialogs as well, so the test waits for a dialog that is not a
        // TimePickerDialog. That is the save confirmation.
        waitUntil(() -> dialog().isShowing() && !(dialog() instanceof TimePickerDialog));
        assertEquals(screen.getString(R.string.auto_acc_dialog_save), message(dialog()));
        // Answering the save message with the negative button closes the screen.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());

        State.Organization organization = server.state().organization("1001");
        State.Enterprise warehouse = server.state().enterprise(organization, WAREHOUSE);
        assertTrue(organization.autoAccept.enabled && organization.autoAccept.pushNotificationsEnabled);
        // The organisation's notification time is stored as the "HH:mm" string picked on screen.
        assertEquals("07:15", organization.autoAccept.emailNotificationUtcTime);
        assertTrue(warehouse.autoAcceptEnabled);
        assertEquals("08:30", warehouse.autoAcceptanceUtcTime);

        Activity again = openAutoAccept();
        enterprises = again.findViewById(R.id.rvAutoAccept);
        assertTrue(switchOf(again, R.id.smEnabled).isChecked());
        assertTrue(switchOf(again, R.id.smNotification).isChecked());
        assertEquals("07:15", text(again, R.id.tvTimeOfNotification));
        assertTrue(((CheckBox) row(enterprises, 0).findViewById(R.id.cbAutoAcceptItem)).isChecked());
        assertEquals("08:30", text(row(enterprises, 0), R.id.tvTimeAutoAcceptItem));
        // The second row was never touched and stays off, so only the chosen enterprise was
        // changed.
        assertFalse(((CheckBox) row(enterprises, 1).findViewById(R.id.cbAutoAcceptItem)).isChecked());
    }

    /**
     * Reads through the decor view, so the Activity variant and the row variant share one
     * implementation.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void termsDeclinedLeaveItOffUnsavedChangesAskBeforeLeavingAndHelpOpensItsPage() {
        signInTrial();
        Activity screen = openAutoAccept();

        click(screen.findViewById(R.id.smEnabled));
        Dialog terms = dialog();
        // The agree button cannot be clicked until the acceptance box is ticked.
        assertFalse(terms.findViewById(R.id.bntAgree).isClickable());
        click(terms.findViewById(R.id.tvTermsAndUses));
        // The terms link opens WebActivity with the terms page type as an extra.
        assertEquals(WebActivity.TypeView.AUTO_ACCEPT_TERMS_AND_USES, nextStarted().getSerializableExtra(WebActivity.TYPE_VIEW));
        // Cancelling the terms leaves the switch off and the save button hidden.
        click(terms.findViewById(R.id.btnCancel));
        assertFalse(switchOf(screen, R.id.smEnabled).isChecked());
        assertEquals(View.GONE, screen.findViewById(R.id.btnSaveAutoAccept).getVisibility());

        click(screen.findViewById(R.id.smEnabled));
        click(dialog().findViewById(R.id.cbAccept));
        click(dialog().findViewById(R.id.bntAgree));
        // The switch is now on but unsaved, so leaving asks first. The negative answer keeps the
        // screen open.
        screen.onBackPressed();
        assertEquals(screen.getString(R.string.auto_acc_dialog_exit), message(dialog()));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(screen.isFinishing());

        clickMenu(screen.findViewById(R.id.tbToolbarAutoAccept), R.id.actionHelpAutoAccept);
        assertEquals(WebActivity.TypeView.AUTO_ACCEPT, nextStarted().getSerializableExtra(WebActivity.TYPE_VIEW));

        // Leaving through the toolbar's navigation asks again. The positive answer here closes the
        // screen, and the server's setting stays off.
        clickNavigation(screen.findViewById(R.id.tbToolbarAutoAccept));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        assertFalse(server.state().organization("1001").autoAccept.enabled);
    }

    /** The terms open while the screen is rebuilt (rotation) close, and opened again they switch it on. */
    @Test
    public void termsOpenWhileTheScreenIsRebuiltOpenAgainAndSwitchItOn() {
        signInTrial();
        ActivityController<AutoAcceptActivity> controller = build(AutoAcceptActivity.class);
        // The terms dialog is opened on the first instance, before the rebuild.
        click(loaded(controller.get()).findViewById(R.id.smEnabled));

        Activity screen = loaded(rotate(controller));
        // After the rebuild the terms dialog is no longer showing, and the switch has to be
        // clicked again to bring it back.
        assertFalse(dialog().isShowing());
        click(screen.findViewById(R.id.smEnabled));
        click(dialog().findViewById(R.id.cbAccept));
        click(dialog().findViewById(R.id.bntAgree));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cvAutoAcceptContainer).getVisibility());
    }
}
