/*
 * Runs one survey screen. startSurvey subscribes once to the coordinator's flow for an id. Each
 * emitted Survey sets up or stops the shared video player, is published on state as
 * SurveyState.Success, and has its current screen passed to the completion tracker. User actions
 * are forwarded to the coordinator in coroutines on viewModelScope. The player is bound to that
 * scope at construction and released when the ViewModel is cleared.
 */
package com.dalnolix.flash.survey

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.flash.data.SurveyRemover
import com.dalnolix.flash.survey.video.VideoPlayer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

internal class SurveyViewModel(
    private val surveyProvider: SurveyCoordinator,
    private val playerController: VideoPlayer,
    private val surveyRemover: SurveyRemover,
    private val eventsTracker: SurveyCompletionTracker,
) : ViewModel() {

    private val mutableState = MutableStateFlow<SurveyState>(SurveyState.Empty)
    val state: StateFlow<SurveyState> = mutableState
    /**
     * Set only by the first startSurvey call. endSurvey reads it, so calling endSurvey before
     * startSurvey throws UninitializedPropertyAccessException.
     */
    private lateinit var surveyId: String

    init {
        playerController.setScope(viewModelScope)
    }

    override fun onCleared() {
        playerController.releasePlayer()
    }

    fun startSurvey(surveyId: String) {
        // Later calls do nothing, even with a different id, so only the first id is ever observed.
        if (!this::surveyId.isInitialized) {
            this.surveyId = surveyId
            // The shared flow is only started for its side effects; the state is published through mutableState.
            surveyProvider.observeSurvey(surveyId, viewModelScope)
                .onEach(::handleEvent)
                .onEach { mutableState.emit(SurveyState.Success(it)) }
                .onEach { eventsTracker.trackQuestion(it.screenList[it.currentScreenIndex]) }
                .catch { Timber.e(it, "Failed to get survey") }
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.Eagerly,
                    initialValue = SurveyState.Empty
                )
        }
    }

    fun endSurvey() {
        // Cancelling viewModelScope stops the survey collection and any pending saves, and
        // coroutines launched afterwards from this instance do not run.
        viewModelScope.cancel()
        surveyRemover.removeSurvey(surveyId)
    }

    fun loadNextSurvey() {
        viewModelScope.launch {
            surveyProvider.saveQuestionId()
        }
    }

    fun resumeVideo() {
        playerController.resumeIfPending()
    }

    fun submitAnswer(answerId: String, section: String?) {
        viewModelScope.launch {
            surveyProvider.saveAnswer(answerId, section)
        }
    }

    fun submitCustomAnswer(customAnswer: String) {
        viewModelScope.launch {
            surveyProvider.saveCurrentQuestionId(customAnswer)
        }
    }

    fun dismissSurvey() {
        viewModelScope.launch {
            surveyProvider.resetAnswers()
        }
    }

    fun submitRanking(orderedOptions: List<String>) {
        viewModelScope.launch {
            surveyProvider.saveAnswerStates(orderedOptions)
        }
    }

    fun stopVideo() {
        playerController.pauseTemporarily()
    }

    fun syncToServer(syncToServerScreenId: String) {
        viewModelScope.launch {
            surveyProvider.clearSurvey(syncToServerScreenId)
        }
    }

    private fun handleEvent(event: Survey) {
        // The current screen is picked by currentScreenIndex. An index outside screenList throws
        // here, which the catch above logs before the collection ends.
        when (val screen = event.screenList[event.currentScreenIndex]) {
            is SurveyStep.Content.Prompted.Video -> {
                playerController.loadSource(screen.videoUrl)
                // When playback ends, an empty answer with no section goes through submitAnswer.
                playerController.setOnEnded { _, _ ->
                    submitAnswer("", null)
                }
                // Gives the video step object a reference to the shared player by setting a field
                // on it.
                screen.playerController = playerController
            }
            else -> {
                // Removes the end callback so an earlier video can no longer submit an answer on
                // this screen.
                playerController.clearOnEnded()
                playerController.stopPlayback()
            }
        }
    }
}
