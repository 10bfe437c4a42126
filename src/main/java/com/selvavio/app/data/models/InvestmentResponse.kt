/*
 * Wraps a status flag, an optional message and an investment list that defaults to empty.
 */
package com.selvavio.app.data.models

data class InvestmentResponse(
    val status: Boolean,
    val message: String?,
    val data: List<InvestmentItem> = emptyList()
)
