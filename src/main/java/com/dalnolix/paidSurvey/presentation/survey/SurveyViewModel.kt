/*
 * Drives a survey web screen. initialize reads url, visa and survey_type from saved state once,
 * publishes a page load request, and for paid surveys also tracks the welcome flag, logs a
 * notification open and loads points. The screen reports each opened URL through openUrl. The
 * first URL the matcher accepts triggers either the paid finish, which refreshes rewards, finishes
 * the survey and emits the result, or the flash finish, which tracks completion and emits an idle
 * result. initialize must run before a finishing URL arrives, because the handler reads
 * surveyType.
 */
package com.dalnolix.paidSurvey.presentation.survey

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.paidSurvey.domain.AccountUrlMatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class SurveyViewModel(
    private val webSurveyFinishDetector: AccountUrlMatcher,
    private val paidSurveyFinishedUseCase: PaidSurveyPointsTracker,
    private val eventsTracker: SurveyAnalytics,
    private val stateHandle: SavedStateHandle,
    private val isWelcomeSurveyGetter: SurveyAvailability,
) : ViewModel() {
    /**
     * Assigned only in loadArgs, so reading it before initialize throws.
     */
    private lateinit var surveyType: SurveyType

    /**
     * Updated only by the availability collector, which starts for paid surveys only, so it stays
     * false for flash surveys.
     */
    private var welcomeSurvey = false
    private val finishEvents = MutableSharedFlow<String>()
    /**
     * Null until initialize emits; show and hide only flip its handled flag.
     */
    private val pageState = MutableStateFlow<PaidSurveyLoadRequest?>(null)
    private val finishSignal = MutableStateFlow<PaidSurveyResult?>(null)
    private var visa: String? = null
    private var url: String? = null

    init {
        // Handle only the first opened URL that marks the survey as finished
        viewModelScope.launch {
            finishEvents
                .map {
                    webSurveyFinishDetector.isAccountUrl(it)
                }
                .filter { isFinished ->
                    isFinished
                }
                .onEach {
                    // onEach runs before take(1) lets the value through, so the finish handler
                    // completes before collection stops.
                    when (surveyType) {
                        SurveyType.PAID_SURVEY -> handlePaidFinish()
                        SurveyType.FLASH_SURVEY -> openFlashSurvey()
                    }
                }
                .take(1)
                .collect()
        }
    }

    private fun loadArgs() {
        url = checkNotNull(stateHandle["url"])
        visa = stateHandle["visa"]
        // Matching ignores case, so "flash_survey" gives FLASH_SURVEY; a missing or unknown value
        // throws.
        surveyType = checkNotNull(findSurveyType(checkNotNull(stateHandle["survey_type"])))
    }

    private fun findSurveyType(s: String): SurveyType? =
        SurveyType.values().firstOrNull { surveyType -> surveyType.name.equals(s, ignoreCase = true) }

    private suspend fun openFlashSurvey() {
        eventsTracker.trackDirectSurveyComplete(checkNotNull(visa))
        finishSignal.emit(PaidSurveyResult.PaidSurveyIdle)
    }

    private suspend fun handlePaidFinish() {
        try {
            paidSurveyFinishedUseCase.refreshRewards()
            val result =
                (paidSurveyFinishedUseCase.finishSurvey(welcomeSurvey)) as PaidSurveyResult.PaidSurveyFinished

            eventsTracker.trackSurveyComplete(result.isWelcomeSurvey, visa)
            finishSignal.emit(result)
        } catch (e: Exception) {
            // Cancellation still propagates, while other failures are only logged and the finish
            // signal stays unchanged.
            e.rethrowIfCancellation()
            Timber.e(e, "Failed to handle gryphon finish state")
        }
    }

    private fun startCollectors() {
        viewModelScope.launch {
            isWelcomeSurveyGetter.availability
                .collect { welcomeSurvey = it }
        }
        val isOpenedFromNotification: Boolean? = stateHandle["is_opened_from_notification"]
        // A missing flag throws here rather than counting as false.
        if (checkNotNull(isOpenedFromNotification)) eventsTracker.trackStartPushNotification(visa = visa)
        viewModelScope.launch {
            paidSurveyFinishedUseCase.loadPoints()
        }
    }

    fun initialize() {
        // url is null only before the first call, so later calls do nothing.
        if (url == null) {
            loadArgs()
            viewModelScope.launch {
                // A new request starts with handled set to false.
                pageState.emit(PaidSurveyLoadRequest(url = checkNotNull(url), false))
            }
            if (surveyType == SurveyType.PAID_SURVEY) startCollectors()
        }
    }

    fun hideWebView() =
        viewModelScope.launch { pageState.update { it?.copy(handled = false) } }

    fun openUrl(url: String) =
        viewModelScope.launch { finishEvents.emit(url) }

    fun showWebView() =
        viewModelScope.launch { pageState.update { it?.copy(handled = true) } }

    fun getPageStateFlow(): Flow<PaidSurveyLoadRequest?> = pageState.asStateFlow()

    fun getFinishSignalFlow(): Flow<PaidSurveyResult?> = finishSignal.asStateFlow()

    enum class SurveyType {
        PAID_SURVEY,
        FLASH_SURVEY
    }
}
