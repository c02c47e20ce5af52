/*
 * RatingViewModel2 exposes an entity's rating combined with a flag that turns true some time after
 * a rating is submitted. bindEntity must run before entityFlow is first read, because the lazy
 * flow reads the lateinit entityUuid. onRatingSelected launches the rating call and, separately,
 * the delayed action that sets the flag. If the upstream fails, the error is logged and the flow
 * completes without emitting.
 */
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class RatingViewModel2(
	getEntityUseCase: EntityRatingUseCase,
	private val rateEntityUseCase: RateQuestionUseCase,
	private val dispatcher: CoroutineDispatcher
) : ViewModel() {
	private lateinit var entityUuid: String

	/**
	 * Once set to true, combine re-emits the latest entity with pendingBackTransition = true.
	 */
	private val pendingBackTransition = MutableStateFlow(false)
	private val debounceMillis = 500L
	/**
	 * Built on the first onRatingSelected call; how repeated calls within debounceMillis behave
	 * depends on DelayedAction.
	 */
	private val pager by lazy {
		DelayedAction(
			{ pendingBackTransition.emit(true) },
			debounceMillis,
			dispatcher
		)
	}


	val entityFlow by lazy {
		getEntityUseCase.observeEntityRating(entityUuid).combine(pendingBackTransition) { entity, pending ->
			EntityModel(entity, pending)
		}.catch { Timber.e(it, "Failed to get entity model") }
	}

	fun bindEntity(uuid: String) {
		entityUuid = uuid
	}

	/**
	 * Two separate coroutines are used, so the rating request and the delayed flag neither wait
	 * for nor cancel each other.
	 */
	fun onRatingSelected(ratingSelected: RatingSelected) {
		viewModelScope.launch {
			rateEntityUseCase.rateQuestion(ratingSelected)
		}
		viewModelScope.launch {
			pager.runAfterDelay()
		}
	}

	/**
	 * Value equality over both fields, so an EntityModel with the same entity and flag compares
	 * equal.
	 */
	class EntityModel(val entity: EntityToRate, val pendingBackTransition: Boolean) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true

			if (other !is EntityModel) return false

			if (entity != other.entity) return false
			return pendingBackTransition == other.pendingBackTransition
		}

		override fun hashCode(): Int {
			// Combines the fields as 31 * entity hash + flag hash, which is consistent with
			// equals.
			return 31 * entity.hashCode() + pendingBackTransition.hashCode()
		}

		override fun toString(): String {
			return "EntityModel(entity=$entity, pendingBackTransition=$pendingBackTransition)"
		}
	}
}
