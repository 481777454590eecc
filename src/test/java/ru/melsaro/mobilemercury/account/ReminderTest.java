/*
 * Follows the reminder of a never-logged-in app. Under a time zone set so the local day is a
 * month's last day, starting the launcher must schedule a repeating alarm for noon two days later.
 * Firing it posts notification 2, and logging in must cancel the alarm. The default time zone is
 * swapped only around the launch and restored in finally, so later code runs in the real zone.
 */
package ru.melsaro.mobilemercury.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.main.MainActivity;

/** The registration reminder: armed at the start of an app never logged in, shown when it fires, cancelled at login. */
public class ReminderTest extends AccountTest {

    @Test
    public void theReminderIsArmedShownAndCancelledAtLogin() {
        // The phone's clock shows the last day of a month (a time zone whole days off UTC), so the
        // two days to the alarm cross into the next month.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate monthEnd = today.withDayOfMonth(today.lengthOfMonth());
        // The shift is kept within 15 days either way. For example, on the 10th of a 31-day month
        // the end is 21 days ahead, so the previous month's last day is used and the shift is -10
        // days, -864,000,000 ms.
        if (monthEnd.toEpochDay() - today.toEpochDay() > 15) monthEnd = today.withDayOfMonth(1).minusDays(1);
        long shift = (monthEnd.toEpochDay() - today.toEpochDay()) * AlarmManager.INTERVAL_DAY;
        TimeZone zone = TimeZone.getDefault();
        Application app = RuntimeEnvironment.getApplication();
        Intent loginScreen;
        try {
            // At most 15 days is 1,296,000,000 ms, which fits the int offset SimpleTimeZone takes.
            TimeZone.setDefault(new SimpleTimeZone((int) shift, "month end"));
            start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // Starting the launcher is what arms the alarm; the login intent is kept to be started
            // later with phone() in place.
            loginScreen = nextIntent();
        } finally {
            TimeZone.setDefault(zone);
        }

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Noon two days after monthEnd in the shifted zone, as UTC milliseconds. Local time is UTC
        // plus the shift, so the shift is subtracted; a shift of -10 days moves the instant ten
        // days later.
        long noonInTwoDays = monthEnd.plusDays(2).atTime(12, 0).toEpochSecond(ZoneOffset.UTC) * 1000 - shift;
        assertEquals(noonInTwoDays, alarm.getTriggerAtMs());
        // The alarm repeats every two days.
        assertEquals(AlarmManager.INTERVAL_DAY * 2, alarm.getIntervalMs());

        alarms.fireAlarm(alarm);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The test pumps the looper until notification id 2 has been posted.
        waitUntil(() -> notifications.getNotification(2) != null);
        assertEquals("АТМ.Меркурий", notifications.getNotification(2).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        phone();
        Activity login = start(loginScreen);
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.etUserNameLogin, "trial@example.ru");
        type(screen, R.id.etUserPasswordLogin, "trial123");
        click(screen, R.id.btnAuthLogin);
        clickText(nextDialog().getWindow().getDecorView(), "ООО «Ромашка»");

        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        // After login nothing is scheduled any more, so the reminder alarm was cancelled.
        assertNull(alarms.peekNextScheduledAlarm());
        assertTrue(prefs().getBoolean("is_first_reg", false));
    }
}
