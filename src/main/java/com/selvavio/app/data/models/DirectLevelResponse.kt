/*
 * Status, optional message and a DirectLevelUser list that defaults to empty.
 */
package com.selvavio.app.data.models

data class DirectLevelResponse(
    val status: Boolean,
    val message: String?,
    val data: List<DirectLevelUser> = emptyList()
)
