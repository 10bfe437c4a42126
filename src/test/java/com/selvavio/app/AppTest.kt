package com.selvavio.app

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.selvavio.app.core.network.ApiClient
import com.selvavio.stub.ApiStubServer
import java.time.LocalDate
import java.util.Collections
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs MainActivity against an in-process stub server on a free port, started before the activity
 * so that every ViewModel's ApiClient points at it. "Today" is fixed for the ROI schedule.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val server = ApiStubServer(LocalDate.of(2026, 12, 16))

    @get:Rule(order = 0)
    val serverRule = object : ExternalResource() {
        override fun before() {
            ApiClient.baseUrl = "http://127.0.0.1:${server.start()}/api/"
        }
        override fun after() = server.stop()
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    fun login(userid: String = "SV1001", password: String = "pass123") {
        compose.onNodeWithText("User ID").performTextInput(userid)
        compose.onNodeWithText("Password").performTextInput(password)
        compose.onNodeWithText("Login").performClick()
    }

    /** Replaces the saved token with one the server never issued, so later calls get HTTP 401. */
    fun breakToken() = ApiClient.saveToken(compose.activity, "expired")

    /** Logs in as the demo user and opens a screen from the drawer. */
    fun openFromDrawer(title: String) {
        login()
        waitForText("Main Wallet")
        drawer(title)
    }

    /** Opens a screen from the drawer (the last match: the drawer sits above the screen). */
    fun drawer(title: String) {
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onAllNodesWithText(title).onLast().performClick()
    }

    /** Scrolls the screen's lazy list to the item with this text, once the item is there. */
    fun scrollListTo(text: String) = compose.waitUntil(10_000) {
        val list = compose.onNode(hasScrollToIndexAction())
        runCatching { list.performScrollToNode(hasText(text)) }.isSuccess
    }

    /** Asserts that these texts follow one another in the composed UI, in layout order. */
    fun assertInOrder(vararg texts: String) {
        val shown = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().texts()
        assertTrue("${texts.toList()} not in $shown", Collections.indexOfSubList(shown, texts.toList()) >= 0)
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }
}
