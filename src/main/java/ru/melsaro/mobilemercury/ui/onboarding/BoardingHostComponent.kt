/*
 * Dagger subcomponent in the BoardingScreen scope that creates the child components for the
 * onboarding slides and the start screen, each from the module passed in.
 */
package ru.melsaro.mobilemercury.ui.onboarding

import dagger.Subcomponent

import ru.melsaro.mobilemercury.ui.onboarding.boarding.BoardingComponent
import ru.melsaro.mobilemercury.ui.onboarding.boarding.BoardingModule
import ru.melsaro.mobilemercury.ui.onboarding.start.StartComponent
import ru.melsaro.mobilemercury.ui.onboarding.start.StartModule

@Subcomponent
@BoardingScreen
interface BoardingHostComponent {

    //Вложеный компонент OnBoarding
    fun createBoarding(module: BoardingModule): BoardingComponent

    //Вложеный компонент StartScreen
    fun createStart(module: StartModule): StartComponent
}
