/*
 * Builds the app's main frame: a side drawer, a top bar, a floating bottom bar and a content area,
 * all driven by one String state, selectedRoute, held in AppShell. Drawer rows and bottom bar
 * items both write that state through callbacks. The top bar reads it to pick its title, and the
 * content area switches on it to pick which screen composable to show. The private composables
 * below hold no state of their own; they only draw what their parameters say and report taps back,
 * so every navigation change goes through AppShell. Opening and closing the drawer are suspend
 * calls, launched on a scope tied to this composition.
 */
package com.selvavio.app.ui.shell

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ReceiptLong
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selvavio.app.navigation.Routes
import com.selvavio.app.ui.dashboard.DashboardScreen
import com.selvavio.app.ui.investments.InvestmentsScreen
import com.selvavio.app.ui.investments.MonthlyScheduleScreen
import com.selvavio.app.ui.levels.LevelsScreen
import com.selvavio.app.ui.profile.ProfileScreen
import com.selvavio.app.ui.team.DirectLevelScreen
import com.selvavio.app.ui.team.TeamLevelScreen
import com.selvavio.app.ui.transactions.TransactionsScreen

import kotlinx.coroutines.launch

@Composable
fun AppShell() {
    // Single source of truth for the visible screen, starting on the dashboard. Because it uses
    // remember rather than rememberSaveable, the choice is not kept when the activity is
    // recreated, and the app returns to the dashboard.
    var selectedRoute by remember { mutableStateOf(Routes.DASHBOARD) }
    // The drawer's open/closed state is hoisted here so that both the top bar's menu button and
    // the drawer rows can drive it.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    // DrawerState.open and close are suspend functions, so they need a coroutine scope that is
    // cancelled when AppShell leaves the composition.
    val scope = rememberCoroutineScope()

    // Used both as the Scaffold container colour and as the content Box background, so the area
    // behind a screen matches the area behind the bars.
    val bg = Color(0xFFF4F7FC)

    // Order here is the order the drawer lists its rows. The list also serves as the lookup table
    // for the top bar title. It is built again on each recomposition of AppShell.
    val menuItems = listOf(
        ShellMenuItem("Dashboard", Routes.DASHBOARD, Icons.Filled.Dashboard),
        ShellMenuItem("Levels", Routes.LEVELS, Icons.Filled.Layers),
        ShellMenuItem("Investments", Routes.INVESTMENTS, Icons.Filled.TrendingUp),
        ShellMenuItem("Schedule", Routes.MONTHLY_SCHEDULE, Icons.Filled.CalendarMonth),
        ShellMenuItem("Direct Level", Routes.DIRECT_LEVEL, Icons.Filled.Group),
        ShellMenuItem("Team Level", Routes.TEAM_LEVEL, Icons.Filled.AccountTree),
        ShellMenuItem("Transactions", Routes.TRANSACTIONS, Icons.Filled.ReceiptLong),
        ShellMenuItem("Profile", Routes.PROFILE, Icons.Filled.Person)
    )

    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet(
                modifier = Modifier.width(310.dp),
                drawerContainerColor = Color.White
            ) {
                // Header, then the rows, then a weighted spacer, then the footer. The order
                // matters because the spacer pushes the footer to the bottom of the sheet.
                PremiumDrawerHeader()

                Spacer(modifier = Modifier.height(14.dp))

                // A row is highlighted when its route equals selectedRoute, so at most one row is
                // highlighted, given that each route appears once in the list.
                menuItems.forEach { item ->
                    val selected = selectedRoute == item.route

                    DrawerMenuItem(
                        item = item,
                        selected = selected,
                        onClick = {
                            selectedRoute = item.route
                            scope.launch {
                                // The route is set before the close animation starts, so the new
                                // screen is already composed while the drawer slides shut.
                                drawerState.close()
                            }
                        }
                    )
                }

                // Inside the drawer sheet's column, weight(1f) takes up all the leftover height,
                // so DrawerFooter sits at the bottom however many rows there are.
                Spacer(modifier = Modifier.weight(1f))

                DrawerFooter()
            }
        }
    ) {
        // The Scaffold measures the top and bottom bars and passes their space as innerPadding.
        // The content Box applies it so that screens are not drawn under either bar.
        Scaffold(
            topBar = {
                val selectedItem = menuItems.firstOrNull { it.route == selectedRoute }
                val title = selectedItem?.title ?: "Dashboard"

                PremiumAppTopBar(
                    title = title,
                    onMenuClick = {
                        scope.launch {
                            // Only the menu button opens the drawer from here; closing it happens
                            // from a row tap in the drawer.
                            drawerState.open()
                        }
                    }
                )
            },
            bottomBar = {
                PremiumBottomBar(
                    selectedRoute = selectedRoute,
                    onSelect = { selectedRoute = it }
                )
            },
            containerColor = bg
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .background(bg)
            ) {
                // Only the matching branch is composed, so switching routes removes the previous
                // screen from the composition. A route with no branch leaves the content area
                // empty.
                when (selectedRoute) {
                    Routes.DASHBOARD -> DashboardScreen()
                    Routes.LEVELS -> LevelsScreen()
                    Routes.INVESTMENTS -> InvestmentsScreen()
                    Routes.MONTHLY_SCHEDULE -> MonthlyScheduleScreen()
                    Routes.DIRECT_LEVEL -> DirectLevelScreen()
                    Routes.TEAM_LEVEL -> TeamLevelScreen()
                    Routes.TRANSACTIONS -> TransactionsScreen()
                    Routes.PROFILE -> ProfileScreen()

                    else -> {
                    }
                }
            }
        }
    }
}

