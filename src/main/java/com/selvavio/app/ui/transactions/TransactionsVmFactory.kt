/*
 * Gives ViewModelProvider a TransactionsViewModel built with the stored Context; whatever class is
 * requested, the unchecked cast returns that type.
 */
package com.selvavio.app.ui.transactions

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TransactionsVmFactory(
    private val context: Context
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return TransactionsViewModel(context) as T
    }
}
