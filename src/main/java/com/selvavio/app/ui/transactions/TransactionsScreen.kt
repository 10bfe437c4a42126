package com.selvavio.app.ui.transactions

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
import com.selvavio.app.data.models.TransactionItem
import com.selvavio.app.ui.components.StatusBadge
import com.selvavio.app.ui.levels.PremiumMessageCard
import java.util.Locale

@Composable
fun TransactionsScreen() {
    val context = LocalContext.current
    val vm: TransactionsViewModel = viewModel(factory = TransactionsVmFactory(context))
    val transactions by vm.transactions.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()

    val bgColor = Color(0xFFF4F7FC)
    val gold = Color(0xFFD4AF37)

    LaunchedEffect(Unit) {
        vm.loadTransactions()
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
                        title = "Unable to load transactions",
                        message = error,
                        color = Color(0xFFDC2626)
                    )
                }
            }

            transactions.isEmpty() -> {
                item {
                    PremiumMessageCard(
                        title = "No Transactions Found",
                        message = "Your transactions will appear here.",
                        color = gold
                    )
                }
            }

            else -> {
                items(transactions) { item ->
                    TransactionCard(item)
                }
            }
        }
    }
}

@Composable
private fun TransactionCard(item: TransactionItem) {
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
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        item.displayType,
                        color = navy,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Text(
                        item.particular ?: "-",
                        color = textGray,
                        fontSize = 13.sp
                    )
                }

                Text(
                    item.amount?.let { String.format(Locale.US, "%.2f", it) } ?: "-",
                    modifier = Modifier.padding(start = 12.dp),
                    color = navy,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Spacer(
                modifier = Modifier.height(12.dp)
            )

            listOf(
                "From" to item.from,
                "To" to item.to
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
                        value ?: "-",
                        modifier = Modifier.padding(start = 12.dp),
                        color = navy,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

            // The description has no label, so it is left out when there is none.
            item.description?.takeIf { it.isNotBlank() }?.let { description ->
                Spacer(
                    modifier = Modifier.height(8.dp)
                )

                Text(
                    description,
                    color = textGray,
                    fontSize = 13.sp
                )
            }

            Spacer(
                modifier = Modifier.height(12.dp)
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    listOfNotNull(item.date, item.time).joinToString(" ").ifBlank { "-" },
                    color = textGray,
                    fontSize = 12.sp
                )

                StatusBadge(item.displayStatus)
            }
        }
    }
}
