/*
 * A Dagger module that keeps the SupportView passed in at construction and builds the
 * screen-scoped SupportPresenter from it. Both use cases share the injected NetworkApi.
 */
package ru.melsaro.mobilemercury.ui.support

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.domains.SendToSupportUseCase
import ru.melsaro.mobilemercury.domains.SupportUseCase

@Module
class SupportModule(private val view: SupportView) {

    @Provides
    @SupportScreen
    fun provideSupportPresenter(api: NetworkApi): SupportPresenter = SupportPresenter(view,
           SendToSupportUseCase(api), SupportUseCase(api))


}
