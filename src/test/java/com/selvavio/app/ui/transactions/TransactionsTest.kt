/*
 * UI tests for the wallet's transaction list: each test logs in, opens the wallet from the home
 * screen and checks the texts shown, once for normal loading and once after breakToken(), where an
 * error message is expected instead.
 */
package com.selvavio.app.ui.transactions

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.selvavio.app.AppTest
import org.junit.Test

class TransactionsTest : AppTest() {

    private fun openWallet() {
        waitForText("Main Wallet")
        compose.onNodeWithContentDescription("Wallet").performClick()
    }

    @Test
    fun walletListsTheUsersTransactions() {
        login()
        openWallet()
        waitForText("Wallet top-up")
        assertInOrder("Credit", "Fund Added", "40000.00", "From", "Admin", "To", "SV1001", "Wallet top-up", "2026-03-08 10:15:00", "success")
        scrollListTo("2026-10-05 16:45:00")
        assertInOrder("Debit", "Withdrawal", "1500.00", "From", "SV1001", "To", "Bank", "Withdrawal to bank", "2026-10-05 16:45:00", "rejected")
    }

    @Test
    fun failedLoadShowsItsError() {
        login()
        waitForText("Main Wallet")
        // Called only after Main Wallet appears, so the home screen has already loaded and the
        // expected failure is the wallet's.
        breakToken()
        openWallet()
        waitForText("Unable to load transactions")
        assertInOrder("Unable to load transactions", "Transactions load nahi ho paya")
    }
}
