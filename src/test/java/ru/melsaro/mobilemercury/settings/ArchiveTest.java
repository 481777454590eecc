/*
 * Checks the archive screen against the stub server's state. Documents are accepted through the
 * Incoming use case directly, or 25 old accepted documents are seeded on the server before
 * sign-in. The list loads 20 rows first and the rest as it is scrolled or flung. The date filter
 * reloads it from the server, and the filter dialog closes when the screen is rebuilt but works
 * when opened again. The shared list field and shown() read the adapter's row count.
 */
package ru.melsaro.mobilemercury.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.data.vet_documents.VetDocumentsRepository;
import ru.melsaro.mobilemercury.domains.vet_documents.Incoming;
import ru.melsaro.mobilemercury.ui.archive.ArchiveActivity;
import stubserver.State;

/** The archive: the selected enterprise's accepted documents, paged and filtered by dates. */
public class ArchiveTest extends SignedInTest {

    /**
     * Each test must set this before calling shown(), because shown() reads the adapter straight
     * from it.
     */
    private RecyclerView list;

    private int shown() {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void documentAcceptedInTheInboxShowsInTheArchive() {
        // Accepts document "...000011" with volumes 120.0 and 120.0 through the use case, without
        // opening the inbox screen.
        signInTrial();
        Incoming.Result accepted = new Incoming(new VetDocumentsRepository(api, pref))
                .execute(new Incoming.Param("d0000000-0000-4000-8000-000000000011", 120.0, 120.0))
                .blockingGet();
        assertTrue(accepted.getSuccess());

        list = open(ArchiveActivity.class).findViewById(R.id.rvListArchive);
        // Three rows: the two documents the server already holds as accepted, plus the one just
        // accepted.
        waitUntil(() -> shown() == 3);
        // The newly accepted document comes first in the list.
        assertEquals(Arrays.asList("Молоко питьевое 3,2%", "Сыр «Российский»", "Масло сливочное 82,5%"),
                rows(list, R.id.tvNameArchiveItem));
    }

    /** 25 documents accepted 30 days ago and earlier, 27 in the archive with the seeded two. */
    private void archived() {
        // A single waybill issued 60 days ago holds all 25 seeded documents.
        State.Waybill waybill = new State.Waybill();
        waybill.issueNumber = "ТТН-0001";
        waybill.issueDate = LocalDate.now().minusDays(60);
        for (int i = 0; i < 25; i++) {
            State.VetDocument d = new State.VetDocument();
            // The index is padded to 11 digits after a leading "1". For example, i = 7 gives
            // "d0000000-0000-4000-8000-100000000007", so every uuid is distinct and keeps the same
            // shape.
            d.uuid = "d0000000-0000-4000-8000-1" + String.format("%011d", i);
            d.productName = "Партия " + i;
            d.accepted = true;
            // Processing dates run from 30 days ago (i = 0) to 54 days ago (i = 24). This puts all
            // of them outside a filter that starts 20 days back.
            d.processingDate = LocalDate.now().minusDays(30 + i);
            d.dateOfProduction = LocalDate.now().minusDays(90);
            d.expiryDate = LocalDate.now().plusDays(90);
            d.acceptedVolume = 10;
            waybill.vetDocuments.add(d);
        }
        // The waybill is attached to enterprise "...000011" of organisation 1001. These tests sign
        // in to that organisation before opening the archive.
        server.state().enterprise(server.state().organization("1001"), "e0000000-0000-4000-8000-000000000011")
                .waybills.add(waybill);
    }

    @Test
    public void archivePagesAsItScrollsAndTheDateFilterReloadsIt() {
        archived();
        signInTrial();
        Activity archive = open(ArchiveActivity.class);
        list = archive.findViewById(R.id.rvListArchive);
        // The first page holds 20 of the 27 documents.
        waitUntil(() -> shown() == 20);

        // Scrolls until the remaining 7 rows have been fetched as the next page.
        scrollUntil(list, 27);

        ((Toolbar) archive.findViewById(R.id.tbArchive)).getMenu().performIdentifierAction(R.id.item_filter_archive, 0);
        Dialog filter = dialog();
        // A range from 20 days ago to today keeps only the two older accepted documents, because
        // every seeded batch was processed 30 or more days ago.
        StockTest.pickDate(filter, R.id.llCalendarBDate, LocalDate.now().minusDays(20));
        StockTest.pickDate(filter, R.id.llCalendarEDate, LocalDate.now());
        click(filter.findViewById(R.id.tvAccept));
        waitUntil(() -> shown() == 2);
        assertEquals(Arrays.asList("Сыр «Российский»", "Масло сливочное 82,5%"), rows(list, R.id.tvNameArchiveItem));
    }

    /** A fling jumps past the row where the next page used to be asked for. */
    @Test
    public void flingToTheEndLoadsTheNextPage() {
        archived();
        signInTrial();
        list = open(ArchiveActivity.class).findViewById(R.id.rvListArchive);
        waitUntil(() -> shown() == 20);

        // One scroll of 100000 pixels moves straight to the end, with no step-by-step scrolling
        // through rows.
        list.scrollBy(0, 100000);
        waitUntil(() -> shown() == 27);
    }

    /** The filter open while the screen is rebuilt (rotation) closes, and opened again it filters. */
    @Test
    public void filterOpenWhileTheScreenIsRebuiltOpensAgainAndFilters() {
        signInTrial();
        // The screen is built but not yet rotated, so the filter can be opened on the first
        // instance.
        ActivityController<ArchiveActivity> controller = build(ArchiveActivity.class);
        clickMenu(controller.get().findViewById(R.id.tbArchive), R.id.item_filter_archive);

        // rotate returns the new activity, and the list is then taken from it, not from the first
        // one.
        Activity archive = rotate(controller);
        assertFalse(dialog().isShowing());
        list = archive.findViewById(R.id.rvListArchive);
        // No documents were seeded in this test, so only the two accepted documents load.
        waitUntil(() -> shown() == 2);
        clickMenu(archive.findViewById(R.id.tbArchive), R.id.item_filter_archive);
        Dialog filter = dialog();
        StockTest.pickDate(filter, R.id.llCalendarBDate, LocalDate.now().minusDays(10));
        StockTest.pickDate(filter, R.id.llCalendarEDate, LocalDate.now());
        click(filter.findViewById(R.id.tvAccept));
        // The two documents fall inside a 20-day range but outside a 10-day one, so the empty view
        // is shown.
        waitUntil(() -> archive.findViewById(R.id.llEmptyArchive).isShown());
    }
}
