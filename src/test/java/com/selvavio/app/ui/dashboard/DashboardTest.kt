/*
 * Logs in and checks that the dashboard shows the profile, wallet and team figures in layout
 * order, exactly as the stub server returns them, each label followed by its value.
 */
package com.selvavio.app.ui.dashboard

import com.selvavio.app.AppTest
import org.junit.Test

class DashboardTest : AppTest() {

    @Test
    fun showsTheUsersFiguresAsTheServerComputedThem() {
        login()
        waitForText("Amit Sharma")
        assertInOrder(
            "Amit Sharma", "active", "Sponsor ID", "SV1000", "Sponsor By", "Ravi Kumar",
            "Main Wallet", "5500.00", "Earning Wallet", "6500.00",
            "Total Investment", "35000.00", "Total ROI", "6500.00",
            "Direct Team", "3", "Total Team", "8", "Active Team", "5", "Inactive Team", "3"
        )
    }
}
