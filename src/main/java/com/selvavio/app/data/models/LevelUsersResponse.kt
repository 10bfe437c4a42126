/*
 * Response wrapper holding a status flag, an optional message and level user items, with an empty
 * list by default.
 */
package com.selvavio.app.data.models

data class LevelUsersResponse(
    val status: Boolean,
    val message: String?,
    val data: List<LevelUserItem> = emptyList()
)
