/*
 * Rx mapping function that turns confirmed document roots into inbox Waybill models by handing
 * them to a new InboxMapper on each call.
 */
package ru.melsaro.mobilemercury.ui.inbox

import io.reactivex.functions.Function

import ru.melsaro.mobilemercury.domains.vet_documents.Confirmed
import ru.melsaro.mobilemercury.ui.inbox.model.Waybill

internal object ConfirmedToWaybills : Function<List<Confirmed.Root>, List<Waybill>> {

    override fun apply(roots: List<Confirmed.Root>): List<Waybill> {
        return InboxMapper(roots).map()
    }

}
