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

    private fun prepare(volume: Int) : String {
        var response = volume.toString()
        if (1 <= volume && 9 >= volume) {
            response = "0$response"
        }
        return response
    }

    class Params(
        val dayOfMonth: Int,
        val month: Int,
        val year: Int
    )
}
