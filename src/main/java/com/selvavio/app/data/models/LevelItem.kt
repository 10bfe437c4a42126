/*
 * Describes a level whose display getters prefer level_name and roi_percent, falling back to name
 * and roi, then to defaults.
 */
package com.selvavio.app.data.models

data class LevelItem(
    val id: Int? = null,
    val name: String? = null,
    val level_name: String? = null,
    val roi: Double? = null,
    val roi_percent: Double? = null
) {
    val displayName: String
        get() = level_name ?: name ?: "Level"

    val displayRoi: Double
        get() = roi_percent ?: roi ?: 0.0
}
