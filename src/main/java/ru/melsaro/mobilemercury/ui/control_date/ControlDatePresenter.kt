/*
 * Loads the overdue setting into two ControlDate objects: one as loaded and one that the user
 * edits. Each edit pushes the edited object to the view. On exit the two are compared to decide
 * whether to ask about unsaved changes. Saving sends the edited values and then closes the screen.
 * Call start first and destroy when the screen goes away; the error overrides choose which message
 * is shown.
 */
package ru.melsaro.mobilemercury.ui.control_date

import android.annotation.SuppressLint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.melsaro.mobilemercury.data.network.model.Overdue
import ru.melsaro.mobilemercury.domains.GetOverdueUseCase
import ru.melsaro.mobilemercury.domains.SetOverdueUseCase
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.ui.base.BasePresenter

class ControlDatePresenter(view: ControlDateView,
                           private val getOverdueUseCase: GetOverdueUseCase,
                           private val setOverdueUseCase: SetOverdueUseCase): BasePresenter<ControlDateView>(view) {

    /**
     * The state as loaded, replaced only when start succeeds and used as the baseline in
     * showExitDialog.
     */
    private var firstControlDate = ControlDate()
    private var currentControlDate = ControlDate()

    @SuppressLint("CheckResult")
    fun start() {
        disposable.add(getOverdueUseCase.execute()
                .map { ControlDate(it.isEnabled, it.daysCount) }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onShowLoad() }
                .doAfterTerminate { view.onHideLoad() }
                .subscribe({
                    firstControlDate = it
                    // Edits go to the copy, so firstControlDate stays as loaded for the comparison
                    // in showExitDialog.
                    currentControlDate = firstControlDate.copy()
                    view.onSetData(currentControlDate)
                }, { onError(it) }))
    }

    fun setEnabled(isEnabled: Boolean) {
        currentControlDate.isEnabled = isEnabled
        view.onSetData(currentControlDate)
    }

    fun setCountDays(countDays: Int){
        currentControlDate.count = countDays
        view.onSetData(currentControlDate)
    }

    fun showControlDateDialog(){
        view.onShowControlDateDialog(currentControlDate.count)
    }

    fun showExitDialog(){
        // If the edited state equals the loaded one, for example after switching enabled off and
        // back on, the screen closes with no prompt.
        if (firstControlDate == currentControlDate) {
            view.onExitActivity()
        } else {
            view.onShowExitDialog()
        }
    }

    @SuppressLint("CheckResult")
    fun saveAll() {
        // Turns the edited state back into the Overdue model for the save request.
        val overdue = Overdue(currentControlDate.isEnabled, currentControlDate.count)
        disposable.add(setOverdueUseCase.execute(overdue).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onShowLoad() }
                .doAfterTerminate { view.onHideLoad() }
                .subscribe({
                    view.onExitActivity()
                }, { onError(it)}))
    }

    override fun errorFromServer(exception: ServerErrorException) {
        // Server code 2401 gets the session-ended message; any other code shows the server's
        // message text.
        if(exception.code == 2401){
            view.onShowMessageSessionEnded(exception.message)
        } else{
            view.onShowMessage(exception.message)
        }
    }

    override fun error(throwable: Throwable) {
       // Any failure that is not a server error is reported as a network error.
       view.onShowErrorNetwork()
    }

    fun exit(){
        view.onExitActivity()
    }

    fun destroy() {
        // Drops pending loads and saves so their callbacks no longer reach the view.
        disposable.clear()
    }
}
