/*
 * Per-level team counts whose getters replace missing values with defaults.
 */
package com.selvavio.app.data.models

data class TeamLevelItem(
    val level: Int? = null,
    val level_name: String? = null,
    val active_count: Int? = null,
    val inactive_count: Int? = null,
    val total_count: Int? = null
) {
    val displayLevel: Int get() = level ?: 0
    /**
     * A null level with no level_name reads "Level 0".
     */
    val displayName: String get() = level_name ?: "Level $displayLevel"
    val active: Int get() = active_count ?: 0
    val inactive: Int get() = inactive_count ?: 0
    /**
     * Derived only when total_count is null: active 3 and inactive 2 give 5.
     */
    val total: Int get() = total_count ?: (active + inactive)
}
