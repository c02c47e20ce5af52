package com.dalnolix.safe

/**
 * What a screen asks the safe session to run: the provider [type] (Plaid), the [source] that asks,
 * the bank connection ([bankId], [bankName]) and the backend action it belongs to ([reference]).
 */
data class SafeLaunchRequest(
    val type: String,
    val source: String,
    val bankId: String,
    val bankName: String,
    val reference: String,
)
