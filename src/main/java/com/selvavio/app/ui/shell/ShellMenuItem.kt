/*
 * Immutable value that pairs a menu title and icon with a route string; equality compares all
 * three fields.
 */
package com.selvavio.app.ui.shell

import androidx.compose.ui.graphics.vector.ImageVector

data class ShellMenuItem(
    val title: String,
    val route: String,
    val icon: ImageVector
)
