/*
 * Turns each confirmed root record into a Waybill for the list screen and each of its children
 * into a VetDocument inside that waybill. List indexes become position fields, so a later click
 * can address an item by root index and child index.
 */
package ru.melsaro.mobilemercury.ui.inbox

import ru.melsaro.mobilemercury.domains.vet_documents.Confirmed
import ru.melsaro.mobilemercury.ui.inbox.model.VetDocument
import ru.melsaro.mobilemercury.ui.inbox.model.Waybill

/**
 * Преобразовывает список документов из domen слоя в модель отображения
 * */
class InboxMapper(private val data: List<Confirmed.Root>) {

    fun map(): List<Waybill> {
        val result = mutableListOf<Waybill>()
        data.forEachIndexed { rootPosition, root ->
            val dataUi = Waybill()
            dataUi.run {
                position = rootPosition
                name = root.enterpriseName
                number = root.issueNumber
                date = root.issueDate
                count = root.childes.size
            }

            // With no children, vetDocuments is never assigned here and keeps whatever default
            // Waybill gives it.
            if (root.childes.isNotEmpty()) {
                dataUi.vetDocuments = root.childes.mapIndexed { childPosition, child ->
                    VetDocument().apply {
                        position = childPosition
                        // Copies the parent's index so a child can be routed back to its waybill;
                        // for example, the third child of the first root gets position 2 and
                        // rootPosition 0.
                        this.rootPosition = dataUi.position
                        uuid = child.uuid
                        name = child.productName
                        dateOfProduction = child.dateOfProd
                        dateOfExpiry = child.expiryDate
                        volume = child.volume
                        // The accepted volume starts out equal to the declared volume.
                        acceptVolume = child.volume
                        isFillNumber = child.isFillTransportNumber
                        isOverdue = child.isOverdue
                    }
                }.toMutableList()
            }

            result.add(dataUi)
        }
        return result
    }

}
