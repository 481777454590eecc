/*
 * Converts between hyphen-separated day-month-year strings and a triple whose month is zero-based,
 * as java.util.Calendar expects.
 */
package ru.melsaro.mobilemercury.domains

class ConverterDate {

    fun castToCalendar(date: String) : Params {
        val separate = date.split(Regex("-"))
        val day = separate[0].toInt()
        val month = separate[1].toInt() - 1
        val year = separate[2].toInt()
        return Params(
            day,
            month,
            year
        )
    }

    fun castToDate(params: Params): String {
        return "${prepare(params.dayOfMonth)}-${prepare(params.month + 1)}-${params.year}"
    }

    /**
     * Pads only 1 through 9, so day 5 and month index 2 format as 05 and 03; zero and negative
     * numbers stay unpadded.
     */
    private fun prepare(number: Int) : String {
        var text = number.toString()
        if (1 <= number && 9 >= number) {
            text = "0$text"
        }
        return text
    }

    class Params(
        val dayOfMonth: Int,
        val month: Int,
        val year: Int
    )
}
