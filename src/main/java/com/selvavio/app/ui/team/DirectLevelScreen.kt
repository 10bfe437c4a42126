package com.selvavio.app.ui.team

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun DirectLevelScreen() {
    val vm: TeamViewModel = viewModel(factory = TeamVmFactory(LocalContext.current))

    val users by vm.directUsers.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()

    // Loads once each time the screen enters the composition.
    LaunchedEffect(Unit) {
        vm.loadDirectLevel()
    }

    DarkListScreen(
        title = "Direct Level",
        subtitle = "Your direct referrals",
        loading = loading,
        error = error,
        items = users,
        emptyText = "No direct users found"
    ) { user ->
        // A direct user shows as a level user does, with LevelUsersScreen's card.
        LevelUserCard(user.displayName, user.displayUserId, user.displayMobile, user.activeText)
    }
}
