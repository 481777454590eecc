/*
 * Mutable UI model for one inbox waybill: display fields, expansion and loading flags, and its vet
 * documents.
 */
package ru.melsaro.mobilemercury.ui.inbox.model

class Waybill(
    var position: Int = 0,
    var name: String = "",
    var number: String = "",
    var date: String = "",
    var count: Int = 0,
    var isExpandableLess: Boolean = false,
    var vetDocuments: MutableList<VetDocument> = mutableListOf(),
    var isLoading: Boolean = false
) {
    val isAllAccepted: Boolean
        get() = allAccepted()

    fun allAccepted(): Boolean {
        var i = 0
        val size: Int = vetDocuments.size
        for (vetDocument in vetDocuments) {
            if (vetDocument.isSuccess)
                i++
        }
        // With three documents and two marked isSuccess, i is 2 and size is 3, so the result is
        // false; an empty list gives 0 == 0, which is true.
        return i == size
    }
}
