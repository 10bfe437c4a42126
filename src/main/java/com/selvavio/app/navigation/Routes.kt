/*
 * Holds the route strings for navigation; only LOGIN and APP_SHELL are registered in AppNavGraph.
 */
package com.selvavio.app.navigation

object Routes {
    const val LOGIN = "login"
    const val DASHBOARD = "dashboard"
    const val LEVELS = "levels"
    const val INVESTMENTS = "investments"
    const val PROFILE = "profile"
    const val APP_SHELL = "app_shell"
    const val MONTHLY_SCHEDULE = "monthly_schedule"
    const val DIRECT_LEVEL = "direct_level"
    const val TEAM_LEVEL = "team_level"
    const val TRANSACTIONS = "transactions"
}
