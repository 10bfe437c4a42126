/*
 * Shows the user's dashboard as a single LightCard. DashboardViewModel loads the data when the
 * screen appears. The one nullable DashboardData is passed to LightListScreen as a list of zero or
 * one item, which reuses its loading, error and empty handling. Text fields fall back to "-" when
 * null or blank, money goes through formatAmount, and counts print with toString.
 */
package com.selvavio.app.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvavio.app.ui.components.LabelRow
import com.selvavio.app.ui.components.LightCard
import com.selvavio.app.ui.components.LightListScreen
import com.selvavio.app.ui.components.StatusBadge
import com.selvavio.app.ui.components.formatAmount

@Composable
fun DashboardScreen() {
    val context = LocalContext.current
    // The factory runs only when no DashboardViewModel exists yet for this owner.
    val vm: DashboardViewModel = viewModel(factory = DashboardVmFactory(context))
    val dashboard by vm.dashboard.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()

    // Keyed on Unit, so the load runs when the screen enters composition and not on recomposition.
    // When the user comes back to the screen it loads again, and the spinner replaces the kept
    // data until the load ends.
    LaunchedEffect(Unit) {
        vm.loadDashboard()
    }

    // listOfNotNull gives an empty list before the first successful load, so the empty card shows;
    // after that it gives a one-item list.
    LightListScreen(
        loading = loading,
        error = error,
        items = listOfNotNull(dashboard),
        errorTitle = "Unable to load dashboard",
        emptyTitle = "No Dashboard Data",
        emptyMessage = "Your figures will appear here."
    ) { data ->
        LightCard {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the name the leftover width, so a long name cannot push the
                // status badge off the row.
                Text(
                    data.name?.takeIf { it.isNotBlank() } ?: "-",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF081C3A),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )

                StatusBadge(data.user_status?.takeIf { it.isNotBlank() } ?: "-")
            }

            Spacer(modifier = Modifier.height(14.dp))

            // sponsor_id defaults to "", so a blank one falls back to sponserid.
            LabelRow(
                "Sponsor ID",
                listOf(data.sponsor_id, data.sponserid).firstOrNull { !it.isNullOrBlank() } ?: "-"
            )
            LabelRow("Sponsor By", data.sponsor_by?.takeIf { it.isNotBlank() } ?: "-")

            Spacer(modifier = Modifier.height(10.dp))

            // Two decimals whatever the locale, e.g. 1500.0 shows as 1500.00.
            LabelRow("Main Wallet", formatAmount(data.main_wallet))
            LabelRow("Earning Wallet", formatAmount(data.earning_wallet))
            LabelRow("Total Investment", formatAmount(data.total_investment))
            LabelRow("Total ROI", formatAmount(data.total_roi))

            Spacer(modifier = Modifier.height(10.dp))

            // Counts are printed through toString without any grouping or formatting.
            LabelRow("Direct Team", data.direct_team.toString())
            LabelRow("Total Team", data.total_team.toString())
            LabelRow("Active Team", data.active_team.toString())
            LabelRow("Inactive Team", data.inactive_team.toString())
        }
    }
}
