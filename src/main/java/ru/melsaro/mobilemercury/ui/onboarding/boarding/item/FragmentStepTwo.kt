/*
 * Second onboarding slide, built like the first: it inflates its own layout, reports its own fixed
 * analytics event when the view is created, and moves the shared ViewPager forward one page from
 * its button.
 */
package ru.melsaro.mobilemercury.ui.onboarding.boarding.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.yandex.metrica.YandexMetrica

import ru.melsaro.mobilemercury.R

class FragmentStepTwo : Fragment() {

    // Looked up when used: the fragment manager rebuilds a slide with no arguments after rotation
    private val vpOnBoarding: ViewPager
        get() = requireParentFragment().requireView().findViewById(R.id.vpOnBoarding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_onbording_step_two, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Отправляем статистику
        YandexMetrica.reportEvent("umka_release", "{\"\u043e\u0442\u043a\u0440\u044b\u0442\u0438\u0435_\u0441\u043b\u0430\u0439\u0434\u0430_\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438_\u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u043e\u0433\u043e_\u0433\u0430\u0448\u0435\u043d\u0438\u044f\": \"\u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435\"}")

        view.findViewById<Button>(R.id.btnNextStepTwo).setOnClickListener {
            // Moves to the next page, so page 1 becomes page 2.
            vpOnBoarding.currentItem++
        }
    }
}
