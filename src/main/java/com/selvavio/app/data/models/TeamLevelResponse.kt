/*
 * Wraps status and message around team levels, defaulting to an empty list.
 */
package com.selvavio.app.data.models

data class TeamLevelResponse(
    val status: Boolean,
    val message: String?,
    val data: List<TeamLevelItem> = emptyList()
)
