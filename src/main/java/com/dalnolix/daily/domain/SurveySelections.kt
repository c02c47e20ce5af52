/*
 * Turns a survey's answer stream into maps from question UUID to the UUID of its selected option,
 * and falls back to a single empty map if the stream fails.
 */
package com.dalnolix.daily.domain

import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.survey.domain.SurveyRepository
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class SurveySelections(private val surveyRepository: SurveyRepository) {
    fun loadSelections(surveyUuid: String): Flow<Map<String, String>> =
        surveyRepository.observeAnswer(surveyUuid)
            .map {
                it.associate {
                    // first throws when an answer has no selected option, and the catch below
                    // handles that exception.
                    it.optionEntities.first { it.selected }.let {
                        it.questionUuid to it.uuid
                    }
                }
            }.catch { e ->
                e.rethrowIfCancellation()
                Timber.e(e, "Failed to get map user selection $e")
                // Once the empty map is emitted the flow completes, so later answer updates are no
                // longer observed.
                emit(emptyMap())
            }
}
