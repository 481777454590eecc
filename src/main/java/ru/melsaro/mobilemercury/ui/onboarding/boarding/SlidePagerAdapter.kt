/*
 * Supplies the three onboarding slides to the ViewPager. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible slide is resumed.
 */
package ru.melsaro.mobilemercury.ui.onboarding.boarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import ru.melsaro.mobilemercury.ui.onboarding.boarding.item.FragmentStepOne
import ru.melsaro.mobilemercury.ui.onboarding.boarding.item.FragmentStepThree
import ru.melsaro.mobilemercury.ui.onboarding.boarding.item.FragmentStepTwo

class SlidePagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Built once per adapter, so getItem returns the same instances. The first two slides find
     * the ViewPager, and the third the NavController, from their own views when tapped.
     */
    var fragmentList: List<Fragment> = listOf(
        FragmentStepOne(),
        FragmentStepTwo(),
        FragmentStepThree()
    )

    override fun getItem(position: Int): Fragment = fragmentList[position]

    /**
     * The count follows fragmentList, which holds three slides as built.
     */
    override fun getCount(): Int = fragmentList.size
}
