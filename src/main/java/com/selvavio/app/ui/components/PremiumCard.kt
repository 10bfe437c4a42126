/*
 * Draws a full-width card with 20.dp rounded corners in the theme's NavyCard colour. Its content
 * slot is a padded Column, so callers stack their children and can use ColumnScope modifiers.
 */
package com.selvavio.app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selvavio.app.ui.theme.NavyCard

/**
 * Full-width dark card; content runs inside a Column with 16.dp padding.
 */
@Composable
fun PremiumCard(content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = NavyCard)
    ) {
        // The padding is inside the card, so content stays 16.dp away from the rounded edges.
        Column(
            modifier = Modifier.padding(16.dp),
            content = content
        )
    }
}
