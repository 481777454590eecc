/*
 * Supplies Dagger with the tariff screen's presenter by wiring the screen's view to use-case
 * objects built over injected repositories.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.data.auth.AuthRepository
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository
import ru.melsaro.mobilemercury.data.payment.PaymentRepository
import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository
import ru.melsaro.mobilemercury.domains.account.CheckStateAccount
import ru.melsaro.mobilemercury.domains.account.LoadAccountInfo
import ru.melsaro.mobilemercury.domains.auth.Logout
import ru.melsaro.mobilemercury.domains.payment.CheckPayment
import ru.melsaro.mobilemercury.domains.payment.CreatePayment
import ru.melsaro.mobilemercury.domains.payment.MakePayment
import ru.melsaro.mobilemercury.domains.tariffs.GetTariffInfo

/**
 * The view comes in through the constructor because Dagger cannot create it, so this module must
 * be built by hand when the subcomponent is created.
 */
@Module
class TariffInfoModule(private val view: TariffInfoView) {

    /**
     * Scoped to TariffInfoScreen, so one component instance reuses a single presenter. Every call
     * constructs new use cases: CreatePayment, MakePayment and CheckPayment all share one
     * PaymentRepository, and LoadAccountInfo needs both the account and enterprise repositories.
     */
    @Provides
    @TariffInfoScreen
    fun providePresenter(
        accountRepository: AccountRepository,
        enterpriseRepository: EnterpriseRepository,
        authRepository: AuthRepository,
        tariffsRepository: TariffsRepository,
        paymentRepository: PaymentRepository
    ): TariffInfoPresenter = TariffInfoPresenter(
        view,
        GetTariffInfo(tariffsRepository),
        CreatePayment(paymentRepository),
        MakePayment(paymentRepository),
        CheckPayment(paymentRepository),
        CheckStateAccount(accountRepository),
        LoadAccountInfo(accountRepository, enterpriseRepository),
        Logout(authRepository)
    )

}
