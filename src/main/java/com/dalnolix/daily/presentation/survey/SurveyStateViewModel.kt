/*
 * Connects SurveyViewModel to the UI. start stores the survey id once and launches a collector
 * that copies every screen state from observeScreenState into the exposed state flow. Answer,
 * select and complete calls are forwarded to the provider in viewModelScope coroutines. start must
 * run before reload, because loading reads the lateinit survey id.
 */
package com.dalnolix.daily.presentation.survey

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * ViewModel that drives the survey UI state provided by [SurveyViewModel].
 */
internal class SurveyStateViewModel(
    private val uiStateProvider: SurveyViewModel,
) : ViewModel() {

    private lateinit var surveyUuid: String

    private var loadJob: Job? = null

    /**
     * Loading is shown until observeScreenState emits its first item.
     */
    private val mutableState: MutableStateFlow<SurveyItem> = MutableStateFlow(SurveyItem.Loading)
    val state = mutableState.asStateFlow()

    fun start(uuid: String) {
        // Later calls return early, even with a different uuid, so start launches the collector at
        // most once.
        if (!::surveyUuid.isInitialized) {
            surveyUuid = uuid
        } else {
            return
        }

        loadSurvey()
    }

    private fun loadSurvey() {
        // Cancelling the previous collector stops reload from leaving two observers that both
        // write into mutableState.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            uiStateProvider
                .observeScreenState(surveyUuid)
                .onEach(mutableState::emit)
                .collect()
        }
    }

    fun completeSurvey() {
        viewModelScope.launch {
            uiStateProvider.completeSurvey()
        }
    }

    fun answerQuestion(questionUuid: String, answerOptionId: String) = viewModelScope.launch {
        uiStateProvider.answerQuestion(questionUuid, answerOptionId)
    }

    fun selectQuestion(questionUuid: String) = viewModelScope.launch {
        uiStateProvider.selectQuestion(questionUuid)
    }

    fun onQuestionSelected(questionUuid: String) {
        selectQuestion(questionUuid)
    }

    fun reload() {
        loadSurvey()
    }
}
