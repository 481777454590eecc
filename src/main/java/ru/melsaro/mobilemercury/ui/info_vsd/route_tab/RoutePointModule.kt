/*
 * Dagger module that builds the route tab's presenter around the view given at construction,
 * giving both use cases the same NetworkApi and SharedPreferences from the graph.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.route_tab

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.domains.GetRoutesUseCase
import ru.melsaro.mobilemercury.domains.SetTransportNumberUseCase

@Module
class RoutePointModule(private val view: RoutePointView) {

    @RouteTabScreen
    @Provides
    fun provideRoutePointPresenter(api: NetworkApi, pref: SharedPreferences): RoutePointPresenter {
        return RoutePointPresenter(view, GetRoutesUseCase(api, pref), SetTransportNumberUseCase(api, pref))
    }
}
