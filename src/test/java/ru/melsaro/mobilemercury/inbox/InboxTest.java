/*
 * Exercises organisation 1001's inbox end to end through its views. It covers the default 7-day
 * range, widening that range with the date picker, searching, entering a partial volume, and
 * accepting one document after an expiry confirmation and then a whole waybill. Each acceptance is
 * read back from the stub server. The file also checks that cards hide missing dates, and that the
 * search and volume dialogs close when the activity is recreated yet still work afterwards.
 */
package ru.melsaro.mobilemercury.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import java.time.LocalDate;

import org.junit.Test;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.main.MainActivity;
import stubserver.State;

/** The inbox: waybills of the chosen enterprise in the date range, search, accepting a document and a waybill. */
public class InboxTest extends InboxHostTest {

    /**
     * Server-side document uuids, used to read acceptance back after acting on the screen.
     */
    private static final String MILK = "d0000000-0000-4000-8000-000000000011", KEFIR = "d0000000-0000-4000-8000-000000000012";

    @Test
    public void listsByDatesSearchesAndAcceptsDocumentAndWaybill() {
        MainActivity main = login("trial@example.ru", "trial123", "1001");
        View inbox = openInbox(main, "ООО «Молочный край»");
        assertNotNull(textView(inbox, "ООО «Мясной двор»"));
        assertNull(textView(inbox, "ООО «Рыбный берег»")); // issued 12 days ago, the range is the last 7 days

        // Moving the start back 14 days brings in the waybill issued 12 days ago.
        pickDate(inbox, R.id.tvBeginDateInbox, LocalDate.now().minusDays(14));
        awaitText(inbox, "ООО «Рыбный берег»");

        searchKefir(inbox);
        // The search leaves only kefir visible, so milk from the same waybill is no longer listed.
        assertNull(textView(inbox, "Молоко питьевое 3,2%"));

        // Accept 50 of 80; the kefir expires within the account's 2 days, so it asks first.
        enterVolume(inbox, "50");
        // The card shows the entered weight as a decimal: 50 becomes 50.0.
        awaitText(inbox, "50.0");
        tapInDocument(inbox, "Кефир 2,5%", R.id.llActionRepayInboxItem);
        tap(dialogWith("Срок годности продукции истёк. Погасить ВСД?"), "OK");
        await(() -> documentShows(inbox, "Кефир 2,5%", "Погашен"));
        // Only the entered 50 is recorded as accepted, not the document's full 80. The delta is 0
        // because the value must match exactly.
        assertEquals(50.0, document("1001", KEFIR).acceptedVolume, 0);

        // The end date picked again reloads the whole list; the accepted document has left it.
        pickDate(inbox, R.id.tvEndDateInbox, LocalDate.now());
        awaitText(inbox, "ООО «Мясной двор»");
        // The dairy waybill is tapped open again after the reload, before its documents are looked
        // up.
        tap(inbox, "ООО «Молочный край»");
        awaitText(inbox, "Молоко питьевое 3,2%");
        assertNull(textView(inbox, "Кефир 2,5%"));
        // What the waybill accepts now is the milk still in it, because the kefir has already been
        // accepted.
        tapAcceptWaybill(inbox, "ООО «Молочный край»");
        awaitText(inbox, "ТТН погашена");
        assertEquals(true, document("1001", MILK).accepted);
    }

    @Test
    public void documentWithoutDatesIsListedWithoutThem() {
        State.VetDocument milk = document("1001", MILK);
        // The dates are cleared on the server before login, so the first load already lacks them.
        milk.dateOfProduction = null;
        milk.expiryDate = null;
        MainActivity main = login("trial@example.ru", "trial123", "1001");
        View inbox = openInbox(main, "ООО «Молочный край»");
        tap(inbox, "ООО «Молочный край»");
        awaitText(inbox, "Молоко питьевое 3,2%");
        View card = row(inbox, R.id.cvDocumentInbox, "Молоко питьевое 3,2%");
        // Missing dates hide their views entirely rather than showing empty text.
        assertEquals(View.GONE, card.findViewById(R.id.tvDateProductionInboxItem).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.tvDateExpiryInboxItem).getVisibility());
    }

    @Test
    public void dialogsCloseWhenTheScreenIsRebuiltAndOpenAgain() throws Exception {
        MainActivity main = login("trial@example.ru", "trial123", "1001");
        View inbox = openInbox(main, "ООО «Молочный край»");
        tap(inbox, "Поиск");
        dialogWith("Поиск по ВСД");
        // rebuild returns only once no shown dialog holds the search title, so the dialog did not
        // survive recreation.
        main = (MainActivity) rebuild(main, "Поиск по ВСД");
        View list = main.findViewById(R.id.flContainer);
        awaitText(list, "ООО «Молочный край»");
        searchKefir(list);

        enterVolume(list, "."); // not a number: the dialog stays
        dialogWith("Введите вес ВСД");
        // This recreation must likewise close the volume dialog left open by the invalid entry.
        main = (MainActivity) rebuild(main, "Введите вес ВСД");
        View again = main.findViewById(R.id.flContainer);
        awaitText(again, "ООО «Молочный край»");
        // On the new screen, the waybill is opened again before the kefir card can be found.
        tap(again, "ООО «Молочный край»");
        awaitText(again, "Кефир 2,5%");
        enterVolume(again, "50");
        awaitText(again, "50.0");
    }

    /** Searches the inbox for kefir and opens the dairy waybill that holds it. */
    private void searchKefir(View list) {
        tap(list, "Поиск");
        View search = dialogWith("Поиск по ВСД");
        ((EditText) search.findViewById(R.id.etVolumeSearchVsd)).setText("кефир");
        tap(search, "Найти");
        // The meat waybill disappearing shows that the search result has replaced the full list.
        await(() -> textView(list, "ООО «Мясной двор»") == null);
        tap(list, "ООО «Молочный край»");
        awaitText(list, "Кефир 2,5%");
    }

    /** Enters the kefir's accepted weight in its dialog and taps "Принять". */
    private void enterVolume(View list, String weight) {
        // Opens the kefir card's volume dialog, fills in the weight and confirms. The caller
        // decides whether the dialog should close.
        tapInDocument(list, "Кефир 2,5%", R.id.llInputVolume);
        View volume = dialogWith("Введите вес ВСД");
        ((EditText) volume.findViewById(R.id.etVolumeParamsVsd)).setText(weight);
        tap(volume, "Принять");
    }
}
