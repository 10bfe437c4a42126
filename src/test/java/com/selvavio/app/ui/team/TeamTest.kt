/*
 * Checks the direct referral list, the team level counts with the drill-down into one level's
 * users and back, and the error each screen shows after the token is broken.
 */
package com.selvavio.app.ui.team

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selvavio.app.AppTest
import org.junit.Test

class TeamTest : AppTest() {

    @Test
    fun directLevelListsTheDirectReferrals() {
        openFromDrawer("Direct Level")
        // Each card's texts are siblings: name, id, mobile and status.
        listOf("Priya Verma" to "Active", "Rahul Singh" to "Active", "Neha Gupta" to "Inactive")
            .forEachIndexed { i, (name, status) ->
                scrollListTo(name)
                // Ids run from SV1002 for the first card on, so the status is matched only within
                // the card that holds both the name and the id.
                val card = hasAnySibling(hasText(name)) and hasAnySibling(hasText("SV100${i + 2}"))
                compose.onNode(hasText(status) and card).assertExists()
            }
    }

    @Test
    fun teamLevelCountsOpenTheLevelUsersAndBack() {
        openFromDrawer("Team Level")
        // Each level card is one clickable node: name, then active, inactive and total counts.
        fun counts(level: String, vararg n: String) {
            scrollListTo(level)
            // The clickable Box merges its descendants, so the node found by the level name holds
            // all seven texts in order.
            compose.onNodeWithText(level)
                .assertTextEquals(level, n[0], "Active", n[1], "Inactive", n[2], "Total")
        }
        counts("Level 1", "2", "1", "3")
        counts("Level 3", "1", "1", "2")
        counts("Level 2", "2", "1", "3")
        compose.onNodeWithText("Level 2").performClick()
        waitForText("Level 2 Users")
        listOf("Vikas Yadav", "Pooja Mehta", "Sanjay Patel").forEach(::scrollListTo)
        // The back control is the clickable node beside the Level 2 Users heading; the counts
        // showing again afterwards prove the list came back.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Level 2 Users"))).performClick()
        counts("Level 1", "2", "1", "3")
    }

    @Test
    fun refusedLoadsShowTheirError() {
        login()
        waitForText("Main Wallet")
        breakToken()
        drawer("Direct Level")
        waitForText("Direct level load nahi ho paya")
        drawer("Team Level")
        waitForText("Team level load nahi ho paya")
    }
}
