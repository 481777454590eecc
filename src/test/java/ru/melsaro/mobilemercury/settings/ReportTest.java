/*
 * Checks the subscription report screen's three values: tariff, days left and documents left. A
 * value that is not limited keeps the screen's dash.
 */
package ru.melsaro.mobilemercury.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.report.ReportActivity;

/** The report: tariff, days and documents left of the subscription, from Subscription/GetInfo. */
public class ReportTest extends SignedInTest {

    /**
     * Opens the report, waits for its card to show, and returns the tariff, days and documents
     * texts in that order.
     */
    private static List<String> report() {
        Activity report = open(ReportActivity.class);
        waitUntil(() -> report.findViewById(R.id.reportMainCard).isShown());
        return Arrays.asList(text(report, R.id.tvTariff), text(report, R.id.tvCountDays), text(report, R.id.tvCountVsd));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void trialShowsItsTariffAndDaysLeft() {
        signInTrial();

        // The trial reports 11 days left and no document limit, shown as a dash.
        assertEquals(Arrays.asList("Пробный период", "11", "—"), report());
    }

    /** Unlimited counts are not written over the screen's dash; an ended subscription keeps its notice. */
    @Test
    public void documentPackageShowsDocumentsLeftAndAnEndedSubscriptionSaysSo() {
        // Gives organisation 1002 a document package before sign-in, with 3 documents left.
        documentPackage("1002", 3);
        signIn("petrov@example.ru", "petrov123", "1002");
        assertEquals(Arrays.asList("Пакет «100 ВСД»", "—", "3"), report());

        // The same user signed in to organisation 1005, whose subscription has ended, sees the
        // ended notice and two dashes.
        signIn("petrov@example.ru", "petrov123", "1005");
        assertEquals(Arrays.asList("Подписка закончилась", "—", "—"), report());
    }
}
