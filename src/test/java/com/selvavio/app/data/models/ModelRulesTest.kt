/*
 * Pins two model rules with no UI. For both level and direct users, activeText is Active only for
 * the exact lowercase status "active" or is_active 1, so "Active" counts as inactive. A team
 * level's total uses total_count when it is given; otherwise it is active plus inactive, so 3 and
 * 2 give 5.
 */
package com.selvavio.app.data.models

import org.junit.Assert.assertEquals
import org.junit.Test

class ModelRulesTest {

    @Test
    fun onlyExactLowercaseActiveOrFlagOneIsActive() {
        val cases = listOf(
            Triple("active", null, "Active"), Triple(null, 1, "Active"),
            Triple("Active", null, "Inactive"), Triple("inactive", 0, "Inactive")
        )
        for ((status, flag, want) in cases) {
            assertEquals(want, LevelUserItem(status = status, is_active = flag).activeText)
            assertEquals(want, DirectLevelUser(status = status, is_active = flag).activeText)
        }
    }

    @Test
    fun teamLevelTotalPrefersTheServerCount() {
        assertEquals(7, TeamLevelItem(active_count = 3, inactive_count = 2, total_count = 7).total)
        assertEquals(5, TeamLevelItem(active_count = 3, inactive_count = 2).total)
    }
}
