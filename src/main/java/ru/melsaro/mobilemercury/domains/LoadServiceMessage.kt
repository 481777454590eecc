/*
 * Fetches service notifications from the server without a token and drops those whose end date has
 * already passed. The rest are mapped into ServiceMessage entities and handed to the DAO. A failed
 * response becomes a ServerErrorException with no fallback, so the Completable errors. The begin
 * date is not checked here; GetServiceMessage checks it when reading.
 */
package ru.melsaro.mobilemercury.domains

import io.reactivex.Completable
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.melsaro.mobilemercury.data.database.dao.ServiceMessageDao
import ru.melsaro.mobilemercury.data.database.entity.ServiceMessage
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.data.network.model.response.Notification
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class LoadServiceMessage(
    private val serviceMessageDao: ServiceMessageDao,
    private val api: NetworkApi
) {

    fun execute(): Completable {
        val request = Request("2.0", null, "123")
        return api.getServiceMessage(request)
            .flatMap {
                return@flatMap if (it.isSuccess) {
                    // On success only the payload is passed on; its notifications list is read in
                    // the next step.
                    Single.just(it.data)
                } else {
                    Single.error(ServerErrorException(it.error.code, it.error.message))
                }
            }
            .flatMap { m ->
                val items = ArrayList<ServiceMessage>()
                m.notifications.forEach {
                    if (validDate(it.endDate)) {
                        items.add(map(it))
                    }
                }
                return@flatMap Single.just(items)
            }
            .flatMapCompletable {
                // An empty list skips the DAO call, and the Completable completes either way.
                if (it.isNotEmpty()) serviceMessageDao.addItems(it)
                Completable.complete()
            }
    }

    private fun validDate(eDate: String): Boolean {
        val now = Calendar.getInstance().time
        // round trip through the string format drops the time of day
        val currentDate = castStrToDate(castDateToStr(now))
        val endDate = castStrToDate(eDate)
        // The end date is inclusive, so a notification ending today is still stored.
        return currentDate <= endDate
    }

    private fun castStrToDate(date: String): Date {
        return SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(date)
    }

    private fun castDateToStr(date: Date): String {
        return SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(date)
    }

    private fun map(item: Notification): ServiceMessage {
        // Arguments are positional: id, message, begin date, end date.
        return ServiceMessage(item.id,item.message, item.beginDate, item.endDate)
    }
}
