/*
 * Dagger module that builds the connect screen's presenter around the single view passed to its
 * constructor.
 */
package ru.melsaro.mobilemercury.ui.connect

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository
import ru.melsaro.mobilemercury.data.organization.OrganizationRepository
import ru.melsaro.mobilemercury.domains.account.LoadAccountInfo
import ru.melsaro.mobilemercury.domains.organization.GetInnOrganization
import ru.melsaro.mobilemercury.domains.organization.HelpConnection
import ru.melsaro.mobilemercury.domains.organization.SetVetisOptions

@Module
class ConnectModule(
    private val view: ConnectView
) {

    /**
     * The three repositories come from the parent graph. The four use cases are built here by
     * hand: three share the organization repository and one combines account and enterprise data.
     * The ConnectScreen scope keeps one presenter per component.
     */
    @ConnectScreen
    @Provides
    fun providePresenter(accountRepository: AccountRepository,
                         enterpriseRepository: EnterpriseRepository,
                         organizationRepository: OrganizationRepository) : ConnectPresenter {
        val getInnOrganization = GetInnOrganization(organizationRepository)
        val setVetisOptions = SetVetisOptions(organizationRepository)
        val helpConnection = HelpConnection(organizationRepository)
        val loadAccountInfo = LoadAccountInfo(accountRepository, enterpriseRepository)
        return ConnectPresenter(view, getInnOrganization, setVetisOptions, helpConnection, loadAccountInfo)
    }

}
