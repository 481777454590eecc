/*
 * A Dagger module that builds the screen's presenter. It wraps the injected repositories in the
 * three use cases the presenter needs and passes in the view given to the module's constructor.
 * Under the PayUserScreen scope the subcomponent reuses one presenter.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.user

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository
import ru.melsaro.mobilemercury.domains.account.AccountCounter
import ru.melsaro.mobilemercury.domains.account.GetAccount
import ru.melsaro.mobilemercury.domains.tariffs.GetUserPrice

@Module
class PayUserModule(private val view: PayUserView) {

    @Provides
    @PayUserScreen
    fun providePresenter(tariffsRepository: TariffsRepository, accountRepository: AccountRepository): PayUserPresenter {
        val getAccount = GetAccount(accountRepository)
        val accountCounter = AccountCounter(accountRepository)
        val getUserPrice = GetUserPrice(tariffsRepository)
        return PayUserPresenter(view, getAccount, accountCounter, getUserPrice)
    }
}