/**
 * Draws a fixed 210dp drawer header: a vertical gradient starting at navy, with a logo tile and
 * two lines of text anchored to its lower-left corner.
 */
@Composable
private fun PremiumDrawerHeader() {
    // The navy and gold values are repeated as locals in every composable in this file, so a
    // palette change must be made in each one.
    val navy = Color(0xFF081C3A)
    val gold = Color(0xFFD4AF37)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(210.dp)
            .background(
                Brush.verticalGradient(
                    listOf(
                        navy,
                        Color(0xFF12376D)
                    )
                )
            )
            .padding(20.dp)
    ) {
        // Aligned BottomStart within the 20dp-padded box, so the logo and text sit at the bottom
        // of the header, with empty gradient space above them.
        Column(
            modifier = Modifier.align(Alignment.BottomStart)
        ) {
            Box(
                modifier = Modifier
                    .size(68.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(gold),
                contentAlignment = Alignment.Center
            ) {
                // Decorative icon with no content description; the app name in the Text below
                // carries the meaning.
                Icon(
                    imageVector = Icons.Filled.TrendingUp,
                    contentDescription = null,
                    tint = navy,
                    modifier = Modifier.size(34.dp)
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = "Selvavio",
                color = Color.White,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold
            )

            Text(
                text = "Whealth Investment Panel",
                color = Color.White.copy(alpha = 0.80f),
                fontSize = 13.sp
            )
        }
    }
}

/**
 * Draws one drawer row. It has no state of its own: every colour and the font weight are derived
 * from the selected flag, and taps are passed to onClick.
 */
@Composable
private fun DrawerMenuItem(
    item: ShellMenuItem,
    selected: Boolean,
    onClick: () -> Unit
) {
    val navy = Color(0xFF081C3A)
    val gold = Color(0xFFD4AF37)
    val textGray = Color(0xFF64748B)

    // Selected rows get a 16% gold wash, the same alpha the bottom bar uses for its selected item,
    // so both highlights look alike.
    val bg = if (selected) gold.copy(alpha = 0.16f) else Color.Transparent
    val iconTint = if (selected) navy else textGray
    val iconBg = if (selected) gold else Color(0xFFF1F5F9)
    val textColor = if (selected) navy else Color(0xFF334155)

    // Modifier order matters. The outer padding makes a margin outside the highlight, clip rounds
    // the background and the click ripple, and the inner padding sits inside the clickable area,
    // so the whole padded row responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 5.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(bg)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 11.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(42.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(iconBg),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = item.icon,
                contentDescription = item.title,
                tint = iconTint,
                modifier = Modifier.size(22.dp)
            )
        }

        Spacer(modifier = Modifier.width(14.dp))

        Text(
            text = item.title,
            color = textColor,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium
        )

        // The weighted spacer pushes the arrow to the row's trailing edge.
        Spacer(modifier = Modifier.weight(1f))

        // The trailing arrow marks only the selected row; other rows end with empty space.
        if (selected) {
            Icon(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = gold
            )
        }
    }
}

