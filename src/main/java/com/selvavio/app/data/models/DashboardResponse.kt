/*
 * Pairs a status flag and message with nullable DashboardData.
 */
package com.selvavio.app.data.models

data class DashboardResponse(
    val status: Boolean,
    val message: String,
    val data: DashboardData?
)
