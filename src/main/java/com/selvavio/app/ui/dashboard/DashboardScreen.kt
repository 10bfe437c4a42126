package com.selvavio.app.ui.dashboard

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
import com.selvavio.app.ui.components.StatusBadge
import com.selvavio.app.ui.levels.PremiumMessageCard
import java.util.Locale

@Composable
fun DashboardScreen() {
    val context = LocalContext.current
    val vm: DashboardViewModel = viewModel(factory = DashboardVmFactory(context))
    val dashboard by vm.dashboard.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()

    val bgColor = Color(0xFFF4F7FC)
    val navy = Color(0xFF081C3A)
    val gold = Color(0xFFD4AF37)

    LaunchedEffect(Unit) {
        vm.loadDashboard()
    }

    // A plain local val, so the null check below smart-casts it.
    val data = dashboard

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(bgColor),
        contentPadding = PaddingValues(
            top = 16.dp,
            bottom = 24.dp
        )
    ) {
        // Same order as LevelsScreen: loading, then error, then the data.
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
                        title = "Unable to load dashboard",
                        message = error,
                        color = Color(0xFFDC2626)
                    )
                }
            }

            data != null -> {
                item {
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
                            modifier = Modifier.padding(20.dp)
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    data.name?.takeIf { it.isNotBlank() } ?: "-",
                                    modifier = Modifier.weight(1f),
                                    color = navy,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold
                                )

                                StatusBadge(
                                    data.user_status?.takeIf { it.isNotBlank() } ?: "-"
                                )
                            }

                            Spacer(
                                modifier = Modifier.height(14.dp)
                            )

                            // sponsor_id defaults to "", so a blank one falls back to sponserid.
                            DashboardRow(
                                "Sponsor ID",
                                listOf(data.sponsor_id, data.sponserid)
                                    .firstOrNull { !it.isNullOrBlank() } ?: "-"
                            )
                            DashboardRow(
                                "Sponsor By",
                                data.sponsor_by?.takeIf { it.isNotBlank() } ?: "-"
                            )

                            Spacer(
                                modifier = Modifier.height(10.dp)
                            )

                            DashboardRow(
                                "Main Wallet",
                                String.format(Locale.US, "%.2f", data.main_wallet)
                            )
                            DashboardRow(
                                "Earning Wallet",
                                String.format(Locale.US, "%.2f", data.earning_wallet)
                            )
                            DashboardRow(
                                "Total Investment",
                                String.format(Locale.US, "%.2f", data.total_investment)
                            )
                            DashboardRow(
                                "Total ROI",
                                String.format(Locale.US, "%.2f", data.total_roi)
                            )

                            Spacer(
                                modifier = Modifier.height(10.dp)
                            )

                            DashboardRow("Direct Team", data.direct_team.toString())
                            DashboardRow("Total Team", data.total_team.toString())
                            DashboardRow("Active Team", data.active_team.toString())
                            DashboardRow("Inactive Team", data.inactive_team.toString())
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun DashboardRow(
    label: String,
    value: String
) {
    val navy = Color(0xFF081C3A)
    val textGray = Color(0xFF64748B)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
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
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