/**
 * Draws a static card for the bottom of the drawer, with a shield icon and two fixed lines of
 * text. It takes no parameters and has no tap handling.
 */
@Composable
private fun DrawerFooter() {
    val navy = Color(0xFF081C3A)
    val gold = Color(0xFFD4AF37)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(22.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFF8FAFC)
        )
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .background(gold.copy(alpha = 0.18f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.Security,
                    contentDescription = null,
                    tint = gold
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            Column {
                Text(
                    text = "Secure Account",
                    color = navy,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "Protected by token login",
                    color = Color(0xFF64748B),
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * The opt-in is needed because Material 3 marks TopAppBar as an experimental API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PremiumAppTopBar(
    title: String,
    onMenuClick: () -> Unit
) {
    val navy = Color(0xFF081C3A)
    val gold = Color(0xFFD4AF37)

    // The title slot stacks the current screen title over a fixed subtitle. The title comes from
    // AppShell's lookup and falls back to "Dashboard" when the route matches no drawer item.
    TopAppBar(
        title = {
            Column {
                Text(
                    text = title,
                    color = navy,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "Grow4U Panel",
                    color = Color(0xFF64748B),
                    fontSize = 12.sp
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = onMenuClick) {
                // The 42dp tinted tile is drawn inside the IconButton, so the tap target and
                // ripple belong to the IconButton, not to the tile.
                Box(
                    modifier = Modifier
                        .size(42.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(gold.copy(alpha = 0.18f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Filled.Menu,
                        contentDescription = "Menu",
                        tint = gold
                    )
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.White
        )
    )
}

/**
 * A floating bar with five shortcuts. Its routes are a subset of the drawer's: Levels, Schedule
 * and Direct Level have no entry here. When one of those is selected, no item in this bar is
 * highlighted.
 */
@Composable
private fun PremiumBottomBar(
    selectedRoute: String,
    onSelect: (String) -> Unit
) {
    val navy = Color(0xFF081C3A)
    val gold = Color(0xFFD4AF37)
    val textGray = Color(0xFF64748B)

    // Titles here differ from the drawer's ("Home", "Wallet", "Team"), but the top bar always
    // takes its title from the drawer list.
    val bottomItems = listOf(
        ShellMenuItem("Home", Routes.DASHBOARD, Icons.Filled.Home),
        ShellMenuItem("Invest", Routes.INVESTMENTS, Icons.Filled.TrendingUp),
        ShellMenuItem("Team", Routes.TEAM_LEVEL, Icons.Filled.Groups),
        ShellMenuItem("Wallet", Routes.TRANSACTIONS, Icons.Filled.AccountBalanceWallet),
        ShellMenuItem("Profile", Routes.PROFILE, Icons.Filled.Person)
    )

    // shadow comes before clip so the shadow follows the rounded shape and is drawn outside the
    // clipped area. The outer padding leaves a margin so the bar floats above the screen edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .shadow(18.dp, RoundedCornerShape(30.dp))
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White)
            .padding(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            bottomItems.forEach { item ->
                val selected = selectedRoute == item.route

                // Each item has weight(1f), so the five items split the row width equally; for
                // example, a 300dp row gives each item 60dp. That leaves SpaceBetween no spare
                // width to distribute.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(22.dp))
                        .background(if (selected) gold.copy(alpha = 0.16f) else Color.Transparent)
                        .clickable { onSelect(item.route) }
                        .padding(vertical = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = item.icon,
                        contentDescription = item.title,
                        tint = if (selected) gold else textGray,
                        modifier = Modifier.size(23.dp)
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    Text(
                        text = item.title,
                        color = if (selected) navy else textGray,
                        fontSize = 11.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium
                    )
                }
            }
        }
    }
}
