package com.selvavio.app.ui.auth

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LoginVmFactory(
    private val context: Context
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns LoginViewModel for any modelClass. The cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        return LoginViewModel(context) as T
    }
}
