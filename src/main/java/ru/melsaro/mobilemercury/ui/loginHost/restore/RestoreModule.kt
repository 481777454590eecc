/*
 * Supplies the restore presenter in the screen scope, built from the view given at construction
 * and a password restore use case over the auth repository.
 */
package ru.melsaro.mobilemercury.ui.loginHost.restore

import dagger.Module
import dagger.Provides
import ru.melsaro.mobilemercury.data.auth.AuthRepository
import ru.melsaro.mobilemercury.domains.auth.RestorePassword

@Module
class RestoreModule(private val view: RestoreView) {

    @RestoreScreen
    @Provides
    fun providePresenter(authRepository: AuthRepository): RestorePresenter {
        return RestorePresenter(
            view,
            RestorePassword(authRepository)
        )
    }
}
