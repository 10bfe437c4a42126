/*
 * One monthly entry of a schedule, whose raw status maps to a display label.
 */
package com.selvavio.app.data.models

data class MonthlyScheduleItem(
    val id: Int? = null,
    val month_no: Int? = null,
    val roi_amount: Double? = null,
    val due_date: String? = null,
    val paid_date: String? = null,
    val status: String? = null
) {
    fun getDisplayStatus(): String {
        // Status is lowercased and trimmed, so " PAID " shows as Paid; null, blank or unknown
        // values become Unpaid.
        return when (status?.lowercase()?.trim() ?: "") {
            "success", "paid" -> "Paid"
            "process", "processing" -> "Processing"
            else -> "Unpaid"
        }
    }
}
