/*
 * Shows the team's member counts per level and, when a level is tapped, swaps the whole screen for
 * that level's users until back is pressed. The selection lives in TeamViewModel as selectedLevel,
 * so this screen only reads it. A tap calls loadLevelUsers with the card's displayLevel, and the
 * tests show the users screen following it; back calls clearSelectedLevel.
 */
package com.selvavio.app.ui.team

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.selvavio.app.data.models.TeamLevelItem
import com.selvavio.app.ui.components.PremiumCard
import com.selvavio.app.ui.theme.TextMuted
import com.selvavio.app.ui.theme.TextWhite

@Composable
fun TeamLevelScreen() {

    // viewModel keeps one instance per owner and calls the factory only when none exists yet, so
    // the list, loading flag and selection survive recomposition.
    val vm: TeamViewModel = viewModel(factory = TeamVmFactory(LocalContext.current))

    val levels by vm.teamLevels.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()
    val selectedLevel by vm.selectedLevel.collectAsState()

    // Placed above the level branch, so returning from a level's users does not reload the list.
    LaunchedEffect(Unit) {
        vm.loadTeamLevel()
    }

    // Zero means no level is selected; otherwise that level's users replace the list.
    if (selectedLevel != 0) {
        // Gets this same vm, so the users it reads and the selection it clears are the state this
        // screen observes.
        LevelUsersScreen(
            vm = vm,
            level = selectedLevel,
            onBack = { vm.clearSelectedLevel() }
        )
        // Returning early keeps the level list out of the composition while a level is open, while
        // the collectors and the LaunchedEffect above stay active.
        return
    }

    DarkListScreen(
        title = "Team Level",
        subtitle = "Team members per level",
        loading = loading,
        error = error,
        items = levels,
        emptyText = "No team levels found"
    ) { item ->
        // PremiumCard takes no modifier, so the click sits on a wrapper clipped to the card's
        // shape, which keeps the ripple inside the rounded corners.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .clickable { vm.loadLevelUsers(item.displayLevel) }
        ) {
            TeamLevelCard(item)
        }
    }
}

/* -------------------------
TEAM LEVEL CARD
------------------------- */
@Composable
private fun TeamLevelCard(
    item: TeamLevelItem
) {

    PremiumCard {

        Text(
            text = item.displayName,
            color = TextWhite,
            style = MaterialTheme.typography.titleMedium
        )

        Spacer(modifier = Modifier.height(12.dp))

        // SpaceBetween pins Active to the left edge and Total to the right, with Inactive in the
        // gap between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            // The order is active, inactive, total, which TeamTest asserts. total is the model's
            // figure, and ModelRulesTest shows it prefers the server count over active plus
            // inactive.
            LevelFigure("Active", item.active)
            LevelFigure("Inactive", item.inactive)
            LevelFigure("Total", item.total)
        }
    }
}

/**
 * One count centred over its label. The number comes first, so the card's merged text reads each
 * value before its label.
 */
@Composable
private fun LevelFigure(
    label: String,
    value: Int
) {

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = value.toString(),
            color = TextWhite,
            style = MaterialTheme.typography.titleMedium
        )

        Text(
            text = label,
            color = TextMuted,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
