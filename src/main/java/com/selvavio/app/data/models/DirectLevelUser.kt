/*
 * Holds one user row whose fields are all nullable; the display getters pick the first non-null
 * alternative or fall back to "-".
 */
package com.selvavio.app.data.models

data class DirectLevelUser(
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
     * Either status "active" or is_active 1 gives Active; anything else, including nulls, gives
     * Inactive.
     */
    val activeText: String
        get() = if (status == "active" || is_active == 1) "Active" else "Inactive"
}
