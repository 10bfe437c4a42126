/*
 * Holds a transaction-list reply with a status flag, an optional message and the items.
 */
package com.selvavio.app.data.models

data class TransactionResponse(
    val status: Boolean,
    val message: String?,
    val data: List<TransactionItem> = emptyList()
)
