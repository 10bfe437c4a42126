/*
 * Lays out a full-screen navy column with a title and a muted subtitle above one body that depends
 * on state. Callers pass their loading flag, error string and items straight from a ViewModel's
 * flows, and itemContent decides how each row looks.
 */
package com.selvavio.app.ui.team

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selvavio.app.ui.theme.Danger
import com.selvavio.app.ui.theme.Gold
import com.selvavio.app.ui.theme.NavyDark
import com.selvavio.app.ui.theme.TextMuted
import com.selvavio.app.ui.theme.TextWhite

/**
 * The team screens' dark list, in LevelUsersScreen's order: loading, then error, then empty, then
 * one entry per item.
 */
@Composable
internal fun <T> DarkListScreen(
    title: String,
    subtitle: String,
    loading: Boolean,
    error: String,
    items: List<T>,
    emptyText: String,
    itemContent: @Composable (T) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(NavyDark)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(text = title, color = TextWhite, style = MaterialTheme.typography.titleLarge)

        Text(text = subtitle, color = TextMuted, style = MaterialTheme.typography.bodySmall)

        Spacer(modifier = Modifier.height(16.dp))

        // The branches are tried top to bottom, so loading hides a stale error and list, and a
        // non-empty error hides items already loaded: loading false, error "x" and three items
        // shows only "x".
        when {
            loading -> CircularProgressIndicator(color = Gold)

            // An empty string stands for no error, which matches a ViewModel that resets its error
            // to "" before each load.
            error.isNotEmpty() -> Text(text = error, color = Danger)

            items.isEmpty() -> Text(
                text = emptyText,
                color = TextMuted,
                style = MaterialTheme.typography.bodyMedium
            )

            else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                items(items) { itemContent(it) }
            }
        }
    }
}
