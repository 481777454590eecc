/*
 * Rx mapping function that builds TariffInfo from a tariff info result, passing the code, the
 * name, both prices and all promo fields through unchanged.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info

import io.reactivex.functions.Function

import ru.melsaro.mobilemercury.domains.tariffs.GetTariffInfo

internal object TariffInfoPromoMapper : Function<GetTariffInfo.Result, TariffInfo> {

    override fun apply(it: GetTariffInfo.Result): TariffInfo = with(it) {
        TariffInfo(
            code, name, price, tariffPrice, isVisiblePromo, isErrorPromo, errorPromo, savedPromo
        )
    }

}
