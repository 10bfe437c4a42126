package com.selvavio.app.ui.components

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextLayoutResult
import com.selvavio.app.MainActivity
import com.selvavio.app.ui.theme.Danger
import com.selvavio.app.ui.theme.Success
import com.selvavio.app.ui.theme.Warning
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusBadgeTest {

    // A plain ComponentActivity is not in the manifest, so the badges replace MainActivity's content.
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    // The text colour comes from the same conditions as the background; it is read from the text
    // layout, which needs no native graphics.
    @Test
    fun colourFollowsTheStatus() {
        val expected = mapOf(
            "Paid" to Success, "active" to Success, "Unpaid" to Warning, "pending" to Warning,
            "Inactive" to Danger, "rejected" to Danger
        )
        compose.runOnUiThread { compose.activity.setContent { Column { expected.keys.forEach { StatusBadge(it) } } } }
        expected.forEach { (status, colour) ->
            val layouts = mutableListOf<TextLayoutResult>()
            compose.onNodeWithText(status).fetchSemanticsNode().config
                .getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
            assertEquals(status, colour, layouts.single().layoutInput.style.color)
        }
    }
}
