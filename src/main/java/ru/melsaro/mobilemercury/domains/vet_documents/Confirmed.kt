/*
 * Loads confirmed waybills for the currently selected enterprise and turns them into plain Root
 * and Child objects. execute first resolves the enterprise, then sends its guid with the date
 * range and search text to the repository, and maps each waybill to a Root and each of its
 * documents to a Child. Nulls in the response become empty strings, zero or false. A Child's
 * overdue flag depends on the is_enabled_overdue and days_count_overdue preferences, which are
 * read again for every document.
 */
package ru.melsaro.mobilemercury.domains.vet_documents

import android.content.SharedPreferences
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository
import ru.melsaro.mobilemercury.data.vet_documents.ConfirmedRequest
import ru.melsaro.mobilemercury.data.vet_documents.VetDocument
import ru.melsaro.mobilemercury.data.vet_documents.VetDocumentsRepository
import ru.melsaro.mobilemercury.data.vet_documents.Waybill

class Confirmed @Inject constructor(
        private val vetDocumentsRepository: VetDocumentsRepository,
        private val enterpriseRepository: EnterpriseRepository,
        private val pref: SharedPreferences
) {

    /**
     * The enterprise lookup has to finish first because its guid goes into the request; a failure
     * there, in the repository call or in date parsing during mapping ends the returned Single
     * with an error.
     */
    fun execute(param: Param): Single<List<Root>>
            = enterpriseRepository.getSelectedEnterprise().flatMap {
        vetDocumentsRepository.confirmed(
                ConfirmedRequest(
                        enterpriseGuid = it.guid,
                        beginDate = param.beginDate,
                        endDate = param.endDate,
                        searchValue = param.searchValue))
    }.map {
        it.waybills.map(::mapRoot)
    }

    private fun mapRoot(waybill: Waybill): Root = Root().apply {
        issueNumber = waybill.issueNumber ?: ""
        issueDate = waybill.issueDate ?: ""
        enterpriseName = waybill.enterpriseName ?: ""
        transportType = waybill.transportType ?: ""
        vehicleNumber = waybill.vehicleNumber ?: ""

        // An empty or missing document list keeps the default empty childes
        childes = waybill.vetDocuments?.run {
            if (!isEmpty()) map(::mapChild) else return@apply

        } ?: emptyList()

    }

    private fun mapChild(vetDocument: VetDocument): Child = Child().apply {
        uuid                  = vetDocument.uuid ?: ""
        productName           = vetDocument.productName ?: ""
        volume                = vetDocument.volume ?: 0.0
        dateOfProd            = vetDocument.dateOfProduction ?: ""
        expiryDate            = vetDocument.expiryDate ?: ""
        transportStorageType  = vetDocument.transportStorageType ?: ""
        researchResult        = vetDocument.researchResult ?: ""
        isFillTransportNumber = vetDocument.isFillTransportNumber ?: false
        processingDate        = vetDocument.processingDate ?: ""

        // Only documents with an expiry date are checked; a missing date counts as not overdue,
        // and a date that cannot be parsed throws from castStringToDate.
        isOverdue = vetDocument.expiryDate?.let(::isOverdue) ?: false
    }

    /**
     * True only when the preference flag is on and the shifted expiry date falls on or before
     * today. With days_count_overdue 3 and an expiry on the 10th, the shifted date is the 7th, so
     * the document counts as overdue from the 7th onward.
     */
    private fun isOverdue(dateExpiry: String): Boolean {
        // Today is formatted and parsed back, so both sides are midnight dates and the comparison
        // is by calendar day.
        if (pref.getBoolean("is_enabled_overdue", false) &&
                overdueDate(castStringToDate(dateExpiry))
                        .compareTo(castStringToDate(castDateToString(Date())))
                <= 0) {
            return true
        }

        return false
    }

    private fun overdueDate(dateExpiry: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = dateExpiry
        // Subtracting the setting moves the threshold earlier, so documents are flagged that many
        // days before they expire; the default 0 flags them on the expiry day itself.
        calendar.add(Calendar.DATE, -pref.getInt("days_count_overdue", 0))
        return calendar.time
    }

    /**
     * Any length other than 7 is parsed as dd.MM.yyyy unchanged; parse throws when the start of
     * the string does not match the pattern.
     */
    private fun castStringToDate(dateExpiry: String): Date {
        val date: Date =
            if ((dateExpiry.length == 7)) {
                // Month-only dates (MM.yyyy) are taken as the first day of the month
                SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)
                    .parse("01.$dateExpiry") ?: throw NullPointerException()
            } else {
                SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)
                    .parse(dateExpiry) ?: throw NullPointerException()
            }
        return date
    }

    private fun castDateToString(date: Date): String =
            SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).format(date)

    class Param(
            val beginDate: String,
            val endDate: String,
            val searchValue: String?)

    class Root(
            var issueNumber: String = "",
            var issueDate: String = "",
            var enterpriseName: String = "",
            var transportType: String = "",
            var vehicleNumber: String = "",
            var childes: List<Child> = emptyList()
    )

    class Child(
            var uuid: String = "",
            var productName: String = "",
            var volume: Double = 0.0,
            var dateOfProd: String = "",
            var expiryDate: String = "",
            var transportStorageType: String = "",
            var researchResult: String = "",
            var isFillTransportNumber: Boolean = false,
            var processingDate: String = "",
            var isOverdue: Boolean = false
    )
}
