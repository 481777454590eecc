/*
 * Dagger subcomponent for the inbox screen, scoped by InboxScreen and built from InboxModule; it
 * injects InboxFragment and creates the info and scan subcomponents from their modules.
 */
package ru.melsaro.mobilemercury.ui.inbox

import dagger.Subcomponent

import ru.melsaro.mobilemercury.ui.info_vsd.InfoVsdComponent
import ru.melsaro.mobilemercury.ui.info_vsd.InfoVsdModule
import ru.melsaro.mobilemercury.ui.scan.ScanComponent
import ru.melsaro.mobilemercury.ui.scan.ScanModule

@InboxScreen
@Subcomponent(modules = [InboxModule::class])
interface InboxComponent {
    fun inject(inboxFragment: InboxFragment?)
    fun createAddInfoComponent(module: InfoVsdModule?): InfoVsdComponent?
    fun createScanComponent(module: ScanModule?): ScanComponent?
}
