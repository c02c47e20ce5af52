/*
 * Models the reply to a banking connection session request: a token, an action id and nested
 * metadata holding a finance user id and a connection id, each a required non-null string.
 */
package com.dalnolix.connections.banking.data.provider.plaid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BankingConnectionSessionResponse(
    @param:Json(name = "token") val token: String,
    @param:Json(name = "actionId") val actionId: String,
    @param:Json(name = "metadata") val metadata: Metadata,
) {
    @JsonClass(generateAdapter = true)
    data class Metadata(
        @param:Json(name = "financeUserId") val financeUserId: String,
        @param:Json(name = "connectionId") val connectionId: String,
    )
}
