/*
 * Checks that the Levels screen lists the server's levels with their combined rate, and that a
 * refused reload keeps the earlier list while it shows the error.
 */
package com.selvavio.app.ui.levels

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selvavio.app.AppTest
import org.junit.Test

class LevelsTest : AppTest() {

    @Test
    fun listsTheServerLevelsNumberedFromOneWithTheirTotal() {
        openFromDrawer("Levels")
        waitForText("11.50%")
        compose.onNodeWithText("5").assertExists()
        scrollListTo("5.0%")
        compose.onAllNodesWithText("Level 1").onFirst().assertExists()
        compose.onAllNodesWithText("Level 0").assertCountEquals(0) // positions count from 1
        listOf("3.0%", "2.0%", "1.0%", "0.5%").forEach(::scrollListTo)
    }

    @Test
    fun refusedReloadKeepsTheLevelsAndShowsTheError() {
        openFromDrawer("Levels")
        waitForText("11.50%")
        breakToken()
        // Leaving and reopening the screen starts a new load with the broken token. The failure
        // branch only sets the error, so the rows loaded earlier stay.
        compose.onNodeWithText("Home").performClick()
        drawer("Levels")
        scrollListTo("Unable to load levels")
        compose.onNodeWithText("Levels load nahi ho paya").assertExists()
        compose.onNodeWithText("5").assertExists()
    }
}
