/*
 * Holds a user's profile and bank or UPI payout details, every field optional.
 */
package com.selvavio.app.data.models

data class ProfileData(
    val id: Int? = null,
    val userid: String? = null,
    val name: String? = null,
    val full_name: String? = null,
    val mobile: String? = null,
    val email: String? = null,
    val bank_name: String? = null,
    val bank_ac: String? = null,
    val bank_ifsc: String? = null,
    val bank_holder_name: String? = null,
    val upi: String? = null
) {
    /**
     * Prefers full_name, then name, and gives an empty string when both are null.
     */
    val displayName: String get() = full_name ?: name ?: ""
}
