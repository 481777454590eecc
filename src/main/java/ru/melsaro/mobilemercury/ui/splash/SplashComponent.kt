/*
 * Dagger subcomponent, scoped to SplashScreen, that injects SplashActivity from SplashModule.
 */
package ru.melsaro.mobilemercury.ui.splash

import dagger.Subcomponent

@SplashScreen
@Subcomponent(modules = [SplashModule::class])
interface SplashComponent {

    fun inject(splashActivity: SplashActivity)

}
