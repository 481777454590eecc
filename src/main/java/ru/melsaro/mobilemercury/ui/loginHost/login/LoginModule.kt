/*
 * Dagger module that holds the login view and builds the login presenter. It takes repositories
 * and a Context from the enclosing graph and wraps each one in a use-case object. It then passes
 * those objects, together with the view, into LoginPresenter. The provider is scoped to
 * LoginScreen, so each LoginComponent creates one presenter and reuses it for later injections.
 */
package ru.melsaro.mobilemercury.ui.loginHost.login

import android.content.Context

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.data.application.ApplicationRepository
import ru.melsaro.mobilemercury.data.auth.AuthRepository
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository
import ru.melsaro.mobilemercury.data.organization.OrganizationRepository
import ru.melsaro.mobilemercury.domains.account.CheckPaidUsers
import ru.melsaro.mobilemercury.domains.account.CheckStateAccount
import ru.melsaro.mobilemercury.domains.account.LoadAccountInfo
import ru.melsaro.mobilemercury.domains.application.SetFirebaseToken
import ru.melsaro.mobilemercury.domains.auth.Auth
import ru.melsaro.mobilemercury.domains.auth.GetCredentials
import ru.melsaro.mobilemercury.domains.notifications.StopNotifyReg
import ru.melsaro.mobilemercury.domains.organization.GetOrganizations

@Module
class LoginModule(private val view: LoginView) {

    @Provides
    @LoginScreen
    fun providePresenter(organizationRepository: OrganizationRepository,
                         authRepository: AuthRepository,
                         accountRepository: AccountRepository,
                         enterpriseRepository: EnterpriseRepository,
                         context: Context,
                         applicationRepository: ApplicationRepository
    )
            :  LoginPresenter {
        // Arguments must follow the LoginPresenter constructor order. Auth and GetCredentials both
        // wrap the same authRepository, and three use cases wrap the same accountRepository, so
        // they share those instances.
        return LoginPresenter(view, GetOrganizations(organizationRepository),
                Auth(authRepository),
                GetCredentials(authRepository),
                CheckStateAccount(accountRepository),
                LoadAccountInfo(accountRepository, enterpriseRepository),
                StopNotifyReg(context),
                CheckPaidUsers(accountRepository),
                SetFirebaseToken(applicationRepository))
    }

}
