/*
 * Wraps SuspectApi calls, filling in the configured API version and the region code. submitAnswer
 * returns true when the verify call completes and false on an HTTP 422. Other errors are logged
 * and rethrown. fetchQuestions wraps the question call in a flow.
 */
package com.dalnolix.suspect.user.data

import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.RegionCodeFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

internal class SuspectService(
    private val api: SuspectApi,
    private val regionPathProvider: RegionCodeFlow,
    private val apiConfiguration: ApiConfig,
) {

    suspend fun submitAnswer(answer: String): Boolean {
        return try {
            api.verifyAnswer(apiConfiguration.apiVersion,
                regionPathProvider.regionCodes(),
                SuspectCheckAnswerRequest(answer)
            )
            true
        } catch (e: Exception) {
            handleVerifyError(e)
        }
    }

    private fun handleVerifyError(e: Exception): Boolean {
        e.rethrowIfCancellation()
        // A 422 response marks a rejected answer; any other failure is logged and rethrown
        return if (e is HttpException && e.response()?.code() == 422) {
            false
        } else {
            timber.log.Timber.e(e)
            throw e
        }
    }

    /**
     * Cold flow: nothing is requested until it is collected, and each collection makes one request
     * and emits one question.
     */
    fun fetchQuestions(): Flow<String> = flow {
        val response = api.fetchQuestion(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes()
        )
        emit(response.question)
    }
}
