/*
 * Callbacks through which UsersPresenter drives the users screen: loading state, the list, panel
 * and button visibility, dialogs, navigation and messages. The presenter calls them from
 * main-thread subscribers or directly from user actions. Every callback returns nothing, so the
 * presenter reads nothing back.
 */
package ru.melsaro.mobilemercury.ui.users

import ru.melsaro.mobilemercury.ui.base.BaseView

interface UsersView : BaseView {

    fun onShowMainScreen()

    fun onExitThisScreen()

    fun onLoadingData(isLoading: Boolean)

    fun onSetUsers(users: List<User>)

    fun onVisiblePanelCreateUser(isVisible: Boolean)

    fun onSetPaidCountUsers(count: Int)

    fun onVisibleSaveUsers(isVisible: Boolean)

    fun onShowInfoUserDialog(user: User?, logins: List<String>)

    fun onShowNotifyChangeTariff()

    fun onShowDialogRequestPayment()

    fun onShowDialogRequestDelUser(user: User)

    fun onShowDialogRequestExit()

    fun onShowInstructionScreen()

    fun onShowPayUserScreen()

    fun onShowTariffGroupsScreen()

    fun onShowDialogPaymentUsersNotification()

    fun onShowErrorLoad()

    fun onShowMessageSessionEnded(message: String)

    fun onShowMessage(message: String)
}
