/*
 * Onboarding slide whose button leaves onboarding after an analytics event is reported on view
 * creation: it pops the navigation back stack, or finishes the hosting activity when nothing can
 * be popped.
 */
package ru.melsaro.mobilemercury.ui.onboarding.boarding.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.yandex.metrica.YandexMetrica

import ru.melsaro.mobilemercury.R

class FragmentStepThree : Fragment() {

    // Looked up when used: the fragment manager rebuilds a slide with no arguments after rotation
    private val navController: NavController
        get() = requireView().findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_onbording_step_three, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Отправляем статистику
        YandexMetrica.reportEvent("umka_release", "{\"\u043e\u0442\u043a\u0440\u044b\u0442\u0438\u0435_\u0441\u043b\u0430\u0439\u0434\u0430_\u0413\u0430\u0448\u0435\u043d\u0438\u0435_\u043f\u0440\u043e\u0441\u0440\u043e\u0447\u043a\u0438\": \"\u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435\"}")

        view.findViewById<Button>(R.id.btnNextStepThree).setOnClickListener {
            // popBackStack returns false when no destination was popped, and finishing the
            // activity then stops the button from doing nothing.
            if (!navController.popBackStack()){
                requireActivity().finish()
            }
        }
    }
}
