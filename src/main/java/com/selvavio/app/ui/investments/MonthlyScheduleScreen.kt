/*
 * Shows the monthly ROI schedule grouped by investment. InvestmentsViewModel loads the groups when
 * the screen appears, and LightListScreen handles the loading, error and empty states. Each group
 * becomes one ScheduleGroupCard. The card's header holds the investment id, amount and ROI
 * percent, followed by one shaded row per scheduled month with its due date, paid date, ROI amount
 * and status badge. Every nullable field prints as "-" when it is missing.
 */
package com.selvavio.app.ui.investments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvavio.app.data.models.MonthlyScheduleGroup
import com.selvavio.app.ui.components.LightCard
import com.selvavio.app.ui.components.LightListScreen
import com.selvavio.app.ui.components.StatusBadge
import com.selvavio.app.ui.components.formatAmount

@Composable
fun MonthlyScheduleScreen() {
    val context = LocalContext.current
    // Same ViewModel class as InvestmentsScreen, so both screens share one instance.
    val vm: InvestmentsViewModel = viewModel(factory = InvestmentsVmFactory(context))
    // Only schedule is read here; the investments list held by the same view model is ignored.
    val schedule by vm.schedule.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()

    // Runs each time the screen enters composition; recomposition does not reload.
    LaunchedEffect(Unit) {
        vm.loadSchedule()
    }

    LightListScreen(
        loading = loading,
        error = error,
        items = schedule,
        errorTitle = "Unable to load schedule",
        emptyTitle = "No Schedule Found",
        emptyMessage = "Your monthly ROI schedule will appear here."
    ) { group ->
        ScheduleGroupCard(group)
    }
}

/**
 * Draws one MonthlyScheduleGroup as a LightCard: a header row, then the month rows below it in
 * list order.
 */
@Composable
private fun ScheduleGroupCard(group: MonthlyScheduleGroup) {
    val navy = Color(0xFF081C3A)
    val gold = Color(0xFFD4AF37)
    val textGray = Color(0xFF64748B)

    LightCard {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the id and amount the remaining width, leaving the ROI text its
            // natural size at the right.
            Column(modifier = Modifier.weight(1f)) {
                // A missing id still keeps the prefix, e.g. a null investment_id renders
                // "Investment #-".
                Text(
                    "Investment #${group.investment_id ?: "-"}",
                    color = navy,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )

                // formatAmount is applied only when an amount is present: 1000.0 gives "Amount:
                // 1000.00", and null gives "Amount: -".
                Text(
                    "Amount: ${group.investment_amount?.let(::formatAmount) ?: "-"}",
                    color = textGray,
                    fontSize = 13.sp
                )
            }

            // The percent is shown raw with "%" appended, e.g. 12 gives "12%", and it is not
            // rounded like the amounts.
            Text(
                group.roi_percent?.let { "$it%" } ?: "-",
                modifier = Modifier.padding(start = 12.dp),
                color = gold,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // One row per month; the list is short, so a plain loop inside the card is enough.
        group.schedules.forEach { month ->
            Spacer(modifier = Modifier.height(10.dp))

            // In the modifier chain, clip comes before background and padding comes last. The
            // light fill therefore takes the rounded shape, and the padding sits inside it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(18.dp))
                    .background(Color(0xFFF8FAFC))
                    .padding(14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        "Month ${month.month_no ?: "-"}",
                        color = navy,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // Both dates are printed as received, with no parsing or reformatting.
                    Text("Due Date: ${month.due_date ?: "-"}", color = textGray, fontSize = 12.sp)

                    Text("Paid Date: ${month.paid_date ?: "-"}", color = textGray, fontSize = 12.sp)
                }

                Column(horizontalAlignment = Alignment.End) {
                    // The same null rule as the header amount: two decimals when present, "-"
                    // otherwise.
                    Text(
                        month.roi_amount?.let(::formatAmount) ?: "-",
                        color = navy,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.height(6.dp))

                    // The badge text comes from the month's getDisplayStatus, not from a raw
                    // field.
                    StatusBadge(month.getDisplayStatus())
                }
            }
        }
    }
}
