/*
 * Loads the lab researches for one record guid and moves the view through its loading, data, empty
 * and failure states. start runs the use case on an io thread, converts each returned model to a
 * LaboratoryResearch and delivers the list on the main thread. destroy must be called when the
 * view goes away.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.research_tab

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.melsaro.mobilemercury.domains.GetLabResearchesUseCase
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.ui.base.BasePresenter
import ru.melsaro.mobilemercury.ui.info_vsd.model.LaboratoryResearch

class LabResearchPresenter(
    view: LabResearchView,
    private val getLabResearchesUseCase: GetLabResearchesUseCase
) : BasePresenter<LabResearchView>(view) {


    fun start(guid: String){
        view.onShowLoadProgress()
        // flatMapIterable followed by toList splits the models apart and gathers them back, so
        // three models give one list of three. No models give an empty list, which shows the empty
        // state.
        disposable.add(getLabResearchesUseCase.execute(guid)
            .toObservable()
            .flatMapIterable { labResearchModels -> labResearchModels }
            .map { labResearchModel ->
                LaboratoryResearch(
                    labResearchModel.organization,
                    labResearchModel.expertise,
                    labResearchModel.indicator,
                    labResearchModel.method,
                    labResearchModel.result,
                    labResearchModel.conclusion
                ) }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {labResearchList->
                    if (labResearchList.isNotEmpty()) view.onSetData(labResearchList)
                    else view.onShowEmptyData()
                },
                { onError(it)}
            )
        )
    }

    override fun errorFromServer(exception: ServerErrorException) {
        when(exception.code){
            // Only this code opens the session-ended dialog with the server's message. Any other
            // server code shows the generic failure state.
            2401 -> view.onShowMessageSessionEnded(exception.message)
            else -> view.onShowFailedLoad()
        }
    }

    override fun error(throwable: Throwable) {
        view.onShowFailedLoad()
    }

    fun destroy(){
        disposable.clear()
    }
}
