/*
 * Describes one user in a level; getters pick userid before user_id and full_name before name,
 * showing "-" when both are null.
 */
package com.selvavio.app.data.models

data class LevelUserItem(
    val id: Int? = null,
    val userid: String? = null,
    val user_id: String? = null,
    val name: String? = null,
    val full_name: String? = null,
    val mobile: String? = null,
    val status: String? = null,
    val is_active: Int? = null
) {

    val displayUserId: String
        get() = userid ?: user_id ?: "-"

    val displayName: String
        get() = full_name ?: name ?: "-"

    val displayMobile: String
        get() = mobile ?: "-"

    /**
     * Either status "active" or is_active 1 alone is enough.
     */
    val activeText: String
        get() = if (status == "active" || is_active == 1) "Active" else "Inactive"
}
