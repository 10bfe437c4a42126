package com.selvavio.app.ui.levels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LevelsVmFactory(
    private val context: Context
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass; always builds a LevelsViewModel, so request only that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LevelsViewModel(context) as T
    }
}
