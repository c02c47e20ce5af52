/*
 * Loads the data for one Get Started step and publishes the progress on a single state flow.
 * loadStep maps a step id to one of four loaders. It emits Loading, then either the loader's
 * result or Error. resetStepState sets the flow back to Empty. A boolean flag makes an overlapping
 * call return at once while a load runs, and the finally block clears the flag whatever the
 * outcome.
 */
package com.dalnolix.home.domain.getstarted

import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.home.domain.getstarted.steploaders.ChatStepLoader
import com.dalnolix.home.domain.getstarted.steploaders.NicknameStepLoader
import com.dalnolix.home.domain.getstarted.steploaders.RatingStepLoader
import com.dalnolix.home.domain.getstarted.steploaders.StepState
import com.dalnolix.home.domain.getstarted.steploaders.SurveyStepLoader
import timber.log.Timber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Manages await for various steps data they need to properly render and be actionable
 */
class GetStartedStepsManager(
    private val welcomeSurveyStepLoader: SurveyStepLoader,
    private val whatsMatterChatStepLoader: ChatStepLoader,
    private val nicknameStepLoader: NicknameStepLoader,
    private val ratingStepLoader: RatingStepLoader
) {
    private val stepState: MutableStateFlow<StepState> = MutableStateFlow(StepState.Empty)
    /**
     * A loadStep call made while this is true emits nothing and is dropped, not queued.
     */
    private var loading = false
    private val stepStateFlow = stepState.asStateFlow()
    fun getStepStateFlow() = stepStateFlow
    suspend fun resetStepState() {
        stepState.emit(StepState.Empty)
    }
    suspend fun loadStep(stepId: String) {
        if (loading) {
            return
        }
        loading = true
        stepState.emit(StepState.Loading(stepId))
        try {
            try {
                // An unknown id throws inside this try block. It is caught and ends as
                // Error(stepId), the same as a loader failure.
                stepState.emit(
                    when (stepId) {
                        "survey" -> welcomeSurveyStepLoader.load()
                        "chat" -> whatsMatterChatStepLoader.load()
                        "nickname" -> nicknameStepLoader.load()
                        "ratings" -> ratingStepLoader.load()
                        else -> throw IllegalArgumentException("Not supported step id $stepId")
                    }
                )
            } catch (exc: Exception) {
                // Failed is emitted before rethrowing, so even a cancelled load leaves Error
                // rather than Loading.
                stepState.emit(StepState.Error(stepId))
                exc.rethrowIfCancellation()
                Timber.e(exc, "Failed to load step")
            }
        } finally {
            loading = false
        }
    }
}
