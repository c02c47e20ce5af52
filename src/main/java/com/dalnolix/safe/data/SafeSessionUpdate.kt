/*
 * Describes a session update exchanged as JSON with snake_case keys: five required string
 * identifiers, a required metadata map whose values may be null, and two flags that default to
 * false when absent.
 */
package com.dalnolix.safe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SafeSessionUpdate(
    @Json(name = "public_token") val publicToken: String,
    @Json(name = "connection_id") val connectionId: String,
    @Json(name = "user_id") val userId: String,
    @Json(name = "client_connection_id") val clientConnectionId: String,
    @Json(name = "client_action_id") val clientActionId: String,
    @Json(name = "metadata") val metadata: Map<String, Any?>,
    @Json(name = "aborted") val aborted: Boolean = false,
    @Json(name = "proceed_with_replacement") val proceedWithReplacement: Boolean = false
)
