/*
 * Builds TeamViewModel with the given Context for ViewModelProvider, ignoring the requested class,
 * which the unchecked cast assumes is TeamViewModel.
 */
package com.selvavio.app.ui.team

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TeamVmFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TeamViewModel(context) as T
}
