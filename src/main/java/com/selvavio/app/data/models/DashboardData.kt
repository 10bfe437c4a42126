/*
 * Carries one user's dashboard values; every parameter has a default, so DashboardData() builds
 * with empty strings, 0.0 balances and zero team counts.
 */
package com.selvavio.app.data.models

data class DashboardData(
    val name: String? = "",
    val sponsor_id: String? = "",
    val sponserid: String? = "",
    val sponsor_by: String? = "",
    val user_status: String? = "",
    val main_wallet: Double = 0.0,
    val earning_wallet: Double = 0.0,
    val total_investment: Double = 0.0,
    val total_roi: Double = 0.0,
    val direct_team: Int = 0,
    val total_team: Int = 0,
    val active_team: Int = 0,
    val inactive_team: Int = 0
)
