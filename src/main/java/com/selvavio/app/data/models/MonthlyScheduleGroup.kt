/*
 * Groups monthly schedule items under one investment id, amount and roi_percent; every field is
 * optional, with null or an empty list as its default.
 */
package com.selvavio.app.data.models

data class MonthlyScheduleGroup(
    val investment_id: Int? = null,
    val investment_amount: Double? = null,
    val roi_percent: Double? = null,
    val schedules: List<MonthlyScheduleItem> = emptyList()
)
