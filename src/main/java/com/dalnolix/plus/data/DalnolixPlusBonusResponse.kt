/*
 * Pairs an optional weekly bonus with an optional anniversary bonus; either is null when absent or
 * JSON null.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DalnolixPlusBonusResponse(
    @Json(name = "weekly_bonus")
    val weeklyBonusResponse: WeeklyBonusResponse?,
    @Json(name = "anniversary_bonus")
    val anniversaryBonusResponse: AnniversaryBonusResponse?
)
