/*
 * Loads the user's transactions once when the screen is composed and passes loading, error and the
 * list to LightListScreen, which renders each item with TransactionCard. A card puts the type and
 * particular beside the formatted amount, then From and To rows, an optional description, and a
 * footer that pairs date and time with a status badge. Missing fields show as "-".
 */
package com.selvavio.app.ui.transactions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.selvavio.app.data.models.TransactionItem
import com.selvavio.app.ui.components.LabelRow
import com.selvavio.app.ui.components.LightCard
import com.selvavio.app.ui.components.LightListScreen
import com.selvavio.app.ui.components.StatusBadge
import com.selvavio.app.ui.components.formatAmount

@Composable
fun TransactionsScreen() {
    val context = LocalContext.current
    // viewModel keeps one TransactionsViewModel per owner; the factory is asked to create one only
    // when none exists yet.
    val vm: TransactionsViewModel = viewModel(factory = TransactionsVmFactory(context))
    val transactions by vm.transactions.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()

    // The Unit key runs the load once each time the screen enters the composition, not on
    // recomposition, so coming back to the screen reloads.
    LaunchedEffect(Unit) {
        vm.loadTransactions()
    }

    LightListScreen(
        loading = loading,
        error = error,
        items = transactions,
        errorTitle = "Unable to load transactions",
        emptyTitle = "No Transactions Found",
        emptyMessage = "Your transactions will appear here."
    ) { item ->
        TransactionCard(item)
    }
}

@Composable
private fun TransactionCard(item: TransactionItem) {
    val navy = Color(0xFF081C3A)
    val textGray = Color(0xFF64748B)

    LightCard {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this column all the width the amount leaves, so a long particular
            // wraps instead of pushing the amount off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(item.displayType, color = navy, fontSize = 16.sp, fontWeight = FontWeight.Bold)

                Text(item.particular ?: "-", color = textGray, fontSize = 13.sp)
            }

            // formatAmount is applied only to a non-null amount; null shows "-". The start padding
            // keeps the amount at least 12dp from the text column.
            Text(
                item.amount?.let(::formatAmount) ?: "-",
                modifier = Modifier.padding(start = 12.dp),
                color = navy,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        LabelRow("From", item.from ?: "-")
        LabelRow("To", item.to ?: "-")

        // The description has no label, so it is left out when there is none.
        item.description?.takeIf { it.isNotBlank() }?.let { description ->
            Spacer(modifier = Modifier.height(8.dp))

            Text(description, color = textGray, fontSize = 13.sp)
        }

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // listOfNotNull drops a missing date or time, so only one present shows that part
            // alone. Both null give an empty join, which ifBlank turns into "-", and a blank date
            // with no time also ends as "-".
            Text(
                listOfNotNull(item.date, item.time).joinToString(" ").ifBlank { "-" },
                color = textGray,
                fontSize = 12.sp
            )

            // StatusBadge picks its colour from the same status text, which StatusBadgeTest
            // checks.
            StatusBadge(item.displayStatus)
        }
    }
}
