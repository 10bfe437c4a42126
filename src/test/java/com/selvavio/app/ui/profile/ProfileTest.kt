/*
 * Opens the profile from the drawer before each test. The tests check that the form shows the
 * saved profile and bank details, that updates are saved and reloaded, that each button reports an
 * HTTP failure, and that a password change checks the old password. Fields are found by index
 * among all editable text nodes, so adding or reordering a field shifts every index used here.
 */
package com.selvavio.app.ui.profile

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.selvavio.app.AppTest
import com.selvavio.app.data.repository.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class ProfileTest : AppTest() {

    // Top to bottom: name, email, mobile, bank name, account, IFSC, holder, UPI,
    // old, new and confirm password.
    private fun field(i: Int) = compose.onAllNodes(hasSetTextAction())[i]

    /**
     * Polls for up to ten seconds, since the field shows the trimmed value only once the update
     * has gone to the server and back.
     */
    private fun hasSaved(i: Int, value: String) = compose.waitUntil(10_000) {
        runCatching { field(i).assert(hasText(value)) }.isSuccess
    }

    /**
     * Scrolls first because the buttons may sit below the visible part of the form.
     */
    private fun click(button: String) =
        compose.onNodeWithText(button).performScrollTo().performClick()

    @Before
    fun open() {
        openFromDrawer("Profile")
        waitForText("amit@example.com")
    }

    @Test
    fun fieldsShowTheSavedProfile() {
        listOf(
            "Amit Sharma", "amit@example.com", "9876500001", "HDFC Bank",
            "50100123456789", "HDFC0000123", "Amit Sharma", "amit@hdfc"
        ).forEachIndexed { i, v -> field(i).assert(hasText(v)) }
    }

    @Test
    fun profileAndBankUpdatesAreSaved() {
        // The server trims, so the field losing its trailing space shows the reloaded, saved value.
        field(0).performTextReplacement("Amit Kumar ")
        click("Update Profile")
        waitForText("Profile updated successfully")
        hasSaved(0, "Amit Kumar")
        field(3).performScrollTo().performTextReplacement("Axis Bank ")
        click("Update Bank")
        waitForText("Bank details updated successfully")
        hasSaved(3, "Axis Bank")
    }

    @Test
    fun updatesRefusedWithAnHttpErrorSayTheyFailed() {
        breakToken()
        click("Update Profile")
        waitForText("Update failed")
        click("Update Bank")
        waitForText("Bank update failed")
        click("Change Password")
        waitForText("Password change failed")
    }

    @Test
    fun passwordChangeNeedsTheOldPassword() {
        // Fills the old, new and confirm fields, indices 8 to 10, with the same new password
        // twice, so only the old password decides the outcome.
        fun change(old: String) {
            listOf(old, "secret9", "secret9").forEachIndexed { i, v ->
                field(8 + i).performScrollTo().performTextReplacement(v)
            }
            click("Change Password")
        }
        change("wrong")
        waitForText("Old password is incorrect")
        change("pass123")
        waitForText("Password changed successfully")
        // A separate repository logs in directly, so the assertion checks that the server accepted
        // the new password, not just that the message appeared.
        val repo = UserRepository(compose.activity)
        assertTrue(runBlocking { repo.login("SV1001", "secret9").body()!!.status })
    }
}
