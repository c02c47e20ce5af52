/*
 * Declares the actions the home screen emits, each carrying only what its handler needs: objects
 * for taps with no data, and data classes for taps with a URL, id or card state.
 * HomeInteractionRouter.handle consumes them, matching objects by equality and classes by type.
 * Top-level classes outside the interface go through the same dispatch.
 */
package com.dalnolix.home.presentation

import androidx.annotation.StringRes
import com.dalnolix.AppStrings

/**
 * The interface is not sealed, so the top-level event classes at the end of this file can
 * implement it.
 */
interface HomeInteraction {

    object AccountClick : HomeInteraction
    object RewardsClick : HomeInteraction

    data class PaidSurveyTaskClick(val state: HomeCard.PromoCard.PaidSurvey) : HomeInteraction

    data class PassiveTrackingWidgetClick(val state: HomeCard.PassiveTrackingCard.PassiveTrackingState) : HomeInteraction

    data class FlashSurveysWidgetClick(val url: String, val visa: String) : HomeInteraction
    data class ReferFriendWidgetClick(val link: String) : HomeInteraction
    data class FeedWidgetSurveyCardClick(val surveyId: String) : HomeInteraction

    sealed interface ChatCard : HomeInteraction {
        @get:StringRes
        val titleRes: Int
        val chatUrl: String

        data class WhatMatters(override val chatUrl: String) : ChatCard {
            /**
             * titleRes is declared in the class body, so the generated equals, hashCode and copy
             * leave it out, and two cards of one type differ only by chatUrl.
             */
            override val titleRes: Int = AppStrings.whatMattersTitle
        }

        data class DailyChat(override val chatUrl: String) : ChatCard {
            override val titleRes: Int = AppStrings.dailyChatTitle
        }
    }

    data class ChatTypeClicked(val chatType: HomeCard.ChatCard.Available.Type) : HomeInteraction

    /**
     * It is sealed with a single subclass, so any ButtonClick reaches its daily survey card
     * through the abstract state property.
     */
    sealed class ButtonClick : HomeInteraction {
        abstract val state: HomeCard.DailySurveyCard.Success

        data class Button(override val state: HomeCard.DailySurveyCard.Success) : ButtonClick()
    }

    data class NotificationDismiss(val notificationUiState: NotificationUiState) : HomeInteraction

    object ViewModelAction : HomeInteraction

    object GenericClick : HomeInteraction
}

/** A Plus task's main action: dismiss it (with feedback). */
data class TaskActionEvent(val task: String) : HomeInteraction

/** A tap on a Plus task card: open its page. */
data class TaskDetailsEvent(val url: String) : HomeInteraction

/** A Plus task's second action: rate it. */
data class TaskNavigationEvent(val task: String) : HomeInteraction

/** A tap on a get-started step. */
data class RewardTypeGetter(val step: String) : HomeInteraction

/** A tap on the nickname greeting. */
data class PersonalDetailsUiStateProvider(val nickname: String) : HomeInteraction
