/*
 * Holds the rating state for one RatingQuestion and publishes it through Rx subjects. updateRating
 * must run first, because it sets the lateinit question and icon list that onRatingSelected reads.
 * Each touch arrives as a RateSelect; onRatingSelected recomputes the icons through
 * RatingSelectionUpdater and emits them on ratingIconsSubject. Only a finger lift on a new, real
 * rating writes it into the question and emits on ratingSelectSubject. currentRating follows the
 * rating under the finger, and pendingRating follows the last committed one.
 */
package com.dalnolix.feed.presentation.answer.rating.rate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.survey.question.RatingQuestion
import com.dalnolix.user.presentation.RateSelect
import com.dalnolix.user.presentation.RateType
import com.dalnolix.user.presentation.RatingIcon
import kotlinx.coroutines.launch
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class RatingViewModel(
    private val ratingsFactory: RatingItemsProvider,
    private val ratingStateUseCase: RatingSelectionUpdater
): ViewModel() {

    private var currentRating: RateType? = null
    private var pendingRating: RateType? = null
    private lateinit var ratingIcons: List<RatingIcon>
    private lateinit var rateable: RatingQuestion
    /**
     * A BehaviorSubject, so a new subscriber gets the latest icon list at once; the PublishSubject
     * below emits selections only to current subscribers.
     */
    val ratingIconsSubject = BehaviorSubject.create<List<RatingIcon>>()

    val ratingSelectSubject = PublishSubject.create<RateType>()

    fun onRatingSelected(rateSelect: RateSelect) {
        with(rateSelect) {
            // Branches are tried in order and at most one runs; a touch on the rating already
            // shown, neither moving nor lifting, matches none and changes nothing.
            when {
                (actionUp && type != RateType.NotRated && type != pendingRating) -> {

                    // Commit: a lift on a real rating other than the committed one is stored in
                    // the question and becomes both pending and current.
                    rateable.user = type
                    pendingRating = type
                    currentRating = type
                    ratingIcons = ratingStateUseCase.updateSelection(ratingIcons, type, isMoving)
                    ratingIconsSubject.onNext(ratingIcons)

                    ratingSelectSubject.onNext(type)
                }

                (type == RateType.NotRated) -> {
                    // NotRated snaps the icons back to the question's stored rating, with isMoving
                    // false, and emits no selection.
                    currentRating = rateable.user
                    ratingIcons = ratingStateUseCase.updateSelection(ratingIcons, rateable.user, false)
                    ratingIconsSubject.onNext(ratingIcons)
                }

                (type != currentRating) -> {
                    // The finger is over a different rating than before: icons update, but nothing
                    // is committed.
                    currentRating = type
                    ratingIcons = ratingStateUseCase.updateSelection(ratingIcons, type, isMoving)
                    ratingIconsSubject.onNext(ratingIcons)
                }

                (isMoving || (actionUp && type == pendingRating)) -> {
                    // Same rating while moving, or a lift on the rating already committed, only
                    // refreshes the icons.
                    ratingIcons = ratingStateUseCase.updateSelection(ratingIcons, type, isMoving)
                    ratingIconsSubject.onNext(ratingIcons)
                }
            }
        }
    }

    /**
     * force is passed only to getRatingItems, and only when a different question arrives.
     */
    fun updateRating(rateable: RatingQuestion, force: Boolean = false) {
        // Nothing to reload when the same question is set again
        if(!this::rateable.isInitialized || rateable != this.rateable) {
            viewModelScope.launch {
                // The fields are assigned inside the coroutine, so onRatingSelected needs this
                // block to have run before it can read rateable and ratingIcons.
                this@RatingViewModel.rateable = rateable
                currentRating = rateable.user
                pendingRating = rateable.user
                // The fresh item list is marked with the question's stored rating, without a
                // moving state, before it is published.
                ratingIcons = ratingStateUseCase.updateSelection(
                    ratingsFactory.getRatingItems(rateable.ratingType, force),
                    rateable.user,
                    false
                )
                ratingIconsSubject.onNext(ratingIcons)
            }
        }
    }
}
