/*
 * Shows the users of one team level as a scrolling list of cards and reads everything it shows
 * from the view model's three state streams. The level number only labels the title. Nothing here
 * asks for that level's users, so the list is whatever levelUsers holds when it is collected.
 * Below the header, exactly one of four states is drawn: spinner, error text, empty message or the
 * list. Each user is drawn by LevelUserCard from four ready-made display strings.
 */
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
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selvavio.app.ui.components.PremiumCard
import com.selvavio.app.ui.components.StatusBadge
import com.selvavio.app.ui.theme.Danger
import com.selvavio.app.ui.theme.Gold
import com.selvavio.app.ui.theme.NavyDark
import com.selvavio.app.ui.theme.SoftBlue
import com.selvavio.app.ui.theme.TextMuted
import com.selvavio.app.ui.theme.TextWhite

@Composable
fun LevelUsersScreen(
    vm: TeamViewModel,
    level: Int,
    onBack: () -> Unit
) {

    // collectAsState subscribes for as long as this screen is composed, and every new value
    // recomposes the screen. users must be a list, because the code calls isEmpty and items on it.
    val users by vm.levelUsers.collectAsState()
    val loading by vm.usersLoading.collectAsState()
    // error is treated as a String in which empty means no error. Any non-empty text counts as a
    // failure, whatever the other two streams hold.
    val error by vm.error.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(NavyDark)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top
    ) {

        // Top alignment keeps the back arrow level with the title rather than centred against both
        // text lines.
        Row(
            verticalAlignment = Alignment.Top
        ) {

            IconButton(
                onClick = onBack
            ) {

                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                    tint = Gold
                )
            }

            Column {

                // The level goes straight into the title, so level 3 reads "Level 3 Users".
                Text(
                    text = "Level $level Users",
                    color = TextWhite,
                    style = MaterialTheme.typography.titleLarge
                )

                Text(
                    text = "Users list for selected team level",
                    color = TextMuted,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        // This 16dp gap separates the header from whichever state is drawn below it.
        Spacer(modifier = Modifier.height(16.dp))

        // The branches are checked in order, so their order sets the priority. If loading is true
        // while error also holds text, only the spinner shows. If error is set while users still
        // holds entries, the error text replaces the list until error is empty again.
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

            // This branch is reached only when loading is false and error is empty, so an empty
            // list here means the level has no users rather than that they are still loading.
            users.isEmpty() -> {

                Text(
                    text = "No users found in this level",
                    color = TextMuted,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            else -> {

                // LazyColumn composes only the cards on screen, so long levels stay cheap, and
                // there is 12dp of space between neighbouring cards.
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {

                    // The four display fields are passed by position. All four are Strings, so
                    // swapping two of them would still compile; they must stay in LevelUserCard's
                    // order of name, user id, mobile, active text.
                    items(users) { user ->

                        LevelUserCard(
                            user.displayName, user.displayUserId, user.displayMobile, user.activeText
                        )
                    }
                }
            }
        }
    }
}

/* -------------------------
LEVEL USER CARD
------------------------- */
@Composable
internal fun LevelUserCard(
    displayName: String,
    displayUserId: String,
    displayMobile: String,
    activeText: String
) {

    // The card shows the display strings of a level or direct user as given and does no
    // formatting of its own.
    PremiumCard {

        // SpaceBetween keeps the name and contact block at the left edge and pushes the status
        // badge to the right edge of the card.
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

                // The 12dp gap sets the text column apart from the larger person icon.
                Spacer(modifier = Modifier.width(12.dp))

                Column {

                    Text(
                        text = displayName,
                        color = TextWhite,
                        style = MaterialTheme.typography.titleMedium
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // The id and mobile rows share the same 15dp SoftBlue icon and 5dp gap, so
                        // the two lines line up under the name.
                        Icon(
                            imageVector = Icons.Default.Badge,
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            tint = SoftBlue
                        )

                        Spacer(modifier = Modifier.width(5.dp))

                        Text(
                            text = displayUserId,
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
                            text = displayMobile,
                            color = TextMuted,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }

            // The badge gets activeText unchanged; this card adds no text of its own for active or
            // inactive.
            StatusBadge(
                activeText
            )
        }
    }
}
