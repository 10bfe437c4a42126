package com.selvavio.app.ui.investments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvavio.app.data.models.InvestmentItem
import com.selvavio.app.ui.components.StatusBadge
import com.selvavio.app.ui.levels.PremiumMessageCard
import java.util.Locale

@Composable
fun InvestmentsScreen() {
    val context = LocalContext.current
    // Same ViewModel class as MonthlyScheduleScreen, so both screens share one instance.
    val vm: InvestmentsViewModel = viewModel(factory = InvestmentsVmFactory(context))
    val investments by vm.investments.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()

    val bgColor = Color(0xFFF4F7FC)
    val gold = Color(0xFFD4AF37)

    LaunchedEffect(Unit) {
        vm.loadInvestments()
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(bgColor),
        contentPadding = PaddingValues(
            top = 16.dp,
            bottom = 24.dp
        )
    ) {
        // Same order as LevelsScreen: loading, error, empty, then the list.
        when {
            loading -> {
                item {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            color = gold
                        )
                    }
                }
            }

            error.isNotEmpty() -> {
                item {
                    PremiumMessageCard(
                        title = "Unable to load investments",
                        message = error,
                        color = Color(0xFFDC2626)
                    )
                }
            }

            investments.isEmpty() -> {
                item {
                    PremiumMessageCard(
                        title = "No Investments Found",
                        message = "Your investments will appear here.",
                        color = gold
                    )
                }
            }

            else -> {
                items(investments) { item ->
                    InvestmentCard(item)
                }
            }
        }
    }
}

@Composable
private fun InvestmentCard(item: InvestmentItem) {
    val navy = Color(0xFF081C3A)
    val textGray = Color(0xFF64748B)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 18.dp,
                vertical = 7.dp
            )
            .shadow(
                12.dp,
                RoundedCornerShape(28.dp)
            ),
        shape = RoundedCornerShape(28.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        Column(
            modifier = Modifier.padding(18.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text(
                        "Amount",
                        color = textGray,
                        fontSize = 12.sp
                    )

                    Text(
                        String.format(Locale.US, "%.2f", item.displayAmount),
                        color = navy,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                StatusBadge(item.activeText)
            }

            Spacer(
                modifier = Modifier.height(12.dp)
            )

            listOf(
                "ROI" to "${item.displayRoi}%",
                "Total ROI" to String.format(Locale.US, "%.2f", item.displayTotalRoi),
                "Date" to item.displayDate
            ).forEach { (label, value) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 3.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        label,
                        color = textGray,
                        fontSize = 13.sp
                    )

                    Text(
                        value,
                        modifier = Modifier.padding(start = 12.dp),
                        color = navy,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
