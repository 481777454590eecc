/*
 * Shows the account's list of users and lets them be added, edited, deleted and saved, acting as
 * the passive view for UsersPresenter. Every click, menu action and back press is forwarded to the
 * presenter. The presenter answers through the UsersView callbacks to fill the list, toggle
 * panels, show dialogs or open other screens. onCreate builds the views and the adapter, onStart
 * calls presenter.start, and onDestroy calls presenter.stop. Choices made in dialogs go back to
 * the presenter rather than acting directly, so this class keeps no user data of its own.
 */
package ru.melsaro.mobilemercury.ui.users

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_users.*

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatActivity
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity
import ru.melsaro.mobilemercury.ui.main.MainActivity
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanActivity
import ru.melsaro.mobilemercury.ui.web.WebActivity

class UsersActivity : BaseCompatActivity(), UsersView {
    /**
     * Supplied by injection in createComponent and used from onStart onward, so injection must
     * have run before the first lifecycle callback reaches the presenter.
     */
    @Inject lateinit var presenter: UsersPresenter
    /**
     * Created in initUi; calling onSetUsers before onCreate would throw because this lateinit
     * property is still unset.
     */
    private lateinit var adapter: UsersAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_users)
        // Must follow setContentView, because the synthetic view references such as rvUsers
        // resolve against the inflated layout.
        initUi()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, not only the first, so returning from the payment, tariff or
        // instruction screens starts the presenter again.
        presenter.start()
    }

    override fun createComponent(){
        // Builds a users component bound to this activity and injects its fields, which sets
        // presenter.
        App.getInstance().createUsersComponent(this).inject(this)
    }

    private fun initUi() {
        // The adapter reports only item positions; the presenter turns a position into the
        // matching user.
        adapter = UsersAdapter(object: UsersAdapter.Listener{
            override fun onClickDelItem(position: Int) {
                presenter.tryDelUser(position)
            }

            override fun onClickEditItem(position: Int) {
                presenter.tryEditUser(position)
            }
        })

        rvUsers.layoutManager = LinearLayoutManager(this)
        rvUsers.adapter = adapter

        tbUsers.setNavigationOnClickListener { presenter.tryExit() }

        btnSaveUser.setOnClickListener { presenter.saveUsers() }

        fabAddUser.setOnClickListener { presenter.tryCreateUser() }

        // Returns true only for the help item, to mark the click handled; any other item returns
        // false and is left to default handling.
        tbUsers.setOnMenuItemClickListener {
            when(it.itemId){
                R.id.actionHelp -> {
                    presenter.openInstruction()
                    return@setOnMenuItemClickListener true
                }
            }

            return@setOnMenuItemClickListener false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onSetPaidCountUsers(count: Int) {
        // The count is written straight into the label, and the lint check for concatenated text
        // is suppressed for this method.
        tvNumberPaidUsers.text = "Оплачено пользователей $count"
    }

    override fun onVisiblePanelCreateUser(isVisible: Boolean) {
        if (isVisible){
            llPanelCreateUser.visibility = View.VISIBLE
        } else {
            llPanelCreateUser.visibility = View.GONE
        }
    }

    override fun onSetUsers(users: List<User>) {
        adapter.updateItems(users)
    }

    /**
     * The user may be null and is passed as is with the logins to the dialog; on accept, the
     * dialog's edit flag and user go unchanged to presenter.setUser.
     */
    override fun onShowInfoUserDialog(user: User?, logins: List<String>) {
        val dialog = InfoUserDialog.create(user, logins)
        dialog.onSetListener(object : InfoUserDialog.Listener{
            override fun onClickAccept(isEditUser: Boolean, user: User) {
                presenter.setUser(isEditUser, user)
            }
        })

        dialog.show(supportFragmentManager, "InfoUserDialog")
    }

    override fun onVisibleSaveUsers(isVisible: Boolean) {
        if (isVisible){
            btnSaveUser.visibility = View.VISIBLE
        } else {
            btnSaveUser.visibility = View.GONE
        }
    }

    /**
     * While loading, the list and paid-user count are hidden and two shimmer placeholders are
     * shown; when loading ends, the two sets swap back.
     */
    override fun onLoadingData(isLoading: Boolean) {
        if(isLoading){
            rvUsers.visibility = View.GONE
            tvNumberPaidUsers.visibility = View.GONE
            flShimmerNumberPaidUsers.visibility = View.VISIBLE
            flShimmerUserList.visibility = View.VISIBLE
        } else {
            flShimmerNumberPaidUsers.visibility = View.GONE
            flShimmerUserList.visibility = View.GONE
            tvNumberPaidUsers.visibility = View.VISIBLE
            rvUsers.visibility = View.VISIBLE
        }
    }

    override fun onShowInstructionScreen() {
        startActivity(WebActivity.create(this, WebActivity.TypeView.USERS_EDITING))
    }

    /**
     * Cannot be dismissed; OK opens the login screen with NEW_TASK and CLEAR_TASK, which clears
     * the existing task so back cannot return here.
     */
    override fun onShowMessageSessionEnded(message: String) {
        AlertDialog.Builder(this)
                .setTitle("Оповещение")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK"){ _, _ ->
                    val intent = LoginHostActivity.create(this, LoginHostActivity.ChoosedLoginType.LOGIN)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
                .create()
                .show()
    }

    /**
     * Only the positive button reaches the presenter; Cancel has no listener and just closes the
     * dialog.
     */
    override fun onShowDialogRequestPayment() {
        AlertDialog.Builder(this)
                .setTitle("Оповещение")
                .setMessage("Дополнительный пользователь оплачивается по цене 100 рублей в месяц")
                .setPositiveButton("Оплатить"){ _, _ ->
                    presenter.openPayUser()
                }
                .setNegativeButton("Отмена", null)
                .create()
                .show()
    }

    override fun onShowNotifyChangeTariff() {
        AlertDialog.Builder(this)
                .setTitle("Оповещение")
                .setMessage("Вы не можете добавлять пользователей согласно вашему тарифному плану." +
                        " Вы можете сменить тариф")
                .setPositiveButton("Сменить"){ _, _ ->
                    presenter.openTariffGroups()
                }
                .setNegativeButton("Отмена", null)
                .create()
                .show()
    }

    /**
     * Not cancelable, and the negative button has a null listener, so it closes the dialog without
     * calling the presenter.
     */
    override fun onShowDialogPaymentUsersNotification() {
        AlertDialog.Builder(this)
                .setTitle("Оповещение")
                .setMessage("У Вас зарегистрированы дополнительные платные пользователи." +
                        " Для корректной работы необходимо оплатить дальнейшее использование" +
                        " либо удалить дополнительных пользователей")
                .setPositiveButton("Оплатить"){ _, _ ->
                    presenter.openPayUser()
                }
                .setNegativeButton("Удалить", null)
                .setCancelable(false)
                .create()
                .show()
    }

    /**
     * Only the OK button calls presenter.doExit; since the dialog stays cancelable, dismissing it
     * by back or an outside tap skips that call.
     */
    override fun onShowMessage(message: String) {
        AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK"){ _, _ ->
                    presenter.doExit()
                }
                .create()
                .show()
    }

    override fun onShowErrorLoad() {
        AlertDialog.Builder(this)
                .setMessage(R.string.error_load)
                .setPositiveButton("OK", null)
                .create()
                .show()
    }

    /**
     * Deletion needs this confirmation: a delete click goes to tryDelUser first, and only the
     * positive button here calls delUser with the user.
     */
    override fun onShowDialogRequestDelUser(user: User) {
        AlertDialog.Builder(this)
                .setTitle("Оповещение")
                .setMessage("Вы действительно хотите удалить пользователя с E-mail: ${user.email} ?")
                .setPositiveButton("Удалить"){ _, _ ->
                    presenter.delUser(user)
                }
                .setNegativeButton("Отмена", null)
                .create()
                .show()
    }

    /**
     * Leaving with unsaved changes happens only through the positive button, which calls
     * presenter.exit.
     */
    override fun onShowDialogRequestExit() {
        AlertDialog.Builder(this)
                .setTitle("Оповещение")
                .setMessage("У вас имеются не сохраненные изменения")
                .setPositiveButton("Выйти"){ _, _ ->
                    presenter.exit()
                }
                .setNegativeButton("Отмена", null)
                .create()
                .show()
    }

    override fun onShowPayUserScreen() {
        startActivity(TariffPlanActivity.create(this, TariffPlanActivity.ChoosedType.TARIFF_USER))
    }

    override fun onShowTariffGroupsScreen() {
        startActivity(TariffPlanActivity.create(this, TariffPlanActivity.ChoosedType.TARIFF_GROUPS))
    }

    override fun onShowMainScreen() {
        // Starts MainActivity with no flags, so this activity remains on the back stack unless
        // onExitThisScreen also runs.
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onExitThisScreen() {
        finish()
    }

    /**
     * super is not called, so back never closes the screen by itself; it closes only through
     * onExitThisScreen.
     */
    override fun onBackPressed() {
        presenter.tryExit()
    }

    override fun onDestroy() {
        // Stops the presenter before the base class tears the activity down.
        presenter.stop()
        super.onDestroy()
    }
}
