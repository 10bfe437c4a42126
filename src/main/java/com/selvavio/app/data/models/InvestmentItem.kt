/*
 * Holds one investment record with all-nullable fields and derives display values, each taking the
 * first non-null of two alternative fields, else a default.
 */
package com.selvavio.app.data.models

data class InvestmentItem(
    val id: Int? = null,
    val amount: Double? = null,
    val investment_amount: Double? = null,
    val roi: Double? = null,
    val roi_percent: Double? = null,
    val total_roi: Double? = null,
    val joining_date: String? = null,
    val created_at: String? = null,
    val status: String? = null,
    val is_active: Int? = null
) {
    val displayAmount: Double
        get() = investment_amount ?: amount ?: 0.0

    val displayRoi: Double
        get() = roi_percent ?: roi ?: 0.0

    val displayTotalRoi: Double
        get() = total_roi ?: 0.0

    val displayDate: String
        get() = joining_date ?: created_at ?: "-"

    /**
     * Case-sensitive: a status of "Active" with is_active 0 yields Inactive.
     */
    val activeText: String
        get() = if (status == "active" || is_active == 1) "Active" else "Inactive"
}
