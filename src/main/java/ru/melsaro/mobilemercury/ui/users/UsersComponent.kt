/*
 * Dagger subcomponent that injects UsersActivity using UsersModule, under UsersScreen scope.
 */
package ru.melsaro.mobilemercury.ui.users

import dagger.Subcomponent

@UsersScreen
@Subcomponent(modules = [UsersModule::class])
interface UsersComponent {
    fun inject(activity: UsersActivity)
}
