/*
 * Login result carrying a status flag, a message, and an optional token and user, either of which
 * may be null.
 */
package com.selvavio.app.data.models

data class LoginResponse(
    val status: Boolean,
    val message: String,
    val token: String?,
    val user: LoginUser?
)
