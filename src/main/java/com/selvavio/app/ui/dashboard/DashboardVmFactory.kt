package com.selvavio.app.ui.dashboard

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DashboardVmFactory(
    private val context: Context
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass; always builds a DashboardViewModel, so request only that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DashboardViewModel(context) as T
    }
}
