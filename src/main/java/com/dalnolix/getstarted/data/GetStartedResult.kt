package com.dalnolix.getstarted.data

/**
 * The three outcomes of reading the cache: unreadable, absent, or parsed.
 */
sealed interface GetStartedResult {
    object Error : GetStartedResult

    object Empty : GetStartedResult

    data class Success(
        val getStartedResponse: GetStartedResponse,
    ) : GetStartedResult
}
