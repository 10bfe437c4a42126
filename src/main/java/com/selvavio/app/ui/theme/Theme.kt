/*
 * Wraps Compose content in MaterialTheme with a single dark color scheme built from the palette
 * colors, so no light variant exists.
 */
package com.selvavio.app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * Color roles not passed here keep the darkColorScheme defaults.
 */
private val DarkColors = darkColorScheme(
    primary = Gold,
    onPrimary = NavyDark,

    secondary = SoftBlue,
    onSecondary = TextWhite,

    background = NavyDark,
    onBackground = TextWhite,

    surface = NavyCard,
    onSurface = TextWhite
)

@Composable
fun MlmAppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = DarkColors,
        typography = appTypography,
        content = content
    )
}
