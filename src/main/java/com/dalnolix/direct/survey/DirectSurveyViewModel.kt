/*
 * Drives a survey screen: the first loadSurvey collects the provider's survey flow. Each emitted
 * survey first prepares the player for its current question, is then published as Loaded, and then
 * has that question tracked. User actions only launch provider calls in viewModelScope, and their
 * effects come back through that same flow. removeSurvey cancels the scope, so actions launched
 * after it do not run.
 */
package com.dalnolix.direct.survey

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.direct.data.SurveyRemover
import com.dalnolix.direct.survey.video.PlayerController
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger

class DirectSurveyViewModel(
    private val surveyProvider: SurveyProvider,
    private val playerController: PlayerController,
    private val surveyRemover: SurveyRemover,
    private val eventsTracker: EventsTracker
) : ViewModel() {

    /**
     * Set only by the first loadSurvey; calling removeSurvey before any load throws because this
     * lateinit is still unset.
     */
    private lateinit var surveyId: String

    private val stateFlow = MutableStateFlow<ViewState>(ViewState.Initial)
    val state: StateFlow<ViewState> = stateFlow

    init {
        playerController.attach(viewModelScope)
    }

    fun loadSurvey(surveyId: String) {
        // Later calls are ignored even with a different id, so the survey flow is collected only
        // once.
        if (!this::surveyId.isInitialized) {
            this.surveyId = surveyId
            // Eagerly starts collecting at once in viewModelScope, and the returned StateFlow is
            // dropped, so the chain runs only for its side effects. After catch logs an error the
            // flow ends and state keeps its last value.
            surveyProvider.load(surveyId, viewModelScope)
                .onEach(::showSurvey)
                .onEach { stateFlow.emit(ViewState.Loaded(it)) }
                .onEach { eventsTracker.trackQuestion(it.questions[it.currentIndex]) }
                .catch { Logger.e(it, "Failed to get survey") }
                .stateIn(viewModelScope, SharingStarted.Eagerly, ViewState.Initial)
        }
    }

    fun removeSurvey() {
        // Cancelling first stops the collection, so no further surveys are shown or tracked after
        // removal.
        viewModelScope.cancel()
        surveyRemover.remove(surveyId)
    }

    private fun showSurvey(survey: Survey) {
        when (val question = survey.questions[survey.currentIndex]) {
            is VideoQuestion -> {
                playerController.loadVideo(question.videoUrl)
                // The end of playback is submitted as an empty answer.
                playerController.setOnPlaybackFinished { _, _ ->
                    submitAnswer("", null)
                }
                question.attachTo(playerController)
            }
            else -> {
                // Non-video questions stop and hide any video left over from a previous question.
                playerController.stop()
                playerController.hideVideo()
            }
        }
    }

    override fun onCleared() {
        playerController.release()
    }

    fun advance() {
        viewModelScope.launch {
            surveyProvider.advance()
        }
    }

    fun pausePlayback() {
        playerController.pause()
    }

    fun submitAnswer(answerId: String, answerText: String?) {
        viewModelScope.launch {
            surveyProvider.submitAnswer(answerId, answerText)
        }
    }

    fun submitCustomAnswer(customAnswer: String) {
        viewModelScope.launch {
            surveyProvider.submitCustomAnswer(customAnswer)
        }
    }

    fun retrySurvey() {
        viewModelScope.launch {
            surveyProvider.retry()
        }
    }

    fun submitOrderedOptions(orderedOptions: List<SurveyOption>) {
        viewModelScope.launch {
            surveyProvider.submitOrderedOptions(orderedOptions)
        }
    }

    fun resumePlayback() {
        playerController.resume()
    }

    fun syncToServer(syncToServerScreenId: String) {
        viewModelScope.launch {
            surveyProvider.syncToServer(syncToServerScreenId)
        }
    }
}
