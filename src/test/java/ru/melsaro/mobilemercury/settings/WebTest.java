/*
 * Starts WebActivity once for each TypeView value, in declaration order. For each page it records
 * the toolbar title joined to the URL the WebView last loaded, then checks that Back finishes the
 * page. The six pairs collected must equal the expected list exactly.
 */
package ru.melsaro.mobilemercury.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ru.melsaro.mobilemercury.HostTest;
import ru.melsaro.mobilemercury.R;
import ru.melsaro.mobilemercury.ui.web.WebActivity;

/** Help pages: each entry opens its page, with its title, in the web view. */
public class WebTest extends HostTest {

    @Test
    public void eachEntryOpensItsPageWithItsTitle() {
        List<String> shown = new ArrayList<>();
        // values() yields the constants in declaration order, which the expected list follows.
        for (WebActivity.TypeView type : WebActivity.TypeView.values()) {
            Activity page = start(WebActivity.Companion.create(RuntimeEnvironment.getApplication(), type));
            WebView web = page.findViewById(R.id.wvWeb);
            // The shadow keeps the URL handed to the WebView, so no network is needed.
            shown.add(((Toolbar) page.findViewById(R.id.tbWeb)).getTitle() + " " + shadowOf(web).getLastLoadedUrl());
            // Back must finish the page.
            page.onBackPressed();
            assertTrue(page.isFinishing());
        }
        // Both the count and the order must match: one entry per TypeView value.
        assertEquals(Arrays.asList(
                "Инструкция https://app.example/docs/vetis-instruction",
                "Инструкция https://app.example/docs/merc-instruction",
                "Политика конфиденциальности https://app.example/docs/privacy-policy",
                "Автогашение ВСД https://app.example/docs/auto-repay",
                "Условия использования https://app.example/docs/auto-repay-policy/",
                "Дополнительные пользователи https://app.example/docs/users-editing"), shown);
    }
}
