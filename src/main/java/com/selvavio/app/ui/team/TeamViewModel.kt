/*
 * Loads three team views from UserRepository (direct-level users, the per-level team summary and
 * the users of one chosen level) and exposes each as a read-only StateFlow with loading and error
 * state. Each load launches in viewModelScope, clears the shared error, calls the repository, then
 * replaces its list on success or writes a message to error. The two summary loads share one
 * loading flag, while level users have their own flag and a selected level.
 */
package com.selvavio.app.ui.team

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavio.app.data.models.DirectLevelUser
import com.selvavio.app.data.models.LevelUserItem
import com.selvavio.app.data.models.TeamLevelItem
import com.selvavio.app.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TeamViewModel(context: Context) : ViewModel() {

    private val repo = UserRepository(context)

    private val _directUsers = MutableStateFlow<List<DirectLevelUser>>(emptyList())
    val directUsers: StateFlow<List<DirectLevelUser>> = _directUsers

    private val _teamLevels = MutableStateFlow<List<TeamLevelItem>>(emptyList())
    val teamLevels: StateFlow<List<TeamLevelItem>> = _teamLevels

    private val _levelUsers = MutableStateFlow<List<LevelUserItem>>(emptyList())
    val levelUsers: StateFlow<List<LevelUserItem>> = _levelUsers

    /**
     * 0 is both the starting value and what clearSelectedLevel sets, so a cleared selection looks
     * the same as the initial state.
     */
    private val _selectedLevel = MutableStateFlow(0)
    val selectedLevel: StateFlow<Int> = _selectedLevel

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    private val _usersLoading = MutableStateFlow(false)
    val usersLoading: StateFlow<Boolean> = _usersLoading

    private val _error = MutableStateFlow("")
    val error: StateFlow<String> = _error

    fun loadDirectLevel() {
        viewModelScope.launch {
            try {
                // loadTeamLevel writes the same loading flag, so whichever of the two finishes
                // first turns it off; the finally block clears it even when the request throws.
                _loading.value = true; _error.value = ""
                val res = repo.directLevel()
                // Needs both HTTP success and a body status of true; null data still counts as
                // success and yields an empty list, while on failure the previous list is kept.
                if (res.isSuccessful && res.body()?.status == true) {
                    _directUsers.value = res.body()?.data ?: emptyList()
                } else {
                    _error.value = res.body()?.message ?: "Direct level load nahi ho paya"
                }
            } catch (e: Exception) { _error.value = e.message ?: "Something went wrong"
            } finally { _loading.value = false }
        }
    }

    fun loadTeamLevel() {
        viewModelScope.launch {
            try {
                _loading.value = true; _error.value = ""
                val res = repo.teamLevel()
                if (res.isSuccessful && res.body()?.status == true) {
                    _teamLevels.value = res.body()?.data ?: emptyList()
                } else {
                    _error.value = res.body()?.message ?: "Team level load nahi ho paya"
                }
            } catch (e: Exception) { _error.value = e.message ?: "Something went wrong"
            } finally { _loading.value = false }
        }
    }

    fun loadLevelUsers(level: Int) {
        viewModelScope.launch {
            try {
                // The level is selected before the request, so it changes even if loading fails,
                // and levelUsers keeps the earlier users until a successful response replaces
                // them.
                _selectedLevel.value  = level
                _usersLoading.value   = true
                _error.value          = ""
                val res = repo.levelUsers(level)
                if (res.isSuccessful && res.body()?.status == true) {
                    _levelUsers.value = res.body()?.data ?: emptyList()
                } else {
                    _error.value = res.body()?.message ?: "Level users load nahi ho paya"
                }
            } catch (e: Exception) { _error.value = e.message ?: "Something went wrong"
            } finally { _usersLoading.value = false }
        }
    }

    /**
     * Resets the selection and user list together, leaving the flags and error as they are.
     */
    fun clearSelectedLevel() { _selectedLevel.value = 0; _levelUsers.value = emptyList() }
}
