/*
 * Checks that a schedule month's status is trimmed and case-folded before mapping: success or paid
 * shows Paid, process or processing shows Processing, and anything else, null and empty included,
 * shows Unpaid.
 */
package com.selvavio.app.data.models

import org.junit.Assert.assertEquals
import org.junit.Test

class ScheduleStatusTest {

    @Test
    fun displayStatusIgnoresCaseAndSpacesAndFallsToUnpaid() {
        mapOf(
            "success" to "Paid", " PAID " to "Paid", "Process" to "Processing", "processing " to "Processing",
            null to "Unpaid", "unpaid" to "Unpaid", "failed" to "Unpaid", "" to "Unpaid"
        ).forEach { (status, shown) ->
            assertEquals("status $status", shown, MonthlyScheduleItem(status = status).getDisplayStatus())
        }
    }
}
