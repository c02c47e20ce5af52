/*
 * Holds two nullable string-to-string maps, userData and bankAccountData, each defaulting to null,
 * for Moshi to read and write.
 */
package com.dalnolix.reward.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CashRedemptionError(
    @Json(name = "userData") val userData: Map<String, String?>? = null,
    @Json(name = "bankAccountData") val bankAccountData: Map<String, String?>? = null
)
