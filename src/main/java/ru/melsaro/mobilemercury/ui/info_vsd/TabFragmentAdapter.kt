/*
 * Builds the three tab pages once, all bound to the same Tab guid, and hands them to the pager by
 * position. Only the visible page is resumed.
 */
package ru.melsaro.mobilemercury.ui.info_vsd

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList
import ru.melsaro.mobilemercury.ui.info_vsd.info_tab.InfoTabFragment
import ru.melsaro.mobilemercury.ui.info_vsd.model.Tab
import ru.melsaro.mobilemercury.ui.info_vsd.research_tab.LabResearchTabFragment
import ru.melsaro.mobilemercury.ui.info_vsd.route_tab.RoutePointTabFragment

class TabFragmentAdapter(fm: FragmentManager, tab: Tab, activity: InfoVsdActivity) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The order fixes the positions: 0 info, 1 routes, 2 research. Tab.currentTab selects among
     * these.
     */
    private val fragments: MutableList<TabFragment> = ArrayList(3)

    init {
        fragments.add(InfoTabFragment.create(tab.guid, activity))

        val routePointTabFragment = RoutePointTabFragment.create(tab.guid, activity)
        // Only the route page gets the activity as its listener, so it alone feeds the error flag
        // used on exit.
        routePointTabFragment.onSetListener(activity)
        fragments.add(routePointTabFragment)

        fragments.add(LabResearchTabFragment.create(tab.guid, activity))
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // title is lateinit, so a page whose title was never assigned throws here.
        return fragments[position].title
    }
}
