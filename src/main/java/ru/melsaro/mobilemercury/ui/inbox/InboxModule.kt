/*
 * Dagger module that builds the inbox presenter for one InboxView. The view comes in through the
 * constructor, and the context, preferences and repositories come from the graph this module is
 * installed in. Each domain helper is created fresh here and handed to the presenter, and the
 * shared repositories and SharedPreferences go to the helpers that need them.
 */
package ru.melsaro.mobilemercury.ui.inbox

import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository
import ru.melsaro.mobilemercury.data.vet_documents.VetDocumentsRepository
import ru.melsaro.mobilemercury.domains.GetDateFromFilter
import ru.melsaro.mobilemercury.domains.ScannerManager
import ru.melsaro.mobilemercury.domains.account.AccountCounter
import ru.melsaro.mobilemercury.domains.account.GetAccount
import ru.melsaro.mobilemercury.domains.vet_documents.Confirmed
import ru.melsaro.mobilemercury.domains.vet_documents.Incoming
import ru.melsaro.mobilemercury.domains.vet_documents.MultiIncoming

@Module
class InboxModule(private val view: InboxView) {

    /**
     * Scoped to InboxScreen, so one component of that scope creates the presenter once and then
     * reuses it.
     */
    @Provides
    @InboxScreen
    fun provideInboxPresenter(
        appContext: Context,
        pref: SharedPreferences,
        accountRepository: AccountRepository,
        vetDocumentsRepository: VetDocumentsRepository,
        enterpriseRepository: EnterpriseRepository
    ): InboxPresenter {
        return InboxPresenter(
            view,
            Confirmed(vetDocumentsRepository, enterpriseRepository, pref),
            Incoming(vetDocumentsRepository),
            MultiIncoming(vetDocumentsRepository),
            ScannerManager(appContext),
            GetDateFromFilter(pref),
            AccountCounter(accountRepository),
            GetAccount(accountRepository)
        )
    }

}
