/*
 * Declares the Dagger subcomponent for the tariff plan screens, bound to the TariffPlanScreen
 * scope. Each factory method takes one fragment's module and returns that fragment's child
 * component. Objects scoped to TariffPlanScreen live as long as this component and are shared by
 * every child it creates. The children cover the bill, tariff groups, tariffs, tariff info, tariff
 * variant and user screens.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan

import dagger.Subcomponent

import ru.melsaro.mobilemercury.ui.tariff_plan.bill.BillComponent
import ru.melsaro.mobilemercury.ui.tariff_plan.bill.BillModule
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups.TariffGroupsComponent
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups.TariffGroupsModule
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info.TariffInfoComponent
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info.TariffInfoModule
import ru.melsaro.mobilemercury.ui.tariff_plan.tariffs.TariffsComponent
import ru.melsaro.mobilemercury.ui.tariff_plan.tariffs.TariffsModule
import ru.melsaro.mobilemercury.ui.tariff_plan.user.PayUserComponent
import ru.melsaro.mobilemercury.ui.tariff_plan.user.PayUserModule
import ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff.VariantTariffComponent
import ru.melsaro.mobilemercury.ui.tariff_plan.variant_tariff.VariantTariffModule

@TariffPlanScreen
@Subcomponent
interface TariffPlanComponent {

    /**
     * Dagger builds the child component from this module, and the child can use every binding of
     * this subcomponent.
     */
    fun createBill(module: BillModule): BillComponent

    fun createTariffGroups(module: TariffGroupsModule): TariffGroupsComponent

    fun createTariffs(module: TariffsModule): TariffsComponent

    fun createTariffInfo(module: TariffInfoModule): TariffInfoComponent

    fun createVariantTariff(module: VariantTariffModule): VariantTariffComponent

    fun createPayUser(module: PayUserModule): PayUserComponent

}
