/*
 * Keeps at most one redeemed reward as JSON under a single config key and replays it as a flow of
 * results. Saving serializes it through the Moshi adapter, and clearing removes the key; the
 * observed flow reads blank text as Empty and decodes anything else.
 */
package com.dalnolix.reward.congratulation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dalnolix.app.AppConfig
import com.dalnolix.app.data.DataStoreManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import logging.Logger

internal class CompletedRedemptionRepository(
    private val dataStoreManager: DataStoreManager,
    moshi: Moshi,
) {

    private val jsonAdapter = moshi.adapter(Result.RedeemedReward::class.java)

    val resultFlow: Flow<Result> = dataStoreManager.observe(
        key = AppConfig.completedRedemptionKey,
        defaultValue = ""
    ).map { json ->
        if (json.isBlank()) return@map Result.Empty
        // For the JSON text null, fromJson returns null and the !! throws, which the catch below
        // turns into Empty.
        jsonAdapter.fromJson(json)!!
    }
        .catch { ex ->
            Logger.logError(ex)
            emit(Result.Empty)
        }

    suspend fun clearCompletedRedemption() {
        dataStoreManager.clear(AppConfig.completedRedemptionKey)
    }

    suspend fun saveRedemption(redeemedReward: Result.RedeemedReward) {
        val json = jsonAdapter.toJson(redeemedReward)
        dataStoreManager.save(AppConfig.completedRedemptionKey, json)
    }

    sealed class Result {
        object Empty : Result()

        @JsonClass(generateAdapter = true)
        data class RedeemedReward(
            @Json(name = "description") val description: String,
            // support empty strings or keys being missing
            @Json(name = "learnMore") val learnMore: String?,
            @Json(name = "type") val type: String,
            // animates unless set otherwise
            @Json(name = "animate") val animate: Boolean = true
        ) : Result()
    }
}
