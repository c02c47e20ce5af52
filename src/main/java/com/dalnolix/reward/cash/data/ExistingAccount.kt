/*
 * Holds an account's id and labels, both required fields when it is read from JSON.
 */
package com.dalnolix.reward.cash.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExistingAccount(
    @Json(name = "id")
    val id: String,
    @Json(name = "labels")
    val labels: List<String>
)
