/*
 * Runs a web survey screen: it reads the URL, an optional visa value and the survey type from
 * saved arguments, publishes the URL as state, and watches URLs reported by the page for a survey
 * finish. startSurvey must run before a finish URL is emitted, because the finish pipeline reads
 * the lateinit surveyType. On a finish, paid surveys wait for the finish use case and emit its
 * navigation result, while flash surveys track the visa and emit FeedNavigation.None.
 */
package com.dalnolix.paidSurvey.presentation.survey

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.extensions.ErrorReporter
import com.dalnolix.paidSurvey.domain.WebSurveyFinishDetector
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import logging.Logger

class WebSurveyViewModel(
    private val webSurveyFinishDetector: WebSurveyFinishDetector,
    private val paidSurveyFinishedUseCase: PaidSurveyFinishedUseCase,
    private val eventsTracker: EventsTracker,
    private val stateHandle: SavedStateHandle,
    private val isWelcomeSurveyGetter: IsWelcomeSurveyGetter,
) : ViewModel() {

    enum class SurveyType {
        PAID_SURVEY,
        FLASH_SURVEY
    }

    private lateinit var surveyType: SurveyType

    private lateinit var url: String

    private var visaCode: String? = null

    private var isWelcomeSurvey: Boolean = false

    /**
     * With no replay or buffer, emit suspends until the init collector takes each URL.
     */
    private val urlEvents = MutableSharedFlow<String>()

    private val surveyUrlState = MutableStateFlow<SurveyUrlState?>(null)

    private val finishState = MutableStateFlow<FeedNavigation?>(null)

    init {
        // Handles only the first URL that the detector recognises as a survey finish
        viewModelScope.launch {
            urlEvents
                .map { webSurveyFinishDetector.isFinishUrl(it) }
                .filter { it }
                .mapLatest {
                    when (surveyType) {
                        SurveyType.PAID_SURVEY -> {
                            handlePaidSurveyFinish()
                        }
                        SurveyType.FLASH_SURVEY -> {
                            reportVisaAndEmitFinish()
                        }
                    }
                }.take(1)
                .collect()
        }
    }

    fun observeSurveyUrlState(): Flow<SurveyUrlState?> {
        return surveyUrlState.asStateFlow()
    }

    fun observeFinishState(): Flow<FeedNavigation?> {
        return finishState.asStateFlow()
    }

    fun emitUrl(url: String) = viewModelScope.launch {
        urlEvents.emit(url)
    }

    /**
     * update leaves a null state unchanged, so these flags do nothing until startSurvey has
     * emitted a state.
     */
    fun clearCompletedFlag() = viewModelScope.launch {
        surveyUrlState.update { it?.copy(isCompleted = false) }
    }

    fun setCompletedFlag() = viewModelScope.launch {
        surveyUrlState.update { it?.copy(isCompleted = true) }
    }

    fun startSurvey() {
        // This check runs startSurvey only once per ViewModel, so repeat calls neither reload
        // arguments nor start more observers.
        if (!::url.isInitialized) {
            loadArguments()
            viewModelScope.launch {
                surveyUrlState.emit(SurveyUrlState(url, false))
            }
            if (surveyType == SurveyType.PAID_SURVEY) {
                startFinishObservers()
            }
        }
    }

    private fun loadArguments() {
        // "url" and "survey_type" must be present, and the type must match an enum name ignoring
        // case, such as "flash_survey" to FLASH_SURVEY; otherwise !! throws.
        this.url = stateHandle.get<String>("url")!!
        this.visaCode = stateHandle.get<String?>("visa")
        this.surveyType =
            stateHandle.get<String>("survey_type")!!.findSurveyType()!!
    }

    private suspend fun reportVisaAndEmitFinish() {
        // A flash survey without a "visa" argument throws here when it finishes.
        eventsTracker.trackVisa(visaCode!!)
        this.finishState.emit(FeedNavigation.None)
    }

    /**
     * Failures are reported and logged, not rethrown, so finishState stays unchanged; a
     * non-Finished result fails the cast and is caught the same way.
     */
    private suspend fun handlePaidSurveyFinish() {
        try {
            paidSurveyFinishedUseCase.awaitCompletion()
            val finish = paidSurveyFinishedUseCase.handleFinish(isWelcomeSurvey)
            eventsTracker.trackFinish((finish as FeedNavigation.Finished).finishUrl(), visaCode)
            finishState.emit(finish)
        } catch (e: Exception) {
            ErrorReporter.report(e)
            Logger.e(e, "Failed to handle gryphon finish state")
        }
    }

    private fun startFinishObservers() {
        viewModelScope.launch {
            // Keeps isWelcomeSurvey current for the value handlePaidSurveyFinish passes on.
            isWelcomeSurveyGetter.observe().collect {
                this@WebSurveyViewModel.isWelcomeSurvey = it
            }
        }

        // This flag must be present in saved state, or !! throws.
        if (stateHandle.get<Boolean?>("is_opened_from_notification")!!) {
            eventsTracker.trackNotificationOpened(visaCode)
        }

        viewModelScope.launch {
            paidSurveyFinishedUseCase.observeFinish()
        }
    }

    /**
     * Returns null when no name matches, which makes loadArguments throw.
     */
    private fun String.findSurveyType(): SurveyType? {
        return SurveyType.values().firstOrNull { it.name.equals(this, ignoreCase = true) }
    }
}
