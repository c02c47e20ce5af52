/*
 * Exposes survey UI state as a StateFlow fed by one collection of the provider's observeSurvey
 * flow, and forwards answer, skip and complete actions to the provider inside viewModelScope.
 * initialize must run before reloadSurvey, because loadSurvey reads the lateinit uuid.
 */
package com.dalnolix.daily.presentation.survey

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DailySurveyViewModel(
        private val uiStateProvider: UiStateProvider
) : ViewModel() {

    /**
     * Holds InitialUiState until the provider's first emission replaces it.
     */
    private val mutableState = MutableStateFlow<UiState>(UiState.InitialUiState)
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    private lateinit var surveyUuid: String

    private var loadJob: Job? = null

    fun initialize(uuid: String) {
        // Only the first uuid is kept, so later calls, even with a different uuid, neither switch
        // surveys nor start a second collection.
        if (!::surveyUuid.isInitialized) {
            surveyUuid = uuid
            loadSurvey()
        }
    }

    /**
     * Emits every state from the provider for the stored uuid, until viewModelScope is cancelled
     * or a later load replaces this collection.
     */
    private fun loadSurvey() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            uiStateProvider
                    .observeSurvey(surveyUuid)
                    .onEach { mutableState.emit(it) }
                    .collect()
        }
    }

    /**
     * Each action launches its own coroutine, so answer, skip and complete calls may run
     * concurrently and finish in any order.
     */
    fun completeSurvey() {
        viewModelScope.launch {
            uiStateProvider.completeSurvey()
        }
    }

    fun answerQuestion(questionUuid: String, answerOptionId: String) = viewModelScope.launch {
        uiStateProvider.answerQuestion(questionUuid, answerOptionId)
    }

    fun markQuestionSkipped(questionUuid: String) = viewModelScope.launch {
        uiStateProvider.skipQuestion(questionUuid)
    }

    /**
     * Ignores the Job returned by markQuestionSkipped, unlike answerQuestion, which hands its Job
     * to the caller.
     */
    fun skipQuestion(questionUuid: String) {
        markQuestionSkipped(questionUuid)
    }

    /**
     * Throws if initialize has not set surveyUuid yet.
     */
    fun reloadSurvey() {
        loadSurvey()
    }
}
