/*
 * Base for the pager pages; the adapter shows title as the tab label.
 */
package ru.melsaro.mobilemercury.ui.info_vsd

import androidx.fragment.app.Fragment

abstract class TabFragment : Fragment() {
    lateinit var title: String
}
