/*
 * Response wrapper holding a status flag, an optional message and monthly schedule groups, with an
 * empty list by default.
 */
package com.selvavio.app.data.models

data class MonthlyScheduleResponse(
    val status: Boolean,
    val message: String?,
    val data: List<MonthlyScheduleGroup> = emptyList()
)
