/*
 * Describes one transaction with nullable fields; the display getters walk fallback chains so
 * callers always get non-null text.
 */
package com.selvavio.app.data.models

data class TransactionItem(
    val id: Int? = null,
    val type: String? = null,
    val cr_dr: String? = null,
    val particular: String? = null,
    val amount: Double? = null,
    val from: String? = null,
    val to: String? = null,
    val date: String? = null,
    val time: String? = null,
    val description: String? = null,
    val status_text: String? = null,
    val status: String? = null
) {
    /**
     * cr_dr wins over type; both null gives "-".
     */
    val displayType: String get() = cr_dr ?: type ?: "-"
    /**
     * status_text wins over status; both null reads "Waiting".
     */
    val displayStatus: String get() = status_text ?: status ?: "Waiting"
}
