package com.selvavio.app.ui.investments

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InvestmentsVmFactory(
    private val context: Context
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass; always builds an InvestmentsViewModel, so request only that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return InvestmentsViewModel(context) as T
    }
}
