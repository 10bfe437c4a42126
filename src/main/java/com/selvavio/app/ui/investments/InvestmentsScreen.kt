/*
 * Lists the user's investments, one LightCard each, and loads them through InvestmentsViewModel
 * when the screen appears. LightListScreen covers the loading, error and empty states. Each card
 * shows the amount beside a status badge, then rows for ROI, total ROI and date. All of these
 * values are read from the InvestmentItem's display properties.
 */
package com.selvavio.app.ui.investments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
fun InvestmentsScreen() {
    val context = LocalContext.current
    // Same ViewModel class as MonthlyScheduleScreen, so both screens share one instance.
    val vm: InvestmentsViewModel = viewModel(factory = InvestmentsVmFactory(context))
    // Starts as an empty list, so the empty card can show until the first load raises loading.
    val investments by vm.investments.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()

    // Keyed on Unit, so the load runs once each time the screen enters composition.
    LaunchedEffect(Unit) {
        vm.loadInvestments()
    }

    LightListScreen(
        loading = loading,
        error = error,
        items = investments,
        errorTitle = "Unable to load investments",
        emptyTitle = "No Investments Found",
        emptyMessage = "Your investments will appear here."
    ) { item ->
        LightCard {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text("Amount", color = Color(0xFF64748B), fontSize = 12.sp)

                    // Two decimals whatever the locale, e.g. 2500.0 shows as 2500.00.
                    Text(
                        formatAmount(item.displayAmount),
                        color = Color(0xFF081C3A),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                StatusBadge(item.activeText)
            }

            Spacer(modifier = Modifier.height(12.dp))

            // displayRoi is printed as it is with "%" appended. It does not go through
            // formatAmount, so its decimals depend on its own string form.
            LabelRow("ROI", "${item.displayRoi}%")
            LabelRow("Total ROI", formatAmount(item.displayTotalRoi))
            // displayDate is shown exactly as the item supplies it.
            LabelRow("Date", item.displayDate)
        }
    }
}
