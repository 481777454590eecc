/*
 * Start screen of onboarding with three choices: how it works, registration and login. Each button
 * calls the injected StartPresenter, which calls straight back into this fragment through
 * StartView. The fragment then reports an analytics event and either navigates to the boarding
 * host or opens LoginHostActivity. createComponent fills presenter and onViewCreated sets
 * navController, so both must be in place before a button press can work.
 */
package ru.melsaro.mobilemercury.ui.onboarding.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.yandex.metrica.YandexMetrica

import javax.inject.Inject

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatFragment
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity

class StartFragment : BaseCompatFragment(), StartView {

    /**
     * Set in onViewCreated; calling onShowOnBoardingScreen before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    /**
     * Filled by the component's inject call in createComponent; reading it before that throws,
     * because it is lateinit.
     */
    @Inject
    lateinit var presenter: StartPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_start_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners registered here read navController only when clicked, so setting it two
        // lines later is early enough.
        initUi(view)

        navController = view.findNavController()

        // Отправляем статистику
        YandexMetrica.reportEvent("umka_release", "{\"\u043e\u0442\u043a\u0440\u044b\u0442\u0438\u0435_\u044d\u043a\u0440\u0430\u043d\u0430_\u0420\u0430\u0437\u0434\u0435\u043b\u044b_\u043e\u043d\u0431\u043e\u0440\u0434\u0430_\u043f\u0440\u0438_\u0437\u0430\u043f\u0443\u0441\u043a\u0435_\u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f\": \"\u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435\"}")
    }

    override fun createComponent() {
        // Asks the application for this screen's component, passing this fragment, and fills
        // presenter from the component's inject call.
        App.getInstance().createStart(this).inject(this)
    }

    private fun initUi(view: View) {
        view.findViewById<Button>(R.id.btnHowWork).setOnClickListener { presenter.onShowScreenOnBoarding() }
        view.findViewById<Button>(R.id.btnRegistration).setOnClickListener { presenter.onShowScreenRegistration() }
        view.findViewById<Button>(R.id.btnLogin).setOnClickListener { presenter.onShowLoginScreen() }
    }

    override fun onShowOnBoardingScreen() {
        // Отправляем статистику
        YandexMetrica.reportEvent("umka_release", "{\"\u043f\u0435\u0440\u0435\u0445\u043e\u0434_\u043d\u0430_\u044d\u043a\u0440\u0430\u043d_\u041a\u0430\u043a_\u044d\u0442\u043e_\u0440\u0430\u0431\u043e\u0442\u0430\u0435\u0442_\u0441_\u044d\u043a\u0440\u0430\u043d\u0430_\u0440\u0430\u0437\u0434\u0435\u043b\u044b_\u043e\u043d\u0431\u043e\u0440\u0434\u0430\": \"\u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435\"}")

        // Navigates by destination id within the graph that owns this fragment's view.
        navController.navigate(R.id.boardingHostFragment)
    }

    override fun onShowRegistrationScreen() {
        // Отправляем статистику
        YandexMetrica.reportEvent("umka_release", "{\"\u043f\u0435\u0440\u0435\u0445\u043e\u0434_\u043d\u0430_\u044d\u043a\u0440\u0430\u043d_\u0420\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u044f_\u0441_\u044d\u043a\u0440\u0430\u043d\u0430_\u0440\u0430\u0437\u0434\u0435\u043b\u044b_\u043e\u043d\u0431\u043e\u0440\u0434\u0430\": \"\u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435\"}")

        // Registration and login open the same activity, told apart only by the ChoosedLoginType
        // passed in.
        startActivity(LoginHostActivity.create(requireActivity(), LoginHostActivity.ChoosedLoginType.REGISTRATION))
    }

    override fun onShowLoginScreen() {
        // Отправляем статистику
        YandexMetrica.reportEvent("umka_release", "{\"\u043f\u0435\u0440\u0435\u0445\u043e\u0434_\u043d\u0430_\u044d\u043a\u0440\u0430\u043d_\u0410\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u044f_\u0441_\u044d\u043a\u0440\u0430\u043d\u0430_\u0440\u0430\u0437\u0434\u0435\u043b\u044b_\u043e\u043d\u0431\u043e\u0440\u0434\u0430\": \"\u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435\"}")

        startActivity(LoginHostActivity.create(requireActivity(), LoginHostActivity.ChoosedLoginType.LOGIN))
    }
}
