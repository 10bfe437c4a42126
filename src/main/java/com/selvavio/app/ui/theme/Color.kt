/*
 * Fixed ARGB colors for the app palette; Theme.kt maps several of them into its dark Material
 * color scheme.
 */
package com.selvavio.app.ui.theme

import androidx.compose.ui.graphics.Color

val NavyDark = Color(0xFF07111F)
val NavyCard = Color(0xFF0D1B2E)
val NavySoft = Color(0xFF132743)

val Gold = Color(0xFFD4AF37)
val GoldSoft = Color(0xFFFFD76A)

val SoftBlue = Color(0xFF4DA3FF)
val TextWhite = Color(0xFFF8FAFC)
val TextMuted = Color(0xFF94A3B8)

val Success = Color(0xFF22C55E)
val Danger = Color(0xFFEF4444)
val Warning = Color(0xFFF59E0B)
