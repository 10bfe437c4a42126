/*
 * Wraps a status flag and message around an optional profile.
 */
package com.selvavio.app.data.models

data class ProfileResponse(
    val status: Boolean,
    val message: String?,
    val data: ProfileData?
)
