/*
 * Builds the weighted task carousel card stream from whichever features are currently enabled.
 * Each features emission becomes a list of card flows, one per enabled feature, which is paired
 * with the latest refreshing flag. flatMapLatest then combines those card flows, so a new features
 * or refreshing value cancels the previous combine and starts a fresh one. Any error in the chain
 * is logged and turned into a loading state.
 */
package com.dalnolix.home.data.widgets.widgetStateProviders

import timber.log.Timber
import com.dalnolix.features.FeaturesRepository
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.FlashTaskCarouselSource
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.PaidSurveyCarouselSource
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.ReferralCarouselSource
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselSource
import com.dalnolix.home.presentation.HomeCard.PromoCard
import com.dalnolix.home.presentation.HomeCard.TaskCarousel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class TaskCarouselWidgetStateProvider(
    private val featuresRepository: FeaturesRepository,
    private val paidSurveyTaskCarouselProvider: PaidSurveyCarouselSource,
    private val flashSurveyTasksCarouselProvider: FlashTaskCarouselSource,
    private val referFriendTaskCarouselProvider: ReferralCarouselSource,
    private val whatMattersTaskCarouselProvider: TaskCarouselSource,
) : WidgetStateQuery {
    /**
     * refreshing must be non-null; the !! runs while the chain is built, so a null throws here
     * and is not caught by the catch below.
     */
    override fun getState(
        weight: Int,
        weightBoost: Map<String, Int>?,
        refreshing: Flow<Boolean>?,
    ): Flow<WeightedWidgetState> {
        // One card flow per feature that is enabled
        return featuresRepository.featuresFlow.map { features ->
            listOfNotNull<Flow<List<PromoCard?>?>>(
                features.paidSurvey?.let {
                    // A single card is wrapped in a one-element list so that all four flows share
                    // the List<PromoCard?>? type that flatten expects.
                    paidSurveyTaskCarouselProvider.observePaidSurvey()
                }?.map { listOf(it) },
                when {
                    // The flash task flow already emits a list, so unlike the other sources it is
                    // not wrapped.
                    features.directV2 != null -> flashSurveyTasksCarouselProvider.observeFlashTasks()
                    else -> null
                },
                when {
                    features.referFriend != null -> referFriendTaskCarouselProvider.observeReferralLink()
                    else -> null
                }?.map { listOf(it) },
                when {
                    // A null entry, whether a whole emission or a single card, is dropped later by
                    // the two filterNotNull calls.
                    features.chat != null -> whatMattersTaskCarouselProvider.getCarouselFlow()
                    else -> null
                }?.map { listOf(it) },
            )
        }.combine(refreshing!!) { taskFlows, refreshing ->
            taskFlows to refreshing
        }.flatMapLatest { (taskFlows, refreshing) ->
            combine(taskFlows) { taskCarousels ->
                taskCarousels.toList().filterNotNull().flatten().filterNotNull().let { taskCards ->
                    WeightedWidgetState(
                        weight,
                        when {
                            // Example: emissions [null], null and [cardA] flatten to [cardA] and
                            // give Available([cardA], refreshing), while all-null emissions
                            // flatten to an empty list and show loading instead.
                            taskCards.isEmpty() -> TaskCarousel.TaskCarouselLoading
                            else -> TaskCarousel.Available(taskCards, refreshing)
                        },
                    )
                }
            }
        }
            .catch {
                Timber.e(it, "Failed to get task carousel widget state")
                // After this fallback emission the flow completes, so later feature or refresh
                // changes are no longer observed.
                emit(WeightedWidgetState(weight, TaskCarousel.TaskCarouselLoading))
            }
    }
}
