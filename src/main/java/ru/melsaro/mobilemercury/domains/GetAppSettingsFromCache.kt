/*
 * On each subscription, reads the days count that SaveAppSettings stores, returning 0 when none
 * was saved.
 */
package ru.melsaro.mobilemercury.domains

import android.content.SharedPreferences
import io.reactivex.Single

class GetAppSettingsFromCache(private val pref: SharedPreferences) {

    fun execute(): Single<Params> {
        return Single.fromCallable {
            Params(pref.getInt("days_count_from_show_vsd", 0))
        }
    }

    class Params(
        val daysCount: Int
    )
}
