/*
 * Hosts the login flow in a navigation host and chooses which screen opens first from an intent
 * extra. The static create method builds the intent with the chosen ChoosedLoginType. onCreate
 * reads that value back, inflates the login graph and sets its start destination. Only after that
 * does it attach the graph to the controller.
 */
package ru.melsaro.mobilemercury.ui.loginHost

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatActivity

class LoginHostActivity : BaseCompatActivity() {

    private lateinit var navController : NavController
    private lateinit var navGraph : NavGraph

    override fun createComponent() {
        App.getInstance()
                .createLoginHost()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_host)
        navController = Navigation.findNavController(this, R.id.navHostLogin)
        navGraph = navController.navInflater.inflate(R.navigation.nav_login_graph)
       // The cast throws if the activity was started without this extra, so launch it through
       // create, which always puts the extra in.
       choosedFragment(intent.getSerializableExtra(CHOOSED_FRAGMENT) as ChoosedLoginType)
    }

    private fun choosedFragment(choosedType : ChoosedLoginType){
        when(choosedType){
            ChoosedLoginType.REGISTRATION -> {
                navGraph.startDestination = R.id.regFragment
            }
            ChoosedLoginType.LOGIN -> {
                navGraph.startDestination = R.id.loginFragment
            }
        }
        // The graph is assigned only after startDestination is set, so the chosen fragment is the
        // first one shown.
        navController.graph = navGraph
    }

    enum class ChoosedLoginType{
        LOGIN,
        REGISTRATION
    }

    companion object{
        /**
         * Shared key: create writes the login type under it and onCreate reads it back.
         */
        const val CHOOSED_FRAGMENT = "chooseFragment"
        @JvmStatic
        fun create(ctx : Context, choosedType: ChoosedLoginType) : Intent {
            val intent = Intent(ctx, LoginHostActivity::class.java)
            intent.putExtra(CHOOSED_FRAGMENT, choosedType)
            return intent
        }
    }
}
