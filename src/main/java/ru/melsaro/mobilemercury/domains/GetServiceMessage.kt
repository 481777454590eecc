/*
 * Reads the stored service messages, keeps those whose begin-to-end date range covers today, and
 * joins them into one notification text. While scanning, it deletes any message whose end date has
 * already passed, one item at a time by id. Dates are dd-MM-yyyy strings compared as whole days.
 * When no message matches, the result is the default Params, with isNotify false and an empty
 * message.
 */
package ru.melsaro.mobilemercury.domains

import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.melsaro.mobilemercury.data.database.dao.ServiceMessageDao
import ru.melsaro.mobilemercury.data.database.entity.ServiceMessage

class GetServiceMessage(private val serviceMessageDao: ServiceMessageDao) {

    fun execute(): Single<Params> {

        return serviceMessageDao.getItems()
            .flatMapSingle {
                val findItems = ArrayList<String>()
                it.forEach { item ->
                    if (isValidDate(item.beginDate, item.endDate)) {
                        findItems.add(item.message)
                    }
                    // The expiry check runs for every item, valid or not. A message valid today
                    // can never be expired, because deletion needs today to be strictly after its
                    // end date.
                    delExpiredMessage(item)
                }

                return@flatMapSingle Single.just(findItems)
            }
            .flatMap {
                if (it.isNotEmpty()) {
                    var message = ""
                    it.forEach { item ->
                        message = message + item + "<br/>"
                    }
                    return@flatMap Single.just(Params(true, message))
                }

                return@flatMap Single.just(Params())
            }
    }

    private fun isValidDate(bDate: String, eDate: String): Boolean {
        val now = Calendar.getInstance().time
        // round trip through the string format drops the time of day
        val currentDate = castStrToDate(castDateToStr(now))
        val beginDate = castStrToDate(bDate)
        val endDate = castStrToDate(eDate)
        // Both bounds are inclusive, so a message that begins or ends today is still shown.
        return currentDate >= beginDate && currentDate <= endDate
    }

    private fun castStrToDate(date: String): Date {
        // A fresh formatter is built on each call, so no SimpleDateFormat instance is shared
        // between calls. A string that is not in dd-MM-yyyy form makes parse throw, which errors
        // the stream.
        return SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(date)
    }

    private fun castDateToStr(date: Date): String {
        return SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(date)
    }

    private fun delExpiredMessage(item: ServiceMessage) {
        val currentDate = Calendar.getInstance().time
        // Uses strict greater-than, so a message is removed only from the day after its end date.
        if (castStrToDate(castDateToStr(currentDate)) > castStrToDate(item.endDate)) {
            serviceMessageDao.delItemById(item.id)
        }
    }

    class Params(val isNotify: Boolean = false, val message: String = "")
}
