package ru.melsaro.mobilemercury.ui.base

import androidx.navigation.NavController
import androidx.navigation.Navigation

import ru.melsaro.mobilemercury.R

abstract class NavigateFragment : BaseCompatFragment() {

    // Looked up when used: a fragment rebuilt after rotation is created before the activity holds
    // the host's view
    protected val navController: NavController
        get() = Navigation.findNavController(requireActivity(), R.id.navHostTariffs)
}
