/*
 * Colors a free-form status string as a pill: the lowercased text is matched by substring against
 * danger, warning and success keywords in a fixed order, and the chosen theme color tints the
 * background at 16% alpha and colors the text at full strength.
 */
package com.selvavio.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selvavio.app.ui.theme.Danger
import com.selvavio.app.ui.theme.Success
import com.selvavio.app.ui.theme.Warning

@Composable
fun StatusBadge(status: String) {
    // Matching is case-insensitive, so "ACTIVE" and "Active" get the same color.
    val normalized = status.lowercase()
    // "inactive" contains "active", "unsuccessful" contains "success" and "unpaid" contains "paid",
    // so those are checked first
    val containerColor = when {
        normalized.contains("inactive") || normalized.contains("reject") || normalized.contains("unsuccess") -> Danger.copy(alpha = 0.16f)
        normalized.contains("unpaid") -> Warning.copy(alpha = 0.16f)
        normalized.contains("active") || normalized.contains("success") || normalized.contains("paid") -> Success.copy(alpha = 0.16f)
        else -> Warning.copy(alpha = 0.16f)
    }
    // Must keep the same branch order as containerColor, or text and background could come from
    // different colors.
    val contentColor = when {
        normalized.contains("inactive") || normalized.contains("reject") || normalized.contains("unsuccess") -> Danger
        normalized.contains("unpaid") -> Warning
        normalized.contains("active") || normalized.contains("success") || normalized.contains("paid") -> Success
        else -> Warning
    }

    // Shows the status in its original casing, not the lowercased copy.
    Text(
        text = status,
        modifier = Modifier
            .background(color = containerColor, shape = MaterialTheme.shapes.small)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        color = contentColor,
        style = MaterialTheme.typography.bodySmall
    )
}
