/*
 * Drives the login form against the stub server. The demo credentials reach the dashboard, while a
 * wrong or empty password keeps the user on the login screen with the server's message.
 */
package com.selvavio.app.ui.auth

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import com.selvavio.app.AppTest
import org.junit.Test

class LoginTest : AppTest() {

    @Test
    fun rightPasswordOpensTheDashboard() {
        login()
        waitForText("Amit Sharma")
        compose.onNodeWithText("Main Wallet").assertIsDisplayed()
    }

    @Test
    fun wrongPasswordShowsTheServerMessageAndStays() {
        login(password = "wrong")
        waitForText("Invalid user ID or password")
        compose.onNodeWithText("Welcome Back").assertIsDisplayed()
    }

    @Test
    fun emptyFieldIsRefusedByTheServer() {
        // The empty password is not blocked in the app; it is sent, and the refusal text comes
        // back from the server.
        login(password = "")
        waitForText("User ID and password are required")
        compose.onNodeWithText("Welcome Back").assertIsDisplayed()
    }
}
