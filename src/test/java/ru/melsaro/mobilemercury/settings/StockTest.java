/*
 * Drives the stock tab of the main screen as the signed-in trial user and checks its list against
 * the stub server's stock entries for one enterprise of organization 1001. Before any of those
 * fields is used, openStockTab signs in, opens MainActivity, switches the bottom navigation to the
 * stock tab and caches the list and toolbar. Tests change the server's entries through stocks(),
 * either before opening to fill several pages or while away from the tab to change what a reload
 * returns. They then wait on the adapter's item count before reading rows.
 */
package ru.melsaro.mobilemercury.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.main.MainActivity;
import stubserver.State;

/** The Stock tab: the selected enterprise's stock entries, paged, filtered by dates, resolved. */
public class StockTest extends SignedInTest {

    /**
     * Enterprise whose entries stocks() looks up; the tests add to and remove from that list to
     * change what the tab loads.
     */
    private static final String WAREHOUSE = "e0000000-0000-4000-8000-000000000011";

    /**
     * Set by openStockTab; list is looked up again after navigating back.
     */
    private Activity main;
    private RecyclerView list;
    private Toolbar toolbar;

    private void openStockTab() {
        signInTrial();
        main = open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.nvNavigation)).setSelectedItemId(R.id.stockFragment);
        // Runs the pending tab switch so the stock fragment's views exist before they are looked
        // up.
        ShadowLooper.idleMainLooper();
        list = main.findViewById(R.id.rvListInventory);
        toolbar = main.findViewById(R.id.tbInventory);
    }

    /**
     * Before the first page arrives the list may have no adapter yet, so it counts as 0 rows and
     * the waits can start polling at once.
     */
    private int shown() {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private List<State.Stock> stocks() {
        // Organization "1001" is the one signInTrial signs in with.
        return server.state().enterprise(server.state().organization("1001"), WAREHOUSE).stocks;
    }

    @Test
    public void selectedEntriesResolvedLeaveTheList() {
        openStockTab();
        // The three seeded entries, in the order the tab shows them.
        waitUntil(() -> shown() == 3);
        assertEquals(Arrays.asList("Сметана 20%", "Масло сливочное 82,5%", "Сыр «Российский»"),
                rows(list, R.id.tvNameStockItem));

        // Select-all from the toolbar checks every row, shown here on the last one.
        clickMenu(toolbar, R.id.item_all_select_inventory_toolbar);
        assertTrue(((CheckBox) row(list, 2).findViewById(R.id.cbSelectStockItem)).isChecked());
        // Tapping a row's body toggles its checkbox, so only rows 0 and 2 stay selected.
        click(row(list, 1).findViewById(R.id.llStockItem));
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.cbSelectStockItem)).isChecked());
        clickMenu(toolbar, R.id.item_resolve_inventory_toolbar);
        answer(DialogInterface.BUTTON_POSITIVE);

        // Only the unselected row is left, and the server keeps just that one entry.
        waitUntil(() -> shown() == 1);
        assertEquals(Collections.singletonList("Масло сливочное 82,5%"), rows(list, R.id.tvNameStockItem));
        assertEquals(1, stocks().size());
    }

    /** 42 entries more, 45 with the seeded three. */
    private void stocked() {
        for (int i = 0; i < 42; i++) {
            State.Stock s = new State.Stock();
            // Each uuid is a fixed prefix plus i padded to 11 digits, e.g. i = 7 gives
            // "00000000007", so all 42 differ.
            s.uuid = "5c000000-0000-4000-8000-1" + String.format("%011d", i);
            s.number = String.valueOf(3000000 + i);
            s.productName = "Партия " + i;
            s.volume = 1;
            // Older each time: i = 0 was produced 50 days ago, i = 41 91 days ago.
            s.dateOfProduction = LocalDate.now().minusDays(50 + i);
            stocks().add(s);
        }
    }

    @Test
    public void listLoadsTheNextPageAsItScrollsToItsEnd() {
        stocked();
        openStockTab();
        // The first page holds 20 rows.
        waitUntil(() -> shown() == 20);

        // Small scroll steps until all 45 rows are loaded and the list can scroll no further.
        scrollUntil(list, 45);
        // Row 44, the last, is the entry added with i = 41.
        assertEquals("Партия 41", ((TextView) row(list, 44).findViewById(R.id.tvNameStockItem)).getText().toString());
    }

    /** A fling jumps past the row where the next page used to be asked for. */
    @Test
    public void flingToTheEndLoadsTheNextPage() {
        stocked();
        openStockTab();
        waitUntil(() -> shown() == 20);

        // One jump far past the end instead of small steps; the second page must still arrive,
        // giving 40 rows.
        list.scrollBy(0, 100000);
        waitUntil(() -> shown() == 40);
    }

    /** Leaving the tab stopped the presenter for good: Back to it showed the old rows under an endless spinner. */
    @Test
    public void backToTheTabLoadsItAgain() {
        openStockTab();
        waitUntil(() -> shown() == 3);
        BottomNavigationView navigation = main.findViewById(R.id.nvNavigation);
        // Leaves the stock tab for another tab.
        navigation.setSelectedItemId(R.id.menuFragment);
        ShadowLooper.idleMainLooper();
        // Dropped while away, so a reload shows up as 2 rows instead of 3.
        stocks().remove(0);

        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Looks the list up again so the wait reads the list now on screen.
        list = main.findViewById(R.id.rvListInventory);
        waitUntil(() -> shown() == 2);
        SwipeRefreshLayout refresh = main.findViewById(R.id.rlRefreshInventory);
        // Once the rows are in, the refresh spinner must have stopped.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void dateFilterReloadsTheListAndResetShowsAll() {
        openStockTab();
        waitUntil(() -> shown() == 3);

        clickMenu(toolbar, R.id.item_filter_inventory_toolbar);
        android.app.Dialog filter = dialog();
        // Range from 23 days ago to today; two of the three seeded entries fall inside it.
        pickDate(filter, R.id.llCalendarBDate, LocalDate.now().minusDays(23));
        pickDate(filter, R.id.llCalendarEDate, LocalDate.now());
        click(filter.findViewById(R.id.tvAccept));

        waitUntil(() -> shown() == 2);
        assertEquals(Arrays.asList("Сметана 20%", "Масло сливочное 82,5%"), rows(list, R.id.tvNameStockItem));

        clickMenu(toolbar, R.id.item_filter_inventory_toolbar);
        // Reset is pressed in the filter dialog opened again.
        click(dialog().findViewById(R.id.tvReset));
        waitUntil(() -> shown() == 3);
        // The first filter dialog closed once Accept was tapped.
        assertFalse(filter.isShowing());
    }

    /**
     * Opens the picker behind a date row of the filter, sets the date and confirms it.
     */
    static void pickDate(android.app.Dialog filter, int row, LocalDate date) {
        click(filter.findViewById(row));
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months run from 0, LocalDate's from 1: March is 3 in LocalDate and is passed
        // as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        pressPositive(picker);
    }
}
