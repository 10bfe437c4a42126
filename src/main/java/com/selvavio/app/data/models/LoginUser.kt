/*
 * User record returned with a login: a numeric id, a userid string, and an optional name and
 * mobile.
 */
package com.selvavio.app.data.models

data class LoginUser(
    val id: Int,
    val userid: String,
    val name: String?,
    val mobile: String?
)
