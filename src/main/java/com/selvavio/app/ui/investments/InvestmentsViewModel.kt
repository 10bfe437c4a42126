/*
 * Loads the investments and the monthly ROI schedule through UserRepository and exposes each as a
 * StateFlow list that starts empty. Both loaders follow the same steps. They raise loading and
 * clear the error, then call the repository. They accept the body only when the HTTP call
 * succeeded and its status is true; otherwise they store the server message or a fallback. Finally
 * they lower loading.
 */
package com.selvavio.app.ui.investments

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavio.app.data.models.InvestmentItem
import com.selvavio.app.data.models.MonthlyScheduleGroup
import com.selvavio.app.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Serves both the investments and the monthly schedule screens. The two loads share one loading
 * flag and one error flow, so whichever finishes first clears loading.
 */
class InvestmentsViewModel(context: Context) : ViewModel() {

    /**
     * One repository per view model, built from the Context that the factory passes in.
     */
    private val repo = UserRepository(context)

    private val _investments = MutableStateFlow<List<InvestmentItem>>(emptyList())
    val investments: StateFlow<List<InvestmentItem>> = _investments

    private val _schedule = MutableStateFlow<List<MonthlyScheduleGroup>>(emptyList())
    val schedule: StateFlow<List<MonthlyScheduleGroup>> = _schedule

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _error = MutableStateFlow("")
    val error: StateFlow<String> = _error

    fun loadInvestments() {
        viewModelScope.launch {
            try {
                _loading.value = true
                _error.value = ""

                val res = repo.investments()
                val response = res.body()

                // Success needs both an HTTP success and status true; on failure the previous
                // list stays.
                if (res.isSuccessful && response != null && response.status) {
                    // A null data field with status true becomes an empty list, so the screen
                    // shows its empty card instead of keeping old rows.
                    _investments.value = response.data ?: emptyList()
                } else {
                    _error.value = response?.message ?: "Investments load nahi ho paya"
                }

            } catch (e: Exception) {
                // Exceptions from the call, such as a failed connection, leave the previous list
                // in place and show the exception's message.
                _error.value = e.message ?: "Something went wrong"
            } finally {
                // This is in finally, so loading drops after success, failure and exception alike.
                _loading.value = false
            }
        }
    }

    /**
     * Follows the same steps as loadInvestments but fills schedule. It writes the same error flow
     * that the investments screen reads.
     */
    fun loadSchedule() {
        viewModelScope.launch {
            try {
                _loading.value = true
                _error.value = ""

                val res = repo.monthlySchedule()
                val response = res.body()

                if (res.isSuccessful && response != null && response.status) {
                    // As in loadInvestments, null data becomes an empty list.
                    _schedule.value = response.data ?: emptyList()
                } else {
                    _error.value = response?.message ?: "Schedule load nahi ho paya"
                }

            } catch (e: Exception) {
                _error.value = e.message ?: "Something went wrong"
            } finally {
                _loading.value = false
            }
        }
    }
}
