/*
 * Dagger module that provides a single NetworkApi per scoped component. The NetworkApi is built by
 * Retrofit against the build's SERVER_URL, with Gson converting bodies and the RxJava 2 adapter
 * letting endpoints return Rx types such as Single.
 */
package ru.melsaro.mobilemercury.di

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.melsaro.mobilemercury.BuildConfig
import ru.melsaro.mobilemercury.data.network.NetworkApi

@Module
class NetworkModule {
    @Provides
    @Singleton
    fun provideIsaApi(pref: SharedPreferences): NetworkApi {
        return Retrofit.Builder()
            .baseUrl(BuildConfig.SERVER_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(NetworkApi::class.java)
    }
}
