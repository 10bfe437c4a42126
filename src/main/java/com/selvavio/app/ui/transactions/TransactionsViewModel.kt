/*
 * Loads transactions through UserRepository and exposes them, a loading flag and an error text as
 * StateFlows for the UI to collect. Each loadTransactions call starts a coroutine in
 * viewModelScope that sets loading, clears the error, calls the repository, then publishes either
 * the data or an error message, and always clears loading at the end.
 */
package com.selvavio.app.ui.transactions

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavio.app.data.models.TransactionItem
import com.selvavio.app.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TransactionsViewModel(context: Context) : ViewModel() {

    private val repo = UserRepository(context)

    private val _transactions = MutableStateFlow<List<TransactionItem>>(emptyList())
    val transactions: StateFlow<List<TransactionItem>> = _transactions

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _error = MutableStateFlow("")
    val error: StateFlow<String> = _error

    fun loadTransactions() {
        viewModelScope.launch {
            try {
                _loading.value = true
                // Resetting to an empty string means observers read an empty error as no error.
                _error.value = ""

                val res = repo.transactions()
                val response = res.body()

                // HTTP success, a parsed body and its status flag must all hold; a null data list
                // is published as empty.
                if (res.isSuccessful && response != null && response.status) {
                    _transactions.value = response.data ?: emptyList()
                } else {
                    // Falls back to the fixed text when the body or its message is null.
                    _error.value = response?.message ?: "Transactions load nahi ho paya"
                }

            } catch (e: Exception) {
                _error.value = e.message ?: "Something went wrong"
            } finally {
                _loading.value = false
            }
        }
    }
}
