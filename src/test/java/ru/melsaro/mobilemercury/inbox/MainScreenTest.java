package ru.melsaro.mobilemercury.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.iid.FirebaseInstanceId;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.info_vsd.InfoVsdActivity;
import ru.melsaro.mobilemercury.ui.main.MainActivity;
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanActivity;

/** The main screen: bottom navigation, the reminder of the subscription's last days, the push token. */
public class MainScreenTest extends InboxHostTest {

    @Test
    public void tabsSwitchReminderOpensTariffPlanAndTokenReachesServer() {
        MainActivity main = login("trial@example.ru", "trial123", "1001");

        // A trial with 11 days left is reminded once; "Продлить" opens the tariff plan.
        View reminder = dialogWith("У вас осталось менее 14 дней до конца подписки. Рекомендуем продлить подписку");
        tap(reminder, "Продлить");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TariffPlanActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs().getBoolean("is_payment_notification", false));

        // The push token made on the device is handed to the server for this session.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        await(() -> token.equals(server.state().sessions.values().iterator().next().firebaseToken));

        View tabs = main.findViewById(R.id.nvNavigation);
        awaitText(main.findViewById(R.id.tbMenu), "Меню");
        openInbox(main, "ООО «Молочный край»");
        tap(tabs, "Склад");
        await(() -> main.findViewById(R.id.tbInventory) != null);
        tap(tabs, "Меню");
        // The menu's data comes back from the database after the tab is shown.
        await(() -> main.findViewById(R.id.tvUserMenuItem) != null
                && textView(main.findViewById(R.id.tvUserMenuItem), "trial@example.ru") != null);
    }

    @Test
    public void backToAnEarlierInboxOpensDetailsAndBackToAnEarlierMenuShowsItsData() {
        MainActivity main = login("trial@example.ru", "trial123", "1001");
        View tabs = main.findViewById(R.id.nvNavigation);
        awaitText(main.findViewById(R.id.tbMenu), "Меню");

        // Inbox, Menu, Inbox, then Back twice: the first inbox opens a document's details.
        openInbox(main, "ООО «Мясной двор»");
        tap(tabs, "Меню");
        openInbox(main, "ООО «Мясной двор»");
        main.onBackPressed();
        main.onBackPressed();
        View inbox = main.findViewById(R.id.flContainer);
        // The list is new until the inbox loads again: shown and no longer refreshing, it has loaded.
        await(() -> textView(inbox, "ООО «Мясной двор»") != null
                && !((SwipeRefreshLayout) main.findViewById(R.id.rlRefreshInbox)).isRefreshing());
        tap(inbox, "ООО «Мясной двор»");
        awaitText(inbox, "Говядина охлаждённая");
        tapInDocument(inbox, "Говядина охлаждённая", R.id.llActionErrorInboxItem);
        Intent details = shadowOf(main).getNextStartedActivityForResult().intent;
        View info = Robolectric.buildActivity(InfoVsdActivity.class, details).setup().get().getWindow().getDecorView();
        awaitText(info, "Мясо КРС");

        // Menu, Stock, Inbox, then Back twice: the menu loads its user again.
        tap(tabs, "Меню");
        await(() -> textView(main.findViewById(R.id.flContainer), "trial@example.ru") != null);
        tap(tabs, "Склад");
        await(() -> main.findViewById(R.id.tbInventory) != null);
        openInbox(main, "ООО «Мясной двор»");
        main.onBackPressed();
        main.onBackPressed();
        await(() -> main.findViewById(R.id.tvUserMenuItem) != null
                && textView(main.findViewById(R.id.tvUserMenuItem), "trial@example.ru") != null);
    }
}
