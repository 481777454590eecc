/*
 * The base for presenters that collect their Rx subscriptions so stop can dispose them all at
 * once.
 */
package ru.melsaro.mobilemercury.ui.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class Presenter<V : BaseView> {

    protected var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Lets subclasses write disposables += subscription.
     */
    operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * clear disposes everything but leaves the container usable for later subscriptions.
     */
    fun stop() {
        disposables.clear()
    }
}
