/*
 * Shows the onboarding slides in a ViewPager with a TabLayout indicator and serves as the
 * BoardingView for its presenter. The toolbar's navigation button passes the current slide index
 * to the presenter. The presenter then calls back either onShowSlideByIndex to step one slide left
 * or onGoBack to leave. The slides find the pager and the NavController themselves when tapped.
 */
package ru.melsaro.mobilemercury.ui.onboarding.boarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatFragment

class BoardingHostFragment : BaseCompatFragment(), BoardingView {

    @Inject
    lateinit var presenter: BoardingPresenter

    private lateinit var navController: NavController

    private lateinit var pagerAdapter: SlidePagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_host_onboarding, container, false)

    override fun createComponent() {
        // Builds the boarding subcomponent with this fragment as its view and fills in presenter.
        App.getInstance().createBoarding(this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view)

        navController = view.findNavController()

        initViewPager(view)
    }

    private fun initToolbar(view: View) {
        view.findViewById<Toolbar>(R.id.tbOnBoarding)
            .setNavigationOnClickListener {
                presenter.routeScreen(view.findViewById<ViewPager>(R.id.vpOnBoarding).currentItem)
            }
    }

    private fun initViewPager(view: View) {
        pagerAdapter = SlidePagerAdapter(childFragmentManager)
        view.findViewById<ViewPager>(R.id.vpOnBoarding).adapter = pagerAdapter

        view.findViewById<TabLayout>(R.id.tlOnBoarding).setupWithViewPager(view.findViewById(R.id.vpOnBoarding))
    }

    override fun onGoBack() {
        // popBackStack returns false when nothing is left to pop, for example when this fragment
        // is the graph's start destination, so the activity is finished instead.
        if (!navController.popBackStack()) {
            requireActivity().finish()
        }
    }

    override fun onShowSlideByIndex(index: Int) {
        // Requires the fragment's view to exist.
        view!!.findViewById<ViewPager>(R.id.vpOnBoarding).currentItem = index
    }
}
