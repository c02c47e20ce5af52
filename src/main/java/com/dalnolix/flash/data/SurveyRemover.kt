package com.dalnolix.flash.data

import P0.a_2
import java.util.concurrent.CancellationException
import u0.A0_2
import u0.O_2
import u0.d

class SurveyRemover(
    private val flashRepository: FlashRepository,
    private val applicationScope: O_2,
) {
    fun removeSurvey(surveyId: String): A0_2 =
        applicationScope.d {
            try {
                flashRepository.deleteSurvey(surveyId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                a_2.e(e, "Failed to remove survey")
            }
        }
}
