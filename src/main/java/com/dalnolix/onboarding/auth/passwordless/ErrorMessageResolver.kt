/*
 * Turns a failure into display text, preferring the server message parsed from an HTTP error body
 * over the generic error string.
 */
package com.dalnolix.onboarding.auth.passwordless

import android.content.res.Resources
import com.dalnolix.AppStrings
import retrofit2.HttpException

class ErrorMessageResolver(
    private val httpExceptionParser: ErrorResponseParser,
    private val resources: Resources
) {
    private fun defaultErrorMessage() = resources.getString(AppStrings.generic_error)

    fun getErrorMessage(throwable: Throwable): String {
        // A null parse result or null message also falls back to the generic text.
        return when (throwable) {
            is HttpException -> httpExceptionParser.parseErrorResponse(throwable)?.message ?: defaultErrorMessage()
            else -> defaultErrorMessage()
        }
    }
}
