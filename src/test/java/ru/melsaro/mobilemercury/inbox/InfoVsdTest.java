/*
 * Follows organisation 1001's beef document from the inbox into its details activity. That
 * activity is built by hand from the intent the main screen started for a result. The test enters
 * transport numbers on the route tab and checks that each one reaches the stub server. It checks
 * that leaving while a number is missing asks first, and that result code 2, handed back to the
 * main screen, brings the card's accept action. A second test removes the document from the server
 * and expects the details screen to show its failure view instead of the loading view.
 */
package ru.melsaro.mobilemercury.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.info_vsd.InfoVsdActivity;
import ru.melsaro.mobilemercury.ui.main.MainActivity;
import stubserver.State;

/** A document's details: info, lab research and route tabs; transport numbers entered on the route tab. */
public class InfoVsdTest extends InboxHostTest {

    private static final String BEEF = "d0000000-0000-4000-8000-000000000013";

    @Test
    public void tabsShowDetailsAndRouteTakesTransportNumbers() {
        MainActivity main = login("trial@example.ru", "trial123", "1001");
        View inbox = openBeefWaybill(main);
        tapInDocument(inbox, "Говядина охлаждённая", R.id.llActionErrorInboxItem); // no transport numbers yet

        // The started activity is only recorded, not run, so the details screen is built from the
        // recorded intent.
        ShadowActivity.IntentForResult details = shadowOf(main).getNextStartedActivityForResult();
        Activity info = Robolectric.buildActivity(InfoVsdActivity.class, details.intent).setup().get();
        View screen = info.getWindow().getDecorView();
        awaitText(screen, "Мясо КРС");                         // info tab
        awaitText(screen, "Сальмонеллы");                      // lab research tab
        awaitText(screen, "Перегрузка, г. Подольск");          // route tab, opened on the missing numbers

        enterNumber(screen, "ООО «Мясной двор»", "А001АА77");
        State.VetDocument beef = document("1001", BEEF);
        // Each saved number is sent to the server straight away: the first route point holds it
        // before the second number is entered.
        await(() -> "А001АА77".equals(beef.routePoints.get(0).number));
        info.onBackPressed(); // one number still missing: asks before leaving
        tap(dialogWith("Вы действительно хотите перейти на другой экран?"), "Отмена");

        enterNumber(screen, "Перегрузка, г. Подольск", "В002ВВ50");
        // Both the server flag and the activity's own isErrorRoutes field are awaited, so the next
        // Back no longer asks.
        await(() -> beef.isFillTransportNumbers() && !routesMissing(info)); // the app has the server's answer
        info.onBackPressed();
        // The result code 2 set by the details screen is passed unchanged to the main screen,
        // together with the same request intent.
        assertEquals(2, shadowOf(info).getResultCode());

        shadowOf(main).receiveResult(details.intent, 2, shadowOf(info).getResultIntent());
        // The accept action shows on the card only after the main screen has processed the result.
        await(() -> {
            View card = row(inbox, R.id.cvDocumentInbox, "Говядина охлаждённая");
            return card != null && card.findViewById(R.id.llActionRepayInboxItem).getVisibility() == View.VISIBLE;
        });
        tapInDocument(inbox, "Говядина охлаждённая", R.id.llActionRepayInboxItem);
        await(() -> beef.accepted);
    }

    @Test
    public void detailsOfADocumentGoneFromTheServerSayTheLoadFailed() {
        MainActivity main = login("trial@example.ru", "trial123", "1001");
        View inbox = openBeefWaybill(main);
        State.Found beef = server.state().document(organization("1001"), BEEF);
        // The document is dropped from its waybill on the server after the list has loaded, so the
        // card still shows while the details request can no longer find it.
        beef.waybill().vetDocuments.remove(beef.document());

        tapInDocument(inbox, "Говядина охлаждённая", R.id.ivActionInfoInboxItem);
        Activity info = Robolectric.buildActivity(InfoVsdActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        await(() -> info.findViewById(R.id.llFailedInfo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.findViewById(R.id.llLoadInfo).getVisibility());
    }

    /** Opens the inbox and in it the meat waybill, down to its beef document. */
    private static View openBeefWaybill(MainActivity main) {
        View inbox = openInbox(main, "ООО «Мясной двор»");
        tap(inbox, "ООО «Мясной двор»");
        awaitText(inbox, "Говядина охлаждённая");
        return inbox;
    }

    /**
     * Reads the activity's private isErrorRoutes flag by reflection. A missing field becomes an
     * assertion failure rather than a checked exception.
     */
    private static boolean routesMissing(Activity info) {
        try {
            Field flag = InfoVsdActivity.class.getDeclaredField("isErrorRoutes");
            flag.setAccessible(true);
            return flag.getBoolean(info);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the short route card for the point, waits for its large card, opens the number dialog
     * from there and saves the number.
     */
    private static void enterNumber(View screen, String point, String number) {
        View card = row(screen, R.id.llCardShortRoute, point);
        assertNotNull(card);
        card.performClick();
        // The large card appears only after the click is processed, so it is awaited rather than
        // looked up straight away.
        await(() -> row(screen, R.id.llCardLargeRoute, point) != null);
        row(screen, R.id.llCardLargeRoute, point).findViewById(R.id.imNumberLargeRoute).performClick();
        View dialog = dialogWith("Номер транспорта");
        ((EditText) dialog.findViewById(R.id.etNumberRoute)).setText(number);
        tap(dialog, "Сохранить");
    }
}
