/*
 * Runs a survey screen. The first loadSurvey call subscribes to the repository's stream for one
 * survey id. Each emitted state shows the current question on the video player, publishes it
 * through state, then reports it to the events tracker, in that order. The other public methods
 * either launch repository calls in viewModelScope or control the player directly.
 */
package com.dalnolix.flash.survey

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.flash.data.SurveyCache
import com.dalnolix.flash.survey.video.VideoPlayerController
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.error

internal class FlashSurveyViewModel(
  private val surveyProvider: SurveyRepository,
  private val playerController: VideoPlayerController,
  private val surveyRemover: SurveyCache,
  private val eventsTracker: SurveyEventsTracker,
) : ViewModel() {

  /**
   * Set only by the first loadSurvey call; calling discardSurvey before that throws because this
   * property is still uninitialized.
   */
  private lateinit var surveyId: String

  private val mutableState = MutableStateFlow<SurveyUiState>(SurveyUiState.Idle)
  val state: StateFlow<SurveyUiState> = mutableState

  init {
    playerController.attachScope(viewModelScope)
  }

  private fun showSurvey(survey: SurveyState) {
    // An out-of-range currentIndex throws here, and the catch further down the loadSurvey chain
    // logs it.
    val question = survey.questions[survey.currentIndex]

    // Only custom-answer questions use the player; any other question pauses it and hides its
    // answers.
    if (question is SurveyQuestion.CustomAnswerQuestion) {
      playerController.loadVideo(question.videoUrl)

      // The listener ignores both callback arguments and submits an empty answer id with a null
      // value.
      playerController.setAnswerListener { _, _ -> submitAnswer("", null) }
      question.play(playerController)
    } else {
      playerController.pause()
      playerController.hideAnswers()
    }
  }

  fun loadSurvey(surveyId: String) {
    // Later calls are ignored, even when they pass a different id.
    if (!this::surveyId.isInitialized) {
      this.surveyId = surveyId
      // Started eagerly so the chain runs in viewModelScope; the resulting StateFlow is not used.
      surveyProvider
        .observe(surveyId, viewModelScope)
        .onEach(::showSurvey)
        .onEach { mutableState.emit(SurveyUiState.SurveyLoadedState(it)) }
        .onEach {
          // Looks up the same question that showSurvey displayed for this emission.
          val question = it.questions[it.currentIndex]
          eventsTracker.trackQuestion(question)
        }
        .catch { it.error("Failed to get survey") }
        .stateIn(viewModelScope, SharingStarted.Eagerly, SurveyUiState.Idle)
    }
  }

  fun discardSurvey() {
    // Cancelling the scope ends the survey subscription, and coroutines launched here afterwards
    // no longer run.
    viewModelScope.cancel()
    surveyRemover.remove(surveyId)
  }

  override fun onCleared() {
    playerController.release()
  }

  fun syncSurveys() {
    viewModelScope.launch { surveyProvider.sync() }
  }

  fun stopPlayback() {
    playerController.stop()
  }

  /**
   * Submits an answer.
   */
  fun submitAnswer(answerId: String, value: String?) {
    viewModelScope.launch { surveyProvider.submitAnswer(answerId, value) }
  }

  fun submitCustomAnswer(customAnswer: String) {
    viewModelScope.launch { surveyProvider.submitCustomAnswer(customAnswer) }
  }

  fun refreshSurvey() {
    viewModelScope.launch { surveyProvider.refresh() }
  }

  fun submitOptionOrder(orderedOptions: List<SurveyOption>) {
    viewModelScope.launch { surveyProvider.submitOptionOrder(orderedOptions) }
  }

  fun resumePlayer() {
    playerController.resume()
  }

  fun syncToServer(syncToServerScreenId: String) {
    viewModelScope.launch { surveyProvider.syncToServer(syncToServerScreenId) }
  }
}
