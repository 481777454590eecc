/*
 * Loads the account, user counters and per-user price, then works out the cost of the added users
 * for the fragment. start chains the three loads one after another and stores each result in a
 * field. setNumberUsers and exit read those fields later, so they depend on start having delivered
 * its data. Server errors with code 2401 end the session; other errors become messages.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.user

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.melsaro.mobilemercury.domains.account.AccountCounter
import ru.melsaro.mobilemercury.domains.account.GetAccount
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.domains.tariffs.GetUserPrice
import ru.melsaro.mobilemercury.ui.base.BasePresenter

class PayUserPresenter(
    view: PayUserView,
    private val getAccount: GetAccount,
    private val accountCounter: AccountCounter,
    private val getUserPrice: GetUserPrice
) : BasePresenter<PayUserView>(view) {

    private lateinit var account: GetAccount.Result
    private var counter = AccountCounter.Result()
    private var addedUsers: Int = 0
    private var totalAmount: Int = 0
    private lateinit var userPrice: GetUserPrice.Result

    fun start() {
        view.onVisibleLoadData(true)
        // The loads run in order: account, then counters, then price. Each step saves its result
        // before the next begins.
        disposable.add(
            getAccount.execute()
                .flatMap {
                    account = it
                    accountCounter.execute()
                }
                .flatMap {
                    counter = it
                    getUserPrice.execute()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.onVisibleLoadData(false)
                    userPrice = it
                    // The first counter shown is included plus paid users. Added users and the
                    // total keep their current values, which start at 0.
                    view.onSetData(
                        counter.includedUsers + counter.paidUsers,
                        addedUsers,
                        totalAmount
                    )
                }, {
                    onError(it)
                })
        )
    }

    fun openInputDialog() {
        view.onShowInputDialog(addedUsers)
    }

    fun setNumberUsers(number: Int) {
        addedUsers = number
        // Example: 3 added users at price 150 for 4 remaining months gives 3 × 150 × 4 = 1800.
        // userPrice must already be loaded by start, since it is lateinit.
        totalAmount = addedUsers * userPrice.price * counter.monthsLeft
        view.onSetData(
            counter.includedUsers + counter.paidUsers,
            addedUsers,
            totalAmount
        )
    }

    fun pay() {
        // A total of 0 means nothing to pay, so no payment screen opens.
        if (totalAmount > 0) {
            view.onShowPayScreen(addedUsers, totalAmount)
        }
    }

    fun exit() {
        // The notification shows only with full access when the account has more users than it has
        // paid for. Example: 2 paid + 3 included − 6 total = −1 < 0. Before the account loads, the
        // screen just exits.
        if (
            ::account.isInitialized && account.subscriptionState == "FullAccess" &&
            counter.paidUsers + counter.includedUsers - counter.totalUsers < 0
        ) {
            view.onShowDialogPaymentUsersNotification()
        } else {
            view.onExitThisScreen()
        }
    }

    override fun errorFromServer(exception: ServerErrorException) {
        // 2401 is the code handled as an ended session, which sends the user back to login.
        if (exception.code == 2401) {
            view.onShowMessageSessionEnded(exception.message)
        } else {
            view.onShowMessage(exception.message)
        }
    }

    override fun error(throwable: Throwable) {
        view.onShowErrorNetwork()
    }

    fun stop() {
        // clear keeps the container usable, so start can subscribe again later.
        disposable.clear()
    }
}
