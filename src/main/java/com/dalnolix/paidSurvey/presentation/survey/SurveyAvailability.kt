/*
 * Gives a one-shot flag telling whether the current paid survey is a welcome survey, waiting first
 * for a non-secondary widget style.
 */
package com.dalnolix.paidSurvey.presentation.survey

import com.dalnolix.paidSurvey.domain.PaidSurveyEntity
import com.dalnolix.paidSurvey.domain.SurveyGateway
import com.dalnolix.widget.WidgetStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class SurveyAvailability(paidSurveyRepository: SurveyGateway) {

    /**
     * Only the first survey emitted after a qualifying style is read, because take(1) completes
     * the flow after one value.
     */
    val availability:Flow<Boolean> = paidSurveyRepository
        .secondaryProvider
        .filter { it !is WidgetStyle.SecondaryWidgetStyle }
        // Switch to the survey list once a non-secondary widget style arrives
        .transformLatest { emitAll(paidSurveyRepository.primaryProvider) }
        .take(1)
        .map { survey: PaidSurveyEntity? -> survey?.isWelcome ?: false }
        .catch { emit(false) }
}
