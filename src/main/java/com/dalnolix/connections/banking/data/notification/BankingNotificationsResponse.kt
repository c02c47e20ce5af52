/*
 * Moshi model for the notifications payload. It holds a list of bundles, each with an id and a
 * list of bubbles. Each bubble carries a required theme, optional titles, comment lists and icon,
 * and a nested list of notifications. Only the bundle list, id, bubble list and theme are
 * non-null, so under Moshi codegen their absence or a null value fails parsing. Every other field
 * may be omitted or null.
 */
package com.dalnolix.connections.banking.data.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankingNotificationsResponse(
    @Json(name = "notificationsBubblesBundles") val bundles: List<BankingNotificationBundleResponse>
) {

    @JsonClass(generateAdapter = true)
    data class BankingNotificationBundleResponse(
        @Json(name = "id") val id: String,
        @Json(name = "notificationsBubbles") val bubbles: List<BankingNotificationBubbleResponse>
    ) {

        /**
         * The JSON name "iconUrl" is read into imageUrl here, whereas each notification below
         * reads "primaryImageUrl" into its own imageUrl.
         */
        @JsonClass(generateAdapter = true)
        data class BankingNotificationBubbleResponse(
            @Json(name = "theme") val theme: String,
            @Json(name = "primaryTitle") val primaryTitle: String?,
            @Json(name = "primaryComments") val primaryComments: List<String>?,
            @Json(name = "secondaryTitle") val secondaryTitle: String?,
            @Json(name = "secondaryComments") val secondaryComments: List<String>?,
            @Json(name = "iconUrl") val imageUrl: String?,
            @Json(name = "notifications") val notifications: List<BankingNotificationResponse>?
        ) {

            @JsonClass(generateAdapter = true)
            data class BankingNotificationResponse(
                @Json(name = "primaryTitle") val primaryTitle: String?,
                @Json(name = "primaryComments") val primaryComments: List<String>?,
                @Json(name = "secondaryTitle") val secondaryTitle: String?,
                @Json(name = "secondaryComments") val secondaryComments: List<String>?,
                @Json(name = "primaryImageUrl") val imageUrl: String?
            )
        }
    }
}
