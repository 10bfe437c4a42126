/*
 * Fetches the dashboard through UserRepository and exposes the result, a loading flag and an error
 * text as StateFlows for the screen to collect. loadDashboard runs in viewModelScope, so the call
 * ends with the ViewModel. Each call clears the error and sets loading first, and the finally
 * block resets loading whether the request succeeds, is refused or throws.
 */
package com.selvavio.app.ui.dashboard

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavio.app.data.models.DashboardData
import com.selvavio.app.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DashboardViewModel(context: Context) : ViewModel() {

    private val repo = UserRepository(context)

    // Null until the first successful load.
    private val _dashboard = MutableStateFlow<DashboardData?>(null)
    val dashboard: StateFlow<DashboardData?> = _dashboard

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * An empty string means no error; each load clears it before the request, so a message from an
     * earlier attempt does not outlive a new one.
     */
    private val _error = MutableStateFlow("")
    val error: StateFlow<String> = _error

    fun loadDashboard() {
        viewModelScope.launch {
            try {
                _loading.value = true
                _error.value = ""

                val res = repo.dashboard()
                val response = res.body()

                // HTTP success alone is not enough: status must be true too. Null data shows the
                // all-default DashboardData.
                if (res.isSuccessful && response != null && response.status) {
                    _dashboard.value = response.data ?: DashboardData()
                } else {
                    // On failure the previous data stays.
                    _error.value = response?.message ?: "Dashboard load nahi ho paya"
                }

            } catch (e: Exception) {
                // Any exception thrown by the repository call lands here. If the exception has no
                // message, a fixed text is shown instead.
                _error.value = e.message ?: "Something went wrong"
            } finally {
                _loading.value = false
            }
        }
    }
}
