/*
 * Drives the users screen. It loads the account, its user counter, the pending-changes flag and
 * the user list through a chain of use cases. It then keeps a local copy of the list in step with
 * create, update and delete calls and pushes each change to UsersView. Every request runs on the
 * io scheduler, delivers on the main thread and is added to disposable, so stop clears them
 * together. The counter and account fields decide which panels, dialogs and exit paths appear, and
 * hasChanges decides whether leaving asks for confirmation first.
 */
package ru.melsaro.mobilemercury.ui.users

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.domains.account.AccountCounter
import ru.melsaro.mobilemercury.domains.account.GetAccount
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.domains.user.CommitUsers
import ru.melsaro.mobilemercury.domains.user.CreateUser
import ru.melsaro.mobilemercury.domains.user.DeleteUser
import ru.melsaro.mobilemercury.domains.user.GetAllUsers
import ru.melsaro.mobilemercury.domains.user.HasChangesUsers
import ru.melsaro.mobilemercury.domains.user.UpdateUser
import ru.melsaro.mobilemercury.ui.base.BasePresenter

class UsersPresenter(
        view: UsersView,
        private val getAccount: GetAccount,
        private val accountCounter: AccountCounter,
        private val getAllUsers: GetAllUsers,
        private val commitUsers: CommitUsers,
        private val createUser: CreateUser,
        private val deleteUser: DeleteUser,
        private val updateUser: UpdateUser,
        private val hasChangesUsers: HasChangesUsers
) : BasePresenter<UsersView>(view) {

    /**
     * Set from the server in start. Only start and saveUsers can lower it; checkHasChanges and
     * delUser only ever raise it.
     */
    private var hasChanges = false
    /**
     * Holds default results until start finishes. account is assigned in the first flatMap, before
     * the map that reads account.isAdmin, so converted users see the loaded value.
     */
    private var account = GetAccount.Result()
    private var counter = AccountCounter.Result()
    /**
     * Local mirror of the server list. Create appends, update replaces by id and virtualId, and
     * delete removes by id and virtualId. This same list object is handed to onSetUsers.
     */
    private var users = mutableListOf<User>()
    /**
     * Logins passed to onShowInfoUserDialog for both new and edited users, filled from the
     * getAllUsers result.
     */
    private var logins = listOf<String>()
    /**
     * Carries the converted user across the flatMap to accountCounter, because the subscriber only
     * receives the counter result. It is written on the io thread and read in the main-thread
     * handler.
     */
    private var currentUser = User()

    fun start() {
        view.onLoadingData(true)

        // The steps run in sequence: each flatMap stores its result in a field and starts the next
        // request. A failure at any step skips the rest and goes to onError.
        disposable.add(getAccount.execute()
                .flatMap { account = it; accountCounter.execute() }
                .flatMap { initCounter(it); hasChangesUsers.execute() }
                .flatMap { hasChanges = it.isChanges; getAllUsers.execute() }
                .map {
                    logins = it.vetisLogins.toMutableList()
                    // Each server user becomes a User whose isEditing is the account's isAdmin, so
                    // every row shares the same flag.
                    it.users.mapTo(ArrayList<User>(it.users.size)) {
                        User(
                                id = it.id,
                                virtualId = it.virtualId,
                                email = it.email,
                                login = it.login,
                                isAdmin = it.isAdmin,
                                isEditing = account.isAdmin,
                                isUnoriginal = it.isUnoriginal
                        )
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            view.onLoadingData(false)
                            users = result
                            view.onSetUsers(users)
                            checkHasChanges()
                            // Shows included plus paid slots; for example, 2 included and 3 paid
                            // shows 5.
                            view.onSetPaidCountUsers(counter.includedUsers + counter.paidUsers)
                            // The panel needs every flag to hold. With availableUserSlots at 0 it
                            // still shows, but tryCreateUser then asks for payment instead of
                            // opening the dialog.
                            view.onVisiblePanelCreateUser(
                                    account.isAdmin
                                            && !account.isTrial
                                            && account.isInfiniteVsds
                                            && account.subscriptionState == "FullAccess"
                                            && counter.availableUserSlots >= 0
                            )
                            // Uses non-short-circuit or/and, so all operands are evaluated. Any
                            // one of a trial, a non-infinite Vsds plan with infinite days, or the
                            // EndSubscription state shows the notice.
                            if (account.isTrial or
                                    (!account.isInfiniteVsds and account.isInfiniteDays) or
                                    (account.subscriptionState == "EndSubscription")
                            ) {
                                view.onShowNotifyChangeTariff()
                            }
                        },
                        { onError(it) }
                ))
    }

    /**
     * Raises hasChanges if any user is still unoriginal and updates the save button to match. It
     * never sets the flag back to false.
     */
    private fun checkHasChanges() {
        for (user in users)
            if (user.isUnoriginal) {
                hasChanges = true
            }
        view.onVisibleSaveUsers(hasChanges)
    }

    fun tryCreateUser() {
        // Needs at least one free slot; 0 or a negative count routes to the payment dialog. Here
        // the dialog gets null as its user, unlike tryEditUser.
        if (counter.availableUserSlots > 0)
            view.onShowInfoUserDialog(null, logins)
        else
            view.onShowDialogRequestPayment()
    }

    private fun initCounter(counter: AccountCounter.Result) {
        this.counter = counter
    }


    /**
     * Receives the user dialog's result: isEditUser picks updateUser, otherwise createUser. Both
     * refresh the list when the server answers.
     */
    fun setUser(isEditUser: Boolean, user: User) =
            if (isEditUser) updateUser(user) else createUser(user)

    fun openInstruction() = view.onShowInstructionScreen()

    fun openPayUser() = view.onShowPayUserScreen()

    fun openTariffGroups() = view.onShowTariffGroupsScreen()

    private fun createUser(user: User) {
        val param = CreateUser.Param(
                email = user.email,
                login = user.login,
                isAdmin = user.isAdmin,
                isUnoriginal = user.isUnoriginal
        )
        // The counter is fetched again after the create. doOnSubscribe turns the loading flag on,
        // and doAfterTerminate turns it off after either the success or the error handler.
        disposable.add(createUser.execute(param)
                .map {
                    User(
                            id = it.id,
                            virtualId = it.virtualId,
                            email = it.email,
                            login = it.login,
                            isAdmin = it.isAdmin,
                            isEditing = account.isAdmin,
                            isUnoriginal = it.isUnoriginal
                    )
                }
                .flatMap { currentUser = it; accountCounter.execute() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onLoadingData(true) }
                .doAfterTerminate { view.onLoadingData(false) }
                .subscribe(
                        { result ->
                            initCounter(result)
                            // The server's copy is appended rather than the dialog's, so id and
                            // virtualId come from the server.
                            users.add(currentUser)
                            view.onSetUsers(users)
                            checkHasChanges()
                        },
                        {
                            onError(it)
                        }
                ))
    }

    /**
     * position indexes users directly, so it must match the order last passed to onSetUsers.
     */
    fun tryEditUser(position: Int) {
        val user = users[position]
        view.onShowInfoUserDialog(user, logins)
    }

    fun tryDelUser(position: Int) {
        val user = users[position]
        view.onShowDialogRequestDelUser(user)
    }

    private fun updateUser(user: User) {
        val param = UpdateUser.Param(
                id = user.id,
                virtualId = user.virtualId,
                email = user.email,
                login = user.login,
                isAdmin = user.isAdmin,
                isUnoriginal = user.isUnoriginal
        )
        // Unlike create and delete, the counter is not fetched again after an update.
        disposable.add(updateUser.execute(param)
                .map {
                    User(
                            id = it.id,
                            virtualId = it.virtualId,
                            email = it.email,
                            login = it.login,
                            isAdmin = it.isAdmin,
                            isEditing = account.isAdmin,
                            isUnoriginal = it.isUnoriginal
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onLoadingData(true) }
                .doAfterTerminate { view.onLoadingData(false) }
                .subscribe(
                        { user ->
                            val i = getIndex(user)
                            // getIndex finds the row by id and virtualId, so a changed email or
                            // login still replaces the right entry.
                            users[i] = user
                            view.onSetUsers(users)
                            checkHasChanges()
                        },
                        {
                            onError(it)
                        }
                ))
    }

    // Position of the user with the same id and virtualId; users.size if there is none
    private fun getIndex(user: User): Int {
        var i = 0
        while (i < users.size)
            if (users[i].id != user.id || users[i].virtualId != user.virtualId) i++
            else break
        return i
    }

    fun delUser(user: User) {
        val param = DeleteUser.Param(
                id = user.id,
                virtualId = user.virtualId,
                email = user.email,
                login = user.login,
                isAdmin = user.isAdmin,
                isUnoriginal = user.isUnoriginal
        )
        // Follows the create pattern: the server's answer is kept in currentUser while the counter
        // is fetched again.
        disposable.add(deleteUser.execute(param)
                .map {
                    User(
                            id = it.id,
                            virtualId = it.virtualId,
                            email = it.email,
                            login = it.login,
                            isAdmin = it.isAdmin,
                            isEditing = account.isAdmin,
                            isUnoriginal = it.isUnoriginal
                    )
                }
                .flatMap { currentUser = it; accountCounter.execute() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onLoadingData(true) }
                .doAfterTerminate { view.onLoadingData(false) }
                .subscribe(
                        { result ->
                            initCounter(result)
                            // The row is located by the id and virtualId that the server returned
                            // for the deleted user.
                            val i = getIndex(currentUser)
                            users.removeAt(i)
                            view.onSetUsers(users)
                            // A delete always counts as unsaved, set directly instead of through
                            // checkHasChanges, because the removed row no longer sits in users
                            // with an isUnoriginal flag.
                            hasChanges = true
                            view.onVisibleSaveUsers(hasChanges)
                        },
                        {
                            onError(it)
                        }
                ))
    }

    fun saveUsers() {
        // commitUsers must complete before the counter is fetched. If the commit fails, andThen
        // never subscribes to the counter request.
        disposable.add(commitUsers.execute()
                .andThen(accountCounter.execute())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onLoadingData(true) }
                .doAfterTerminate { view.onLoadingData(false) }
                .subscribe(
                        {
                            counter = it
                            for (user in users)
                                // After the commit, every row is marked original. hasChanges is
                                // then cleared before checkHasChanges, which finds no unoriginal
                                // users and hides the save button.
                                user.isUnoriginal = false
                            view.onSetUsers(users)
                            hasChanges = false
                            checkHasChanges()
                        },
                        { onError(it) }
                ))
    }


    /**
     * Unsaved changes ask for confirmation first; otherwise exit applies its slot check directly.
     */
    fun tryExit() {
        if (hasChanges)
            view.onShowDialogRequestExit()
        else
            exit()
    }

    /**
     * Closes the screen directly, skipping the slot check in exit.
     */
    fun doExit() =
            view.onExitThisScreen()

    fun exit() {
        // Example of the slot balance: paidUsers 3 plus includedUsers 2 minus totalUsers 5 is 0,
        // so leaving is allowed. With totalUsers 6 it is -1, which shows the payment notice under
        // FullAccess and otherwise just closes the screen.
        if (counter.paidUsers + counter.includedUsers - counter.totalUsers >= 0) {
            // When the main screen is not already running, it is opened before this one closes.
            if (App.IS_RUN_MAIN_SCREEN)
                view.onExitThisScreen()
            else {
                view.onShowMainScreen()
                view.onExitThisScreen()
            }
        } else if ((account.subscriptionState == "FullAccess")
                && (counter.paidUsers + counter.includedUsers - counter.totalUsers < 0)) {
            view.onShowDialogPaymentUsersNotification()
        } else
            view.onExitThisScreen()
    }

    /**
     * Code 2401 gets the session-ended message; any other server code shows the plain message.
     */
    override fun errorFromServer(exception: ServerErrorException) {
        when (exception.code) {
            2401 -> view.onShowMessageSessionEnded(exception.message)
            else -> view.onShowMessage(exception.message)
        }
    }

    /**
     * A throwable without a message falls back to a fixed connection-error text.
     */
    override fun error(throwable: Throwable) =
            view.onShowMessage(throwable.message ?: "Ошибка соединения. Проверьте подключение к интернету. Повторите попытку позже.")

    /**
     * Clears every subscription added to disposable, so no pending request calls back into the
     * view afterwards.
     */
    fun stop() = disposable.clear()
}
