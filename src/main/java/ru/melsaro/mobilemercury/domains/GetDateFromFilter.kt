/*
 * Builds the begin and end dates of a VSD date filter as dd-MM-yyyy strings: the end date is today
 * and the begin date is the stored day count earlier.
 */
package ru.melsaro.mobilemercury.domains

import android.content.SharedPreferences
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class GetDateFromFilter (private val pref: SharedPreferences) {

    fun execute(): Single<Params> {
        // With no saved value the count is 0, so the begin and end dates are both today.
        val daysCount = pref.getInt("days_count_from_show_vsd", 0)
        val beginDate = formatDate(calcDate(daysCount))
        val endDate = formatDate(currentDate())
        return Single.just(Params(
            beginDate,
            endDate
        ))
    }

    private fun formatDate(date: Date) : String {
        return SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date)
    }

    private fun currentDate() : Date {
        return Date()
    }

    private fun calcDate(amount: Int) : Date {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // The amount is negated to move backwards; a count of 7 puts the begin date a week before
        // today, with Calendar handling month and year boundaries.
        calendar.add(Calendar.DAY_OF_MONTH , amount*-1)
        return calendar.time
    }

    class Params(
        val beginDate: String,
        val endDate: String
    )
}
