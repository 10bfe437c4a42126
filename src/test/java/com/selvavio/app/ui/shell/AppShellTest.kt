/*
 * Checks that switching screens through the drawer and the bottom bar changes both the content and
 * the top bar title.
 */
package com.selvavio.app.ui.shell

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.selvavio.app.AppTest
import org.junit.Test

class AppShellTest : AppTest() {

    /**
     * A title counts only when it sits next to the fixed panel name, so the same word in the
     * drawer or the screen body is not matched.
     */
    private fun assertTitle(title: String) =
        compose.onNode(hasText(title) and hasAnySibling(hasText("Grow4U Panel"))).assertIsDisplayed()

    @Test
    fun drawerAndBottomBarSwitchScreenAndTitle() {
        openFromDrawer("Levels")
        waitForText("Levels & ROI")
        assertTitle("Levels")

        compose.onNodeWithContentDescription("Invest").performClick()
        waitForText("10000.00")
        assertTitle("Investments")
    }
}
