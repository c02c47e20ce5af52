/*
 * Decodes a failed Retrofit response's error body into the shared API error model, and builds the
 * Moshi adapter only on first use.
 */
package com.dalnolix.onboarding.auth.passwordless

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.dalnolix.network.GlobalApiErrorResponse
import timber.log.Timber
import retrofit2.HttpException

class ErrorResponseParser(moshi: Moshi) {
    private val adapterLazy = lazy { createAdapter(moshi) }
    
    private fun createAdapter(moshi: Moshi): JsonAdapter<GlobalApiErrorResponse> =
        moshi.adapter(GlobalApiErrorResponse::class.java)

    private fun getAdapter(): JsonAdapter<GlobalApiErrorResponse> = adapterLazy.value
    
    fun parseErrorResponse(httpException: HttpException): GlobalApiErrorResponse? {
        return try {
            // A missing response or error body yields null without logging.
            httpException.response()?.errorBody()?.string()?.let { json ->
                getAdapter().fromJson(json)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to parse HTTP exception body")
            null
        }
    }
}
