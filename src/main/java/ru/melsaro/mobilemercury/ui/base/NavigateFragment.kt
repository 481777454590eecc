package ru.melsaro.mobilemercury.ui.base

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.Navigation

import ru.melsaro.mobilemercury.R

abstract class NavigateFragment : BaseCompatFragment() {

    protected lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController = Navigation.findNavController(requireActivity(), R.id.navHostTariffs)
    }
}
