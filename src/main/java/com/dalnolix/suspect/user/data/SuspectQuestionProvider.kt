/*
 * Passes on SuspectService's question flow unchanged, for callers that only need questions.
 */
package com.dalnolix.suspect.user.data

import kotlinx.coroutines.flow.Flow

internal class SuspectQuestionProvider(
    private val suspectService: SuspectService
) {
    fun getQuestionFlow(): Flow<String> {
        return suspectService.fetchQuestions()
    }
}
