/*
 * Hosts the tariff plan navigation graph and picks its start fragment from the ChoosedType in the
 * launch intent, so create must be used to build the intent. Back presses pop the navigation
 * stack; on a start fragment with nothing below it, the activity closes. IS_RUN is true from the
 * start of onCreate until onDestroy, so other code can check whether the activity is running.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation

import kotlin.jvm.JvmStatic

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatActivity

class TariffPlanActivity : BaseCompatActivity() {

    private lateinit var navController: NavController

    private lateinit var navGraph: NavGraph

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already true while the base class creates its
        // component.
        IS_RUN = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tariff_plan)

        navController = Navigation.findNavController(this, R.id.navHostTariffs)
        navGraph = navController.navInflater.inflate(R.navigation.nav_tariffs_graph)

        // The extra must be present: without it the cast to the non-null ChoosedType throws and
        // the activity fails to start.
        choosedFragment(intent.getSerializableExtra(CHOOSED_FRAGMENT) as ChoosedType)
    }

    private fun choosedFragment(choosedType: ChoosedType) {

        when (choosedType) {

            ChoosedType.TARIFF_GROUPS -> navGraph.setStartDestination(R.id.tariffGroupsFragment)

            ChoosedType.TRIAL -> navGraph.setStartDestination(R.id.variantTariffFragment)

            ChoosedType.TARIFF_USER -> navGraph.setStartDestination(R.id.userFragment)
        }

        // The graph is set only after its start destination is changed, so navigation opens at the
        // chosen fragment.
        navController.setGraph(navGraph)
    }

    override fun onBackPressed() {

        // For a start fragment, popBackStack returns false when nothing is below it, and then the
        // activity finishes; other destinations only pop, and unlisted ones ignore the press.
        when (navController.currentDestination?.id) {

            R.id.tariffInfoFragment -> navController.popBackStack()

            R.id.tariffGroupsFragment, R.id.variantTariffFragment, R.id.userFragment -> if (!navController.popBackStack()) finish()

            R.id.tariffsFragment -> navController.popBackStack()

            R.id.billFragment -> navController.popBackStack()

        }

    }


    override fun createComponent() {
        // Asks the application object to create the tariff plan component, which provides the
        // factories for the fragment subcomponents.
        App.getInstance().run { createTariffPlan() }
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so the flag is already false while the base teardown
        // runs.
        IS_RUN = false
        super.onDestroy()
    }


    companion object {
        /**
         * Ключ для получения выбранного фрагмента при запуске
         */
        const val CHOOSED_FRAGMENT = "chooseFragment"

        /**
         * Идет ли работа Activity
         */
        var IS_RUN = false


        /**
         * Создать Intent для запуска Activity
         * @param ctx Контекст
         */
        @JvmStatic
        fun create(ctx: Context, choosedType: ChoosedType) : Intent {

            val intent = Intent(ctx, TariffPlanActivity::class.java)
            intent.putExtra(CHOOSED_FRAGMENT, choosedType)

            return intent
        }

    }


    /**
     * Типы выбранного фрагмента
     */
    enum class ChoosedType {
        /**
         * Выбор варианта тарифа
         */
        TRIAL,
        /**
         * Список групп тарифов
         */
        TARIFF_GROUPS,
        /**
         * Сведения об абоненте
         */
        TARIFF_USER
    }

}
