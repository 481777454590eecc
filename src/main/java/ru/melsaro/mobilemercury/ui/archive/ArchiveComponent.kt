/*
 * Dagger subcomponent that injects ArchiveActivity within the archive screen scope.
 */
package ru.melsaro.mobilemercury.ui.archive

import dagger.Subcomponent

@Subcomponent(modules = [ArchiveModule::class])
@ArchiveScreen
interface ArchiveComponent {
    fun inject(archiveActivity: ArchiveActivity?)
}
