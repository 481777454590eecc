/*
 * Hosts the onboarding navigation graph and picks its first screen from the intent. Callers build
 * the intent with create, which stores the chosen ChoosedBoardingType. onCreate then finds the
 * NavController, inflates the graph, reads the type back and sets the start destination before
 * attaching the graph.
 */
package ru.melsaro.mobilemercury.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatActivity

class BoardingHostActivity : BaseCompatActivity() {

    private lateinit var navController: NavController

    private lateinit var navGraph: NavGraph

    /**
     * Selects the start destination: DEFAULT opens startFragment, and BOARDING opens
     * boardingHostFragment.
     */
    enum class ChoosedBoardingType {
        DEFAULT, BOARDING
    }

    companion object {
        const val CHOOSED_FRAGMENT = "chooseFragment"

        @JvmStatic
        fun create(ctx: Context, choosedType: ChoosedBoardingType): Intent {
            val intent = Intent(ctx, BoardingHostActivity::class.java)
            intent.putExtra(CHOOSED_FRAGMENT, choosedType)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.boarding_host_activity)

        navController = Navigation.findNavController(this, R.id.navHostBoarding)
        navGraph = navController.navInflater.inflate(R.navigation.nav_boarding_graph)

        // The cast throws if the extra is absent, so the activity must be started through create.
        choosedFragment(intent.getSerializableExtra(CHOOSED_FRAGMENT) as ChoosedBoardingType)
    }

    private fun choosedFragment(choosedType: ChoosedBoardingType) {
        when (choosedType) {
            ChoosedBoardingType.DEFAULT -> navGraph.setStartDestination(R.id.startFragment)
            ChoosedBoardingType.BOARDING -> navGraph.setStartDestination(R.id.boardingHostFragment)
        }

        // The graph is assigned only after its start destination is set, so navigation begins at
        // the chosen screen.
        navController.graph = navGraph
    }

    override fun createComponent() {
        App.getInstance().createBoardingHost()
    }
}
