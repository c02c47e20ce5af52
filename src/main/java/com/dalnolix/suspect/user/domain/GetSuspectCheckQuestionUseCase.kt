/*
 * Passes the check-question flow from SuspectQuestionProvider straight through, and only its own
 * module can construct it.
 */
package com.dalnolix.suspect.user.domain

import com.dalnolix.suspect.user.data.SuspectQuestionProvider

class GetSuspectCheckQuestionUseCase internal constructor(
    private val suspectCheckQuestionRepository: SuspectQuestionProvider
) {
    fun getCheckQuestion() = suspectCheckQuestionRepository.getQuestionFlow()
}
