package ru.melsaro.mobilemercury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;

import ru.melsaro.mobilemercury.data.account.AccountRepository;
import ru.melsaro.mobilemercury.data.auth.AuthRepository;
import ru.melsaro.mobilemercury.data.network.NetworkApi;
import ru.melsaro.mobilemercury.di.NetworkModule;
import ru.melsaro.mobilemercury.domains.account.CheckStateAccount;
import ru.melsaro.mobilemercury.domains.auth.Auth;
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException;

/** Auth → AuthRepository → NetworkApi from NetworkModule → the stub server. */
public class AuthChainTest extends HostTest {

    private final SharedPreferences pref = prefs();
    private final NetworkApi api = new NetworkModule().provideIsaApi(pref);

    @Test
    public void loginStoresTheToken() {
        new Auth(new AuthRepository(api, pref))
                .execute(new Auth.Param("trial@example.ru", "trial123", "device", "1001"))
                .blockingAwait();

        assertTrue(pref.getString("token", "").startsWith("Bearer "));
        assertEquals("trial@example.ru", pref.getString("login", ""));
    }

    @Test
    public void unknownTokenEndsIn2401AndDropsTheToken() {
        pref.edit().putString("token", "Bearer unknown").apply();

        Throwable error = new CheckStateAccount(new AccountRepository(pref, api)).execute().blockingGet();

        assertEquals(2401, ((ServerErrorException) error).getCode());
        assertEquals("", pref.getString("token", null));
    }
}
