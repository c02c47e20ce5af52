/*
 * Forwards a typed answer to SuspectCheckController.runSuspectCheck and suspends until that call
 * returns, without checking the answer here.
 */
package com.dalnolix.suspect.user.domain

import com.dalnolix.suspect.user.data.SuspectCheckController

class SubmitSuspectCheckAnswerUseCase internal constructor(
    private val suspectCheckAnswerRepository: SuspectCheckController
) {
    suspend fun submitAnswer(answer: String) {
        suspectCheckAnswerRepository.runSuspectCheck(answer)
    }
}
