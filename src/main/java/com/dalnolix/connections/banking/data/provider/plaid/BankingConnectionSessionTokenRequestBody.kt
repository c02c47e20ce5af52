/*
 * Request body asking for a session token for a given action; appType is sent as "android" unless
 * the caller sets it.
 */
package com.dalnolix.connections.banking.data.provider.plaid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BankingConnectionSessionTokenRequestBody(
    @param:Json(name = "relatedActionId") val actionId: String,
    @param:Json(name = "appType") val appType: String = "android"
)
