/*
 * Hosts the main screen with bottom navigation: tab taps go to MainPresenter, which calls back
 * through MainView to drive the NavController found in flContainer. On creation it starts the
 * presenter's account check, wires the tabs and hands the Firebase instance token to the
 * presenter. The presenter may call back to show a payment reminder dialog, whose positive button
 * leads, again via the presenter, to the tariff-plan screen. onDestroy releases the presenter's
 * subscriptions and the main Dagger component.
 */
package ru.melsaro.mobilemercury.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*
import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatActivity
import ru.melsaro.mobilemercury.ui.tariff_plan.TariffPlanActivity

class MainActivity : BaseCompatActivity(), MainView {

    companion object {
        const val QR_CODE_REQUEST = 1
        const val QR_DATA = "qrData"
    }

    /**
     * Filled by createComponent; onCreate calls presenter.start(), so injection must have happened
     * before that point.
     */
    @Inject
    lateinit var presenter: MainPresenter

    private lateinit var navController: NavController

    /**
     * Mirrors the tab that is currently selected, so tapping that same tab again is ignored.
     */
    private var currentPageId: Int = R.id.menuFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        navController = Navigation.findNavController(this, R.id.flContainer)

        // Process-wide flag: true from here until onDestroy.
        App.IS_RUN_MAIN_SCREEN = true

        presenter.start()
        initUi()
        refreshFirebaseToken()
    }

    private fun initUi() {
        // Set before the listener is attached, so this initial selection makes no presenter call
        // and no navigation.
        nvNavigation.selectedItemId = R.id.menuFragment

        nvNavigation.setOnNavigationItemSelectedListener { item ->

            val pageId = item.itemId
            // Returning false rejects the selection, so tapping the current tab again neither
            // navigates nor re-notifies the presenter.
            if (currentPageId == pageId) false
            else {
                // Recorded before dispatch; an id outside the three cases below is still accepted
                // and recorded but navigates nowhere.
                currentPageId = pageId
                when (pageId) {
                    R.id.menuFragment -> presenter.onShowMenu()

                    R.id.stockFragment -> presenter.onShowStock()

                    R.id.inboxFragment -> presenter.onShowInbox()
                }
                true
            }
        }
    }

    override fun createComponent() {
        App.getInstance()
            .createMainComponent(this)
            .inject(this)
    }

    //section firebase
    @SuppressLint("CheckResult")
    private fun refreshFirebaseToken() {
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(OnCompleteListener<InstanceIdResult?> { task: Task<InstanceIdResult?> ->
                // If reading the result throws, including via !! on a null result, an empty token
                // is reported instead; a non-Exception Throwable is reported empty too but then
                // rethrown.
                val token = try {
                    task.result!!.token
                } catch (e: Exception) {
                    presenter.setFirebaseToken("")
                    return@OnCompleteListener
                } catch (e: Throwable) {
                    presenter.setFirebaseToken("")
                    throw e
                }
                presenter.setFirebaseToken(token)
            })
    }
    //endsection firebase

    override fun onNavigateInbox() {
        navController.navigate(R.id.inboxFragment)
    }

    override fun onNavigateStock() {
        navController.navigate(R.id.stockFragment)
    }

    override fun onNavigateMenu() {
        navController.navigate(R.id.menuFragment)
    }

    /**
     * The negative button only dismisses; the positive one goes through presenter.openTariffPlan,
     * which ends in onShowTariffPlanScreen.
     */
    override fun onShowMessagePaymentReminder() {
        AlertDialog.Builder(this)
                .setTitle("Информация")
                .setMessage("У вас осталось менее 14 дней до конца подписки. Рекомендуем продлить подписку")
                .setPositiveButton("Продлить") { _, _ ->
                    presenter.openTariffPlan() }
                .setNegativeButton(R.string.close, null)
                .create()
                .show()
    }

    override fun onShowTariffPlanScreen() {
        startActivity(TariffPlanActivity.create(this, TariffPlanActivity.ChoosedType.TARIFF_GROUPS))
    }

    /**
     * The presenter is disposed before the component that created it is cleared.
     */
    override fun onDestroy() {
        App.IS_RUN_MAIN_SCREEN = false
        presenter.destroy()
        App.getInstance().clearMainComponent()
        super.onDestroy()
    }
}
