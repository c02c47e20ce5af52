package com.dalnolix.home.presentation

import androidx.annotation.StringRes
import com.dalnolix.AppStrings

/**
 * Each case is one branch of the home router; objects carry no data.
 */
sealed interface HomeInteraction {

    object AccountClick : HomeInteraction
    object RewardsClick : HomeInteraction

    data class PaidSurveyTaskClick(val state: PaidSurvey2) : HomeInteraction

    data class PassiveTrackingWidgetClick(val state: PassiveTrackingState) : HomeInteraction

    /**
     * The router passes the url and visa unchanged to the flash survey screen.
     */
    data class FlashSurveysWidgetClick(val url: String, val visa: String) : HomeInteraction
    data class ReferFriendWidgetClick(val link: String) : HomeInteraction
    data class FeedWidgetSurveyCardClick(val surveyId: String) : HomeInteraction

    /**
     * Each card kind fixes its own title, so only the chat url changes between instances.
     */
    sealed interface ChatCard : HomeInteraction {
        @get:StringRes
        val titleRes: Int
        val chatUrl: String

        data class WhatMatters(override val chatUrl: String) : ChatCard {
            override val titleRes: Int = AppStrings.whatMattersTitle
        }

        data class DailyChat(override val chatUrl: String) : ChatCard {
            override val titleRes: Int = AppStrings.dailyChatTitle
        }
    }

    data class ChatTypeClicked(val chatType: AvailableChat.ChatType) : HomeInteraction

    /**
     * The router reads only the abstract state, so new subtypes are routed without changes there.
     */
    sealed class ButtonClick : HomeInteraction {
        abstract val state: SurveySuccess

        data class Button(override val state: SurveySuccess) : ButtonClick()
    }

    data class NotificationDismiss(val notificationUiState: NotificationUiState) : HomeInteraction

    object ViewModelAction : HomeInteraction

    object GenericClick : HomeInteraction
}
