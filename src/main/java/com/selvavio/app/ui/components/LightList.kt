/*
 * Shared building blocks for the list-style screens. LightListScreen chooses which single state to
 * show inside a LazyColumn. LightCard and LabelRow lay out each item, and formatAmount renders
 * money, e.g. 1234.5 becomes "1234.50". The shown screens collect their view model's loading,
 * error and list, pass them in, and supply an itemContent lambda built from LightCard and
 * LabelRow.
 */
package com.selvavio.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvavio.app.ui.levels.PremiumMessageCard
import java.util.Locale

/**
 * The list of the light screens, in LevelsScreen's order: loading wins, then a non-empty error,
 * then the empty card, then one entry per item.
 */
@Composable
fun <T> LightListScreen(
    loading: Boolean,
    error: String,
    items: List<T>,
    errorTitle: String,
    emptyTitle: String,
    emptyMessage: String,
    itemContent: @Composable (T) -> Unit
) {
    val gold = Color(0xFFD4AF37)

    // One LazyColumn serves all four states, so the spinner and the message cards get the same
    // background and padding as real items.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF4F7FC)),
        contentPadding = PaddingValues(top = 16.dp, bottom = 24.dp)
    ) {
        // The order decides what is hidden. While loading, both the kept items and any error are
        // hidden. An error also hides items: with loading false, error "Timeout" and three items,
        // only the error card shows. This matters because a view model can keep an old list after
        // a failed reload.
        when {
            loading -> item {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = gold)
                }
            }

            error.isNotEmpty() -> item {
                PremiumMessageCard(title = errorTitle, message = error, color = Color(0xFFDC2626))
            }

            // Reached only when loading is false and the error is empty. An empty list here means
            // either the load returned nothing or no load has started yet, so the empty card can
            // flash before a screen's first load raises loading.
            items.isEmpty() -> item {
                PremiumMessageCard(title = emptyTitle, message = emptyMessage, color = gold)
            }

            else -> items(items) { itemContent(it) }
        }
    }
}

/**
 * A white card with LevelCard's corners, shadow and spacing.
 */
@Composable
fun LightCard(content: @Composable ColumnScope.() -> Unit) {
    // Padding comes before shadow in the chain, so the shadow is drawn around the inset card and
    // not across the outer margins.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 7.dp)
            .shadow(12.dp, RoundedCornerShape(28.dp)),
        shape = RoundedCornerShape(28.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // Content runs in a ColumnScope, so callers can use weight and horizontal alignment as in
        // any Column.
        Column(modifier = Modifier.padding(18.dp), content = content)
    }
}

/**
 * A grey label at the left and its value in navy at the right.
 */
@Composable
fun LabelRow(label: String, value: String) {
    // SpaceBetween pushes the value to the right edge; the value's 12.dp start padding keeps a gap
    // when a long label and value meet.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, color = Color(0xFF64748B), fontSize = 13.sp)

        Text(
            value,
            modifier = Modifier.padding(start = 12.dp),
            color = Color(0xFF081C3A),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Money with two decimals and a '.' whatever the device locale.
 */
fun formatAmount(value: Double): String = String.format(Locale.US, "%.2f", value)
