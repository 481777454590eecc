/*
 * Subcomponent in the BillScreen scope that injects BillFragment with BillModule's bindings.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.bill

import dagger.Subcomponent

@BillScreen
@Subcomponent(modules = [BillModule::class])
interface BillComponent {
    fun inject(billFragment: BillFragment)
}
