package com.dalnolix.feed.presentation.answer.rating.rate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.DelayedAction
import com.dalnolix.feed.presentation.answer.rating.EntityToRate
import com.dalnolix.survey.question.RatingSelected
import com.dalnolix.user.domain.EntityRatingUseCase
import com.dalnolix.user.domain.RateQuestionUseCase
import timber.log.Timber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class RateEntityViewModel(
    getEntityUseCase: EntityRatingUseCase,
    private val rateEntityUseCase: RateQuestionUseCase,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    data class EntityModel(
        val entity: EntityToRate,
        val pendingBackTransition: Boolean
    )

    /**
     * Must be set through setEntityUuid before entityModelState is first read, or the lateinit
     * access throws; once the lazy flow is built, later calls no longer change which entity it
     * observes.
     */
    private lateinit var entityUuid: String
    /**
     * Starts false, so combine has a value to pair with the first entity; the pager's action is
     * what emits true here.
     */
    private val backTransitionState = MutableStateFlow(false)
    private val pagerDebounceMillis = 500L
    private val pager by lazy {
        DelayedAction(
            action = suspend { backTransitionState.emit(true) },
            delayMillis = pagerDebounceMillis,
            dispatcher = dispatcher
        )
    }

    // Lazy because entityUuid is only set after construction.
    val entityModelState: Flow<EntityModel> by lazy {
        // Each entity emission or flag change yields a fresh EntityModel; on an upstream error,
        // catch logs it and the flow completes without emitting a model.
        getEntityUseCase
            .observeEntityRating(entityUuid)
            .combine(backTransitionState) { entity, pendingBackTransition ->
                EntityModel(entity, pendingBackTransition)
            }.catch { Timber.e(it, "Failed to get entity model") }
    }

    fun setEntityUuid(uuid: String) {
        entityUuid = uuid
    }

    fun submitRating(ratingSelected: RatingSelected) {
        // Two separate launches, so the delayed back transition is scheduled whether or not
        // rateQuestion has finished or succeeded.
        viewModelScope.launch { rateEntityUseCase.rateQuestion(ratingSelected) }
        viewModelScope.launch { pager.runAfterDelay() }
    }
}
