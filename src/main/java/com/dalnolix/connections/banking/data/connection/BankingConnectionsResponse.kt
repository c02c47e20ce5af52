/*
 * Describes a JSON payload of banking connections, each with its provider, sharing window, state,
 * accounts and daily points, plus optional totals under "metadata".
 */
package com.dalnolix.connections.banking.data.connection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankingConnectionsResponse(
    @Json(name = "connections") val connections: List<BankingConnectionResponse>,
    @Json(name = "metadata") val overview: BankingConnectionsOverviewResponse?,
) {

    /**
     * Only id, providerName and state are required, and the sharing times stay unparsed strings.
     */
    @JsonClass(generateAdapter = true)
    data class BankingConnectionResponse(
        @Json(name = "id") val id: String,
        @Json(name = "providerImageUrl") val imageUrl: String?,
        @Json(name = "providerName") val name: String,
        @Json(name = "startSharingDataAtUTC") val sharingDataStart: String?,
        @Json(name = "stopSharingDataAtUTC") val sharingDataStop: String?,
        @Json(name = "state") val state: String,
        @Json(name = "accounts") val accounts: List<BankingConnectionAccountResponse>?,
        @Json(name = "dailyPoints") val dailyPoints: Int?,
    ) {
        /**
         * Both the id and providerAccountId are required strings, while dailyPoints may be null.
         */
        @JsonClass(generateAdapter = true)
        data class BankingConnectionAccountResponse(
            @Json(name = "id") val id: String,
            @Json(name = "providerAccountId") val providerAccountId: String,
            @Json(name = "displayName") val displayName: String,
            @Json(name = "dailyPoints") val dailyPoints: Int?,
        )
    }

    /**
     * All three totals are nullable, so an empty metadata object still parses.
     */
    @JsonClass(generateAdapter = true)
    data class BankingConnectionsOverviewResponse(
        @Json(name = "historicalPoints") val historicalPoints: Int?,
        @Json(name = "dailyPoints") val dailyPoints: Int?,
        @Json(name = "activeAccountsCount") val activeAccountsCount: Int?,
    )
}
