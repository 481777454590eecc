package ru.melsaro.mobilemercury.ui.inbox

import io.reactivex.functions.Function

import ru.melsaro.mobilemercury.domains.vet_documents.Confirmed
import ru.melsaro.mobilemercury.ui.inbox.model.Waybill

internal object InboxPresenterLoadDocumentClosure2 : Function<List<Confirmed.Root>, List<Waybill>> {

    override fun apply(params: List<Confirmed.Root>): List<Waybill> {
        return InboxMapper(params).map()
    }

}
