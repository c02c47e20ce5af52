/*
 * Routes home screen interactions to the per-widget event trackers. handleInteraction checks the
 * interaction's type and calls the one matching tracker, passing along the card state or visa
 * value that tracker needs. It keeps no state of its own beyond the seven injected trackers.
 */
package com.dalnolix.home.presentation.composables.analytics

import com.dalnolix.home.presentation.HomeInteraction

class WidgetInteractionTracker(
    private val paidSurveyWidgetEventsTracker: PaidSurveyWidgetEventsTracker,
    private val dailySurveyWidgetEventsTracker: DailySurveyWidgetEventsTracker,
    private val referFriendWidgetEventsTracker: ReferFriendWidgetEventsTracker,
    private val flashSurveysWidgetEventsTracker: FlashSurveysWidgetEventsTracker,
    private val feedWidgetEventsTracker: FeedWidgetEventsTracker,
    private val passiveTrackingWidgetEventsTracker: PassiveTrackingWidgetEventsTracker,
    private val rewardsWidgetEventsTracker: RewardsWidgetEventsTracker,

    ) {
    fun handleInteraction(interaction: HomeInteraction) {
        // Each branch calls at most one tracker. A ButtonClick counts as a daily survey card tap,
        // and any interaction type not listed falls through to else and sends nothing.
        when (interaction) {
            is HomeInteraction.ButtonClick -> dailySurveyWidgetEventsTracker.trackCardTap(interaction.state)
            is HomeInteraction.FlashSurveysWidgetClick -> flashSurveysWidgetEventsTracker.trackCardStart()
            is HomeInteraction.FeedWidgetSurveyCardClick -> feedWidgetEventsTracker.trackCardStart()
            is HomeInteraction.PaidSurveyTaskClick -> paidSurveyWidgetEventsTracker.trackAvailableCard(visa = interaction.state.visa)
            is HomeInteraction.PassiveTrackingWidgetClick -> passiveTrackingWidgetEventsTracker.trackCardTap(interaction.state)
            is HomeInteraction.ReferFriendWidgetClick -> referFriendWidgetEventsTracker.trackCardStart()
            is HomeInteraction.RewardsClick -> rewardsWidgetEventsTracker.trackCardStart()
            else -> {
                // other interactions are not tracked
            }
        }
    }
}
