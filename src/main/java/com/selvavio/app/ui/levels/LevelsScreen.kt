/*
 * Renders the levels screen: a LevelsViewModel built through LevelsVmFactory exposes levels,
 * loading and error StateFlows that LevelsScreen collects as Compose state, and a LaunchedEffect
 * asks it to load when the screen enters composition. A LazyColumn always shows a gradient hero
 * and a summary card whose totals come from the current list. It then picks one body: a spinner,
 * an error card, an empty-state card, or one LevelCard per level. LevelsSummaryCard passes its
 * totals to two SummaryBox tiles and formats the summed ROI with formatRoi, while each LevelCard
 * prints its own ROI directly in RoiBadge and in a gradient panel.
 */
package com.selvavio.app.ui.levels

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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Percent
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvavio.app.data.models.LevelItem

@Composable
fun LevelsScreen() {
    val context = LocalContext.current

    // viewModel() returns the instance already stored for the current ViewModelStoreOwner when
    // there is one, so LevelsVmFactory(context) only builds the view model the first time. Later
    // recompositions still construct a new factory object, but they reuse the same view model and
    // its state.
    val vm: LevelsViewModel = viewModel(factory = LevelsVmFactory(context))
    // Each StateFlow is collected separately. Any emission recomposes LevelsScreen and
    // re-evaluates the when below against the latest value of all three.
    val levels by vm.levels.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()

    // The palette is redeclared as local values in every composable in this file, so changing a
    // brand color means editing each copy.
    val bgColor = Color(0xFFF4F7FC)
    val navy = Color(0xFF081C3A)
    val gold = Color(0xFFD4AF37)
    val textGray = Color(0xFF64748B)

    // Keyed on Unit, this effect runs once each time LevelsScreen enters composition, not on every
    // recomposition. Leaving the screen and coming back calls loadLevels again, possibly on the
    // same surviving view model instance.
    LaunchedEffect(Unit) {
        vm.loadLevels()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(bgColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The bottom content padding adds 10dp after the last item, whichever body branch is
        // shown.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                bottom = 10.dp
            )
        ) {

            /*
            |--------------------------------------------------------------------------
            | HERO HEADER
            |--------------------------------------------------------------------------
            */

            item {

                // The hero has a fixed 190dp height; the summary item below is shifted up 45dp so
                // its card overlaps the hero's lower edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(190.dp)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    navy,
                                    Color(0xFF12376D)
                                )
                            )
                        )
                        .padding(horizontal = 20.dp)
                ) {

                    Column(
                        modifier = Modifier.align(
                            Alignment.CenterStart
                        )
                    ) {

                        Text(
                            "Levels & ROI",
                            color = Color.White,
                            fontSize = 30.sp,
                            fontWeight = FontWeight.Bold
                        )

                        Spacer(
                            modifier = Modifier.height(6.dp)
                        )

                        Text(
                            "Level wise business growth percentage",
                            color = Color.White.copy(
                                alpha = 0.82f
                            ),
                            fontSize = 14.sp
                        )
                    }
                }
            }

            item {

                // offset moves only where the Column is drawn, not where it is laid out. The item
                // keeps its full measured height at its original position, so the card overlaps
                // the hero by 45dp and leaves a 45dp empty band below the subtitle before the next
                // item.
                Column(
                    modifier = Modifier
                        .offset(y = (-45).dp)
                        .padding(horizontal = 18.dp)
                ) {

                    // The totals are derived from whatever levels holds right now, even while
                    // loading or after an error. With an empty list the card shows "0" levels and
                    // formatRoi(0.0) gives "0%".
                    LevelsSummaryCard(
                        totalLevels = levels.size,
                        totalRoi = levels.sumOf {
                            // sumOf resolves to its Double overload here because totalRoi is a
                            // Double. For levels with 5.0, 3.0 and 2.5 the sum is 10.5, which
                            // formatRoi renders as "10.50".
                            it.displayRoi
                        }
                    )

                    Spacer(
                        modifier = Modifier.height(22.dp)
                    )

                    Text(
                        "Level ROI Structure",
                        color = navy,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(
                        modifier = Modifier.height(4.dp)
                    )

                    Text(
                        "Premium multi-level earning structure",
                        color = textGray,
                        fontSize = 13.sp
                    )
                }
            }

            when {
                // Branch order sets priority: loading wins over a non-empty error, and an error
                // wins over an empty list. Error text left from an earlier attempt stays hidden
                // while loading is true.
                loading -> {

                    item {

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp),
                            contentAlignment = Alignment.Center
                        ) {

                            CircularProgressIndicator(
                                color = gold
                            )
                        }
                    }
                }

                // Any non-empty error text replaces the whole list, even if levels still holds
                // items. The text is shown as-is inside the card.
                error.isNotEmpty() -> {

                    item {

                        PremiumMessageCard(
                            title = "Unable to load levels",
                            message = error,
                            color = Color(0xFFDC2626)
                        )
                    }
                }

                // Reached only when loading is false and error is empty, so this message means the
                // load finished with no items.
                levels.isEmpty() -> {

                    item {

                        PremiumMessageCard(
                            title = "No Levels Found",
                            message = "Level data will appear here.",
                            color = gold
                        )
                    }
                }

                else -> {

                    // No key is supplied, so Compose identifies the cards by position. The "Level
                    // N" label inside each card also comes from this index.
                    itemsIndexed(levels) { index, item ->

                        LevelCard(
                            index = index,
                            item = item
                        )
                    }

                    // This trailing 20dp spacer exists only in the list branch and adds to the
                    // LazyColumn's 10dp bottom padding.
                    item {

                        Spacer(
                            modifier = Modifier.height(20.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the level count and summed ROI in two equal tiles; only the ROI total goes through
 * formatRoi, so a whole sum such as 25.0 appears as "25%".
 */
@Composable
private fun LevelsSummaryCard(
    totalLevels: Int,
    totalRoi: Double
) {

    val navy = Color(0xFF081C3A)
    val gold = Color(0xFFD4AF37)
    val textGray = Color(0xFF64748B)

    // The shadow uses the same 30dp rounded shape as the Card, so its outline follows the card's
    // corners rather than a rectangle.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                18.dp,
                RoundedCornerShape(30.dp)
            ),
        shape = RoundedCornerShape(30.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {

        Column(
            modifier = Modifier.padding(22.dp)
        ) {

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {

                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(
                            RoundedCornerShape(18.dp)
                        )
                        .background(
                            gold.copy(alpha = 0.16f)
                        ),
                    contentAlignment = Alignment.Center
                ) {

                    Icon(
                        imageVector = Icons.Default.WorkspacePremium,
                        contentDescription = null,
                        modifier = Modifier.size(30.dp),
                        tint = gold
                    )
                }

                Spacer(
                    modifier = Modifier.width(14.dp)
                )

                Column {

                    Text(
                        "Business Levels",
                        color = navy,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Text(
                        "ROI earning distribution",
                        color = textGray,
                        fontSize = 13.sp
                    )
                }
            }

            Spacer(
                modifier = Modifier.height(22.dp)
            )

            // With spacedBy(12.dp), the 12dp gap is taken out first and the two weight(1f) tiles
            // split the remaining width evenly.
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {

                SummaryBox(
                    title = "Levels",
                    value = totalLevels.toString(),
                    modifier = Modifier.weight(1f)
                )

                SummaryBox(
                    title = "Total ROI",
                    value = "${formatRoi(totalRoi)}%",
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

/**
 * Value-over-title tile. The caller's modifier is applied first, so a weight from the Row fixes
 * the width before clip, background and padding, and the background fills the whole weighted slot.
 */
@Composable
private fun SummaryBox(
    title: String,
    value: String,
    modifier: Modifier = Modifier
) {

    val navy = Color(0xFF081C3A)
    val textGray = Color(0xFF64748B)

    Column(
        modifier = modifier
            .clip(
                RoundedCornerShape(18.dp)
            )
            .background(
                Color(0xFFF8FAFC)
            )
            .padding(14.dp)
    ) {

        Text(
            value,
            color = navy,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(
            modifier = Modifier.height(3.dp)
        )

        Text(
            title,
            color = textGray,
            fontSize = 11.sp
        )
    }
}

/**
 * Card for one level: an icon with the name and position label, a badge and a large panel both
 * showing displayRoi, and a footer repeating displayName.
 */
@Composable
private fun LevelCard(
    index: Int,
    item: LevelItem
) {

    val navy = Color(0xFF081C3A)
    val gold = Color(0xFFD4AF37)
    val textGray = Color(0xFF64748B)

    // Padding comes before shadow, so the 18dp/7dp padding acts as an outer margin and the shadow
    // is drawn around the inner card. Adjacent cards end up 14dp apart.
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
                horizontalArrangement =
                    Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                Row(
                    verticalAlignment =
                        Alignment.CenterVertically
                ) {

                    Box(
                        modifier = Modifier
                            .size(54.dp)
                            .clip(
                                RoundedCornerShape(18.dp)
                            )
                            .background(
                                gold.copy(alpha = 0.16f)
                            ),
                        contentAlignment = Alignment.Center
                    ) {

                        Icon(
                            imageVector =
                                Icons.Default.WorkspacePremium,
                            contentDescription = null,
                            modifier = Modifier.size(28.dp),
                            tint = gold
                        )
                    }

                    Spacer(
                        modifier = Modifier.width(14.dp)
                    )

                    Column {

                        Text(
                            item.displayName,
                            color = navy,
                            fontSize = 19.sp,
                            fontWeight = FontWeight.Bold
                        )

                        Spacer(
                            modifier = Modifier.height(4.dp)
                        )

                        // itemsIndexed is zero-based and levels count from 1, so the first card
                        // reads "Level 1"; the label follows list position, not any field of the
                        // item.
                        Text(
                            "Level ${index + 1}",
                            color = textGray,
                            fontSize = 12.sp
                        )
                    }
                }

                // The badge gets the raw Double string, not formatRoi. A level ROI of 12.0 shows
                // as "12.0%" here, while the same sum in the summary shows as "12%".
                RoiBadge(
                    roi = "${item.displayRoi}%"
                )
            }

            Spacer(
                modifier = Modifier.height(18.dp)
            )

            // The clip comes before the gradient background, so the navy gradient is confined to
            // the 22dp rounded panel.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(22.dp)
                    )
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                navy,
                                Color(0xFF12376D)
                            )
                        )
                    )
                    .padding(18.dp),
                contentAlignment =
                    Alignment.TopStart
            ) {

                Column {

                    Row(
                        verticalAlignment =
                            Alignment.CenterVertically
                    ) {

                        Icon(
                            imageVector =
                                Icons.Default.Percent,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = gold
                        )

                        Spacer(
                            modifier = Modifier.width(7.dp)
                        )

                        Text(
                            "ROI Percentage",
                            color =
                                Color.White.copy(
                                    alpha = 0.78f
                                ),
                            fontSize = 12.sp
                        )
                    }

                    Spacer(
                        modifier = Modifier.height(8.dp)
                    )

                    // This uses the same unformatted template as the badge, so the two ROI texts
                    // on a card always match each other.
                    Text(
                        "${item.displayRoi}%",
                        color = Color.White,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            Spacer(
                modifier = Modifier.height(14.dp)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(18.dp)
                    )
                    .background(
                        Color(0xFFF8FAFC)
                    )
                    .padding(14.dp),
                horizontalArrangement =
                    Arrangement.SpaceBetween,
                verticalAlignment =
                    Alignment.CenterVertically
            ) {

                Row(
                    verticalAlignment =
                        Alignment.CenterVertically
                ) {

                    Icon(
                        imageVector =
                            Icons.Default.TrendingUp,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = gold
                    )

                    Spacer(
                        modifier = Modifier.width(8.dp)
                    )

                    Text(
                        "Business Level",
                        color = textGray,
                        fontSize = 12.sp
                    )
                }

                // displayName appears here and again in the header; both read the same field, so
                // they cannot disagree.
                Text(
                    item.displayName,
                    color = navy,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Pill showing a caller-formatted ROI string. The 50dp corner radius exceeds half the badge's
 * height, so the ends render fully rounded.
 */
@Composable
private fun RoiBadge(roi: String) {

    val gold = Color(0xFFD4AF37)
    val navy = Color(0xFF081C3A)

    Row(
        modifier = Modifier
            .clip(
                RoundedCornerShape(50.dp)
            )
            .background(
                gold.copy(alpha = 0.16f)
            )
            .padding(
                horizontal = 14.dp,
                vertical = 8.dp
            ),
        verticalAlignment =
            Alignment.CenterVertically
    ) {

        Icon(
            imageVector = Icons.Default.Percent,
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = gold
        )

        Spacer(
            modifier = Modifier.width(5.dp)
        )

        Text(
            roi,
            color = navy,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Titled message card that LevelsScreen uses for both the error state and the empty state. Its
 * internal visibility lets other files in the same module call it too.
 */
@Composable
internal fun PremiumMessageCard(
    title: String,
    message: String,
    color: Color
) {

    val navy = Color(0xFF081C3A)
    val textGray = Color(0xFF64748B)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp)
            .shadow(
                12.dp,
                RoundedCornerShape(26.dp)
            ),
        shape = RoundedCornerShape(26.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {

        Column(
            modifier = Modifier.padding(20.dp)
        ) {

            Text(
                title,
                color = navy,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(
                modifier = Modifier.height(6.dp)
            )

            Text(
                message,
                color = textGray,
                fontSize = 13.sp
            )
        }
    }
}

/**
 * Whole values drop their fraction and all others get two decimals. 25.0 gives "25", 10.456 gives
 * "10.46". Because -0.0 == 0.0 in this test, a negative whole value such as -3.0 gives "-3".
 */
private fun formatRoi(value: Double): String {

    return if (value % 1.0 == 0.0) {
        // toLong removes the ".0" that Double.toString would append; this is exact for whole
        // values within Long range.
        value.toLong().toString()
    } else {
        // String.format without a Locale uses the device default, so on a locale that uses decimal
        // commas 10.5 prints as "10,50".
        String.format("%.2f", value)
    }
}
