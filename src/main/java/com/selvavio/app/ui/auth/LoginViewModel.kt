package com.selvavio.app.ui.auth

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavio.app.core.network.ApiClient
import com.selvavio.app.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Fields are not checked here; the server refuses empty ones with its own message, which is shown.
 */
class LoginViewModel(context: Context) : ViewModel() {

    // Kept only to save the token; applicationContext avoids holding an Activity.
    private val appContext = context.applicationContext

    private val repo = UserRepository(context)

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * An empty string means no message. login clears it when it starts.
     */
    private val _message = MutableStateFlow("")
    val message: StateFlow<String> = _message

    /**
     * Becomes true once the token is saved; the screen then navigates on.
     */
    private val _loggedIn = MutableStateFlow(false)
    val loggedIn: StateFlow<Boolean> = _loggedIn

    fun login(userid: String, password: String) {
        viewModelScope.launch {
            try {
                _loading.value = true
                _message.value = ""

                val res = repo.login(userid, password)
                val body = res.body()
                val token = body?.token

                // Success needs an HTTP success, a body status of true and a non-empty token.
                if (res.isSuccessful && body?.status == true && !token.isNullOrEmpty()) {
                    ApiClient.saveToken(appContext, token)
                    _loggedIn.value = true
                } else {
                    _message.value = body?.message ?: "Login failed"
                }

            } catch (e: Exception) {
                _message.value = e.message ?: "Something went wrong"
            } finally {
                _loading.value = false
            }
        }
    }
}
