/*
 * Checks the main screen's menu after a login, using the host helpers to tap views by their text
 * and wait for it. It first reads the account, address and version lines. It then switches the
 * enterprise across a rebuild of the screen and checks through the inbox that the choice held.
 * Last, it taps every menu entry in turn and compares the activity each one started.
 */
package ru.melsaro.mobilemercury.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.archive.ArchiveActivity;
import ru.melsaro.mobilemercury.ui.auto_accept.AutoAcceptActivity;
import ru.melsaro.mobilemercury.ui.control_date.ControlDateActivity;
import ru.melsaro.mobilemercury.ui.main.MainActivity;
import ru.melsaro.mobilemercury.ui.report.ReportActivity;
import ru.melsaro.mobilemercury.ui.settings.SettingsActivity;
import ru.melsaro.mobilemercury.ui.support.SupportActivity;
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanActivity;

/** The menu: who is logged in, the chosen enterprise (switched and kept), the version, the screens it opens. */
public class MenuTest extends InboxHostTest {

    @Test
    public void showsAccountSwitchesEnterpriseAndOpensScreens() throws Exception {
        // Signs in to organisation "1001". The returned MainActivity is the one every later lookup
        // starts from until the rebuild replaces it.
        MainActivity main = login("trial@example.ru", "trial123", "1001");
        View menu = main.findViewById(R.id.flContainer);
        // The account and address lines are only looked up once the enterprise name has appeared,
        // so the checks below never run against a menu that has not filled yet.
        awaitText(menu, "Склад «Ромашка»");
        assertNotNull(textView(menu, "trial@example.ru"));
        assertNotNull(textView(menu, "г. Москва, ул. Складская, 1"));
        assertNotNull(textView(menu, "Версия: 1.6.1"));

        // Rebuilt as on rotation, the open choice closes; it opens again from the menu.
        tap(menu, "Склад «Ромашка»");
        // The picker must really be open here, or the rebuild would not cover the case of a dialog
        // that is showing.
        dialogWith("Выберите площадку");
        // The rebuild gives a new activity, and the old view tree is left behind. That is why the
        // menu container is fetched again right after.
        main = (MainActivity) rebuild(main, "Выберите площадку");
        menu = main.findViewById(R.id.flContainer);
        awaitText(menu, "Склад «Ромашка»");
        tap(menu, "Склад «Ромашка»");
        tap(dialogWith("Выберите площадку"), "Магазин «Ромашка»");
        // The warehouse address changing to the shop's address shows the shop was selected, not
        // just tapped.
        awaitText(menu, "г. Москва, ул. Цветочная, 5");

        // Kept in Room: the inbox now lists the other enterprise's waybill.
        openInbox(main, "ИП Кузнецов");
        // After the inbox has been opened, the bottom navigation brings the menu back. Its
        // container is looked up afresh because the earlier view may no longer be attached.
        tap(main.findViewById(R.id.nvNavigation), "Меню");
        View again = main.findViewById(R.id.flContainer);
        // Seeing the shop's name after moving away and back confirms the selection was kept.
        awaitText(again, "Магазин «Ромашка»");

        // Each pair holds a menu label and the activity class it must start. The label also serves
        // as the assertion message, so a failure names the entry.
        String[][] items = {
                {"Архив", ArchiveActivity.class.getName()},
                {"Настройки", SettingsActivity.class.getName()},
                {"Контроль сроков годности", ControlDateActivity.class.getName()},
                {"Автогашение ВСД", AutoAcceptActivity.class.getName()},
                {"Отчет по подписке", ReportActivity.class.getName()},
                {"Полная версия", TariffPlanActivity.class.getName()},
                {"Поддержка", SupportActivity.class.getName()}};
        // Drops the activities started earlier, such as the inbox. Each getNextStartedActivity
        // call in the loop then returns the one started by the tap just made.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (String[] item : items) {
            tap(again, item[0]);
            assertEquals(item[0], item[1],
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
