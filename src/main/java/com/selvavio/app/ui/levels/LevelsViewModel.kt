/*
 * Fetches the level list through UserRepository and exposes it, a loading flag and an error text
 * as StateFlows. loadLevels runs in viewModelScope and clears the error before the request. It
 * keeps the list only when the HTTP call succeeds and the body's status is true, and a null data
 * field becomes an empty list.
 */
package com.selvavio.app.ui.levels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavio.app.data.models.LevelItem
import com.selvavio.app.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LevelsViewModel(context: Context) : ViewModel() {

    private val repo = UserRepository(context)

    /**
     * Empty until a load succeeds; a failed load sets only the error and leaves the previous list
     * in place.
     */
    private val _levels = MutableStateFlow<List<LevelItem>>(emptyList())
    val levels: StateFlow<List<LevelItem>> = _levels

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * An empty string means no error.
     */
    private val _error = MutableStateFlow("")
    val error: StateFlow<String> = _error

    fun loadLevels() {
        viewModelScope.launch {
            try {
                _loading.value = true
                _error.value = ""

                val res = repo.levels()
                val response = res.body()

                if (res.isSuccessful && response != null && response.status) {
                    _levels.value = response.data ?: emptyList()
                } else {
                    _error.value = response?.message ?: "Levels load nahi ho paya"
                }

            } catch (e: Exception) {
                _error.value = e.message ?: "Something went wrong"
            } finally {
                _loading.value = false
            }
        }
    }
}
