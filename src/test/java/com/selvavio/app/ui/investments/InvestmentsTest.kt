/*
 * Checks the investment list, the month-by-month ROI schedule and the error states of both screens
 * against the stub server, whose "today" is fixed in AppTest.
 */
package com.selvavio.app.ui.investments

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.selvavio.app.AppTest
import org.junit.Test

class InvestmentsTest : AppTest() {

    /**
     * Builds the five texts one schedule month shows, in display order, so they can be spread into
     * assertInOrder.
     */
    private fun month(n: Int, due: String, paid: String, roi: String, status: String) =
        arrayOf("Month $n", "Due Date: $due", "Paid Date: $paid", roi, status)

    @Test
    fun listsTheUsersInvestments() {
        openFromDrawer("Investments")
        waitForText("10000.00")
        assertInOrder("Amount", "10000.00", "Active", "ROI", "5.0%", "Total ROI", "4500.00", "Date", "2026-03-10")
        scrollListTo("25000.00")
        assertInOrder("Amount", "25000.00", "Active", "ROI", "4.0%", "Total ROI", "2000.00", "Date", "2026-09-20")
    }

    @Test
    fun scheduleShowsEachMonthsRoiAndStatus() {
        openFromDrawer("Schedule")
        waitForText("Investment #1")
        assertInOrder("Investment #1", "Amount: 10000.00", "5.0%", *month(1, "2026-04-10", "2026-04-10", "500.00", "Paid"))
        // Relative to the fixed "today", months already due show Paid, the next month Processing
        // and later months Unpaid, and an unpaid month shows "-" as its paid date.
        assertInOrder(
            *month(9, "2026-12-10", "2026-12-10", "500.00", "Paid"),
            *month(10, "2027-01-10", "-", "500.00", "Processing"),
            *month(11, "2027-02-10", "-", "500.00", "Unpaid")
        )
        scrollListTo("Investment #2")
        assertInOrder(
            *month(2, "2026-11-20", "2026-11-20", "1000.00", "Paid"),
            *month(3, "2026-12-20", "-", "1000.00", "Processing"),
            *month(4, "2027-01-20", "-", "1000.00", "Unpaid")
        )
    }

    @Test
    fun failedLoadsShowTheirErrors() {
        login()
        waitForText("Main Wallet")
        // Breaking the token after the dashboard has loaded makes only the later screen loads
        // fail. Each screen shows its title and a fallback line, since a refused response has no
        // parsed body to supply a message.
        breakToken()
        compose.onNodeWithContentDescription("Invest").performClick()
        waitForText("Unable to load investments")
        assertInOrder("Unable to load investments", "Investments load nahi ho paya")

        drawer("Schedule")
        waitForText("Unable to load schedule")
        assertInOrder("Unable to load schedule", "Schedule load nahi ho paya")
    }
}
