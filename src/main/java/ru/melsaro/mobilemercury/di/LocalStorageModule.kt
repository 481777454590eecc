/*
 * Binds one app-private SharedPreferences file, account_storage, as a singleton so every injected
 * consumer shares the same stored values.
 */
package ru.melsaro.mobilemercury.di

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LocalStorageModule {
    @Provides
    @Singleton
    fun provideLocalStorage(context: Context): SharedPreferences {
        return context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        const val STORAGE_NAME = "account_storage"
    }

}
