/*
 * Checks that a fresh launch, before any login, shows the login heading and the User ID field.
 */
package com.selvavio.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

class MainActivityTest : AppTest() {

    @Test
    fun startsOnTheLoginScreen() {
        compose.onNodeWithText("Welcome Back").assertIsDisplayed()
        compose.onNodeWithText("User ID").assertIsDisplayed()
    }
}
