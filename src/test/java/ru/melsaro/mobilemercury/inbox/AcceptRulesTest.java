/*
 * Checks the rules for accepting inbox documents, reading every outcome back from both the screen
 * and the stub server's records. Each test prepares an organisation first: a bought package of
 * documents, the unlimited flag or a wider display window. It then logs in, opens a waybill
 * through the view helpers of InboxHostTest and taps the accept actions. The cases are these: the
 * paid counter counting down and then refusing; a waybill that needs only its unaccepted documents
 * paid; a refused volume that leaves the counter alone; unlimited accounts; confirmation for
 * overdue waybills; and where an ended subscription and an ended session lead.
 */
package ru.melsaro.mobilemercury.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import java.time.LocalDate;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity;
import ru.melsaro.mobilemercury.ui.main.MainActivity;
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanActivity;

/** What may be accepted: the paid-document counter, overdue documents, unlimited accounts, documents the server refuses. */
public class AcceptRulesTest extends InboxHostTest {

    /**
     * Server-side document uuids, used to read each document's accepted flag back through
     * document().
     */
    private static final String CURD = "d0000000-0000-4000-8000-000000000051", RYAZHENKA = "d0000000-0000-4000-8000-000000000052";
    private static final String POLLOCK = "d0000000-0000-4000-8000-000000000014";

    /** ИП Петров's inbox; the test gives it a bought package of documents first. */
    private View packageInbox() {
        // Organisation 1002 is the one documentPackage prepares in every package test, so the
        // login names it.
        MainActivity main = login("petrov@example.ru", "petrov123", "1002");
        View inbox = openInbox(main, "ООО «Молочный край»");
        tap(inbox, "ООО «Молочный край»");
        awaitText(inbox, "Творог 9%");
        return inbox;
    }

    @Test
    public void counterCountsDownAndTheLastPaidDocumentIsAccepted() {
        // With one paid document, the first acceptance uses it up and the second must be refused.
        documentPackage("1002", 1);
        View inbox = packageInbox();
        assertNotNull(textView(inbox, "Осталось оплаченных ВСД: 1"));

        tapInDocument(inbox, "Творог 9%", R.id.llActionRepayInboxItem);
        awaitText(inbox, "Осталось оплаченных ВСД: 0");
        assertTrue(document("1002", CURD).accepted);
        // The remaining count drops on the server too, so the counter on screen reflects the
        // server rather than only a local value.
        assertEquals(0, organization("1002").vsdsLeft);

        tapInDocument(inbox, "Ряженка 4%", R.id.llActionRepayInboxItem);
        dialogWith("Отсутствуют оплаченные ВСД");
        assertFalse(document("1002", RYAZHENKA).accepted);
    }

    @Test
    public void waybillCountsOnlyTheDocumentsStillToAccept() {
        documentPackage("1002", 2);
        View inbox = packageInbox();
        tapInDocument(inbox, "Творог 9%", R.id.llActionRepayInboxItem);
        // The card is awaited because the list is rebuilt while it loads. The counter then goes
        // from 2 to 1.
        await(() -> documentShows(inbox, "Творог 9%", "Погашен"));
        assertNotNull(textView(inbox, "Осталось оплаченных ВСД: 1"));
        // One paid document is left, and the waybill has one document still to accept, so
        // accepting the whole waybill succeeds.
        tapAcceptWaybill(inbox, "ООО «Молочный край»");
        awaitText(inbox, "ТТН погашена");
        assertTrue(document("1002", RYAZHENKA).accepted);
    }

    @Test
    public void refusedDocumentShowsTheServersError() {
        documentPackage("1002", 3);
        View inbox = packageInbox();
        // An accepted volume of 99 is entered before accepting. The server refuses it, so the
        // counter stays at 3 and the document stays unaccepted.
        tapInDocument(inbox, "Творог 9%", R.id.llInputVolume);
        View volume = dialogWith("Введите вес ВСД");
        ((EditText) volume.findViewById(R.id.etVolumeParamsVsd)).setText("99");
        tap(volume, "Принять");
        tapInDocument(inbox, "Творог 9%", R.id.llActionRepayInboxItem);
        await(() -> documentShows(inbox, "Творог 9%", "Ошибка"));
        assertNotNull(textView(inbox, "Осталось оплаченных ВСД: 3"));
        assertFalse(document("1002", CURD).accepted);

        // The card's error action opens the server's refusal text.
        tapInDocument(inbox, "Творог 9%", R.id.llActionErrorInboxItem);
        dialogWith("Принимаемый объём больше объёма по документу");
    }

    @Test
    public void unlimitedAccountAcceptsDocumentsAndWaybills() {
        // No paid documents are left, yet the unlimited flag lets both a document and a waybill
        // through.
        documentPackage("1002", 0).infiniteVsds = true;
        View inbox = packageInbox();
        tapInDocument(inbox, "Творог 9%", R.id.llActionRepayInboxItem);
        await(() -> documentShows(inbox, "Творог 9%", "Погашен"));
        assertTrue(document("1002", CURD).accepted);
        tapAcceptWaybill(inbox, "ООО «Молочный край»");
        awaitText(inbox, "ТТН погашена");
        assertTrue(document("1002", RYAZHENKA).accepted);
    }

    @Test
    public void waybillOfOverdueDocumentsIsAcceptedOnlyAfterConfirmation() {
        // The window is widened to 14 days before login so the waybill from ООО «Рыбный берег» is
        // listed. InboxTest notes that this waybill is 12 days old, outside the default 7-day
        // range.
        organization("1001").daysCountForShowVsd = 14;
        MainActivity main = login("trial@example.ru", "trial123", "1001");
        View inbox = openInbox(main, "ООО «Рыбный берег»");
        tap(inbox, "ООО «Рыбный берег»");
        awaitText(inbox, "Минтай мороженый");

        tapAcceptWaybill(inbox, "ООО «Рыбный берег»");
        String question = "Срок годности продукции во всех ВСД этой ТТН истёк. Погасить все ВСД?";
        tap(dialogWith(question), "Отмена");
        // Cancelling must leave the document unaccepted on the server. The same waybill is then
        // tried again and confirmed.
        assertFalse(document("1001", POLLOCK).accepted);

        tapAcceptWaybill(inbox, "ООО «Рыбный берег»");
        tap(dialogWith(question), "OK");
        awaitText(inbox, "ТТН погашена");
        assertTrue(document("1001", POLLOCK).accepted);
    }

    @Test
    public void endedSubscriptionOffersTariffPlanAndEndedSessionLeadsToLogin() {
        // Organisation 1005 has no paid documents left, so opening the inbox alone asks to go to
        // the tariff plan.
        MainActivity main = login("petrov@example.ru", "petrov123", "1005");
        tap(main.findViewById(R.id.nvNavigation), "Входящие");
        tap(dialogWith("Отсутствуют оплаченные ВСД. Перейти к выбору тарифа?"), "Оплатить");
        assertEquals(TariffPlanActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        SwipeRefreshLayout refresh = main.findViewById(R.id.rlRefreshInbox);
        // After the refusal, the refresh spinner must not keep running.
        assertFalse(refresh.isRefreshing());

        // Clearing every session on the server ends this one. Picking an end date starts a new
        // load, which meets the expired session.
        server.state().sessions.clear();
        pickDate(main.findViewById(R.id.flContainer), R.id.tvEndDateInbox, LocalDate.now());
        tap(dialogWith("Сессия истекла"), "OK");
        assertEquals(LoginHostActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(refresh.isRefreshing());
        // The token is emptied rather than removed, as the null default shows.
        assertEquals("", prefs().getString("token", null));
    }
}
