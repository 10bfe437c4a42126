package com.selvavio.app.ui.team

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.selvavio.app.data.models.DirectLevelUser
import com.selvavio.app.ui.components.PremiumCard
import com.selvavio.app.ui.components.StatusBadge
import com.selvavio.app.ui.theme.Danger
import com.selvavio.app.ui.theme.Gold
import com.selvavio.app.ui.theme.NavyDark
import com.selvavio.app.ui.theme.SoftBlue
import com.selvavio.app.ui.theme.TextMuted
import com.selvavio.app.ui.theme.TextWhite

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

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(NavyDark)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top
    ) {

        Text(
            text = "Direct Level",
            color = TextWhite,
            style = MaterialTheme.typography.titleLarge
        )

        Text(
            text = "Your direct referrals",
            color = TextMuted,
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Same order as LevelUsersScreen: loading, then error, then empty, then the list.
        when {

            loading -> {

                CircularProgressIndicator(
                    color = Gold
                )
            }

            error.isNotEmpty() -> {

                Text(
                    text = error,
                    color = Danger
                )
            }

            users.isEmpty() -> {

                Text(
                    text = "No direct users found",
                    color = TextMuted,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            else -> {

                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {

                    items(users) { user ->

                        DirectUserCard(
                            user
                        )
                    }
                }
            }
        }
    }
}

/* -------------------------
DIRECT USER CARD
------------------------- */
@Composable
private fun DirectUserCard(
    user: DirectLevelUser
) {

    // Same layout as LevelUserCard in LevelUsersScreen.
    PremiumCard {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                Icon(
                    imageVector = Icons.Default.Person,
                    contentDescription = null,
                    tint = Gold
                )

                Spacer(modifier = Modifier.width(12.dp))

                Column {

                    Text(
                        text = user.displayName,
                        color = TextWhite,
                        style = MaterialTheme.typography.titleMedium
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        Icon(
                            imageVector = Icons.Default.Badge,
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            tint = SoftBlue
                        )

                        Spacer(modifier = Modifier.width(5.dp))

                        Text(
                            text = user.displayUserId,
                            color = TextMuted,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }

                    Spacer(modifier = Modifier.height(4.dp))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        Icon(
                            imageVector = Icons.Default.PhoneAndroid,
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            tint = SoftBlue
                        )

                        Spacer(modifier = Modifier.width(5.dp))

                        Text(
                            text = user.displayMobile,
                            color = TextMuted,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }

            StatusBadge(
                user.activeText
            )
        }
    }
}
