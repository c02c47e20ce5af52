/*
 * JSON body listing notification ids to delete; duplicate ids collapse in the set.
 */
package com.dalnolix.connections.banking.data.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankingNotificationsDeleteRequestBody(
    @Json(name = "notificationIds") val notificationIds: Set<String>
)
