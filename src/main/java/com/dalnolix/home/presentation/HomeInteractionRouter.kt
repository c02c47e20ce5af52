/*
 * Turns each home-screen interaction into one effect: starting an activity through the held
 * Context, calling a HomeViewModel method, or sharing a link through the ShareLauncher. handle is
 * the single entry point; it first reports the interaction to the WidgetInteractionTracker and
 * then dispatches on its type or identity. Survey branches build their intents through each
 * activity's factory, passing URLs, ids and visas straight from the interaction's payload.
 * Branches that change state pass the payload to the view model unchanged. The router keeps no
 * state beyond its four constructor dependencies.
 */
package com.dalnolix.home.presentation

import android.content.Context
import android.content.Intent
import com.dalnolix.account.presentation.AccountActivity
import com.dalnolix.account.presentation.history.HistoryActivity
import com.dalnolix.account.presentation.website.WebsiteActivity
import com.dalnolix.daily.presentation.results.live.DailyLiveResultsActivity
import com.dalnolix.daily.presentation.results.weighted.WeightedResultsActivity
import com.dalnolix.daily.presentation.survey.DailySurveyActivity
import com.dalnolix.feed.presentation.answer.FeedActivity
import com.dalnolix.home.presentation.composables.analytics.WidgetInteractionTracker
import com.dalnolix.paidSurvey.presentation.survey.SurveyViewModel
import com.dalnolix.paidSurvey.presentation.survey.WebSurveyActivity
import com.dalnolix.passivetracking.presentation.manage.PassiveTrackingManageActivity
import com.dalnolix.passivetracking.presentation.onboarding.PassiveTrackingOnboardingActivity
import com.dalnolix.refer.presentation.ShareLauncher
import com.dalnolix.reward.presentation.RewardsActivity

/**
 * All four dependencies are supplied by the caller and are used only while handling an
 * interaction.
 */
internal class HomeInteractionRouter(
    private val context: Context,
    private val viewModel: HomeViewModel,
    private val homeScreenTracker: WidgetInteractionTracker,
    private val referFriendInteractor: ShareLauncher
) {

    /**
     * Every navigation branch goes through this helper, so all launches use the constructor's
     * Context.
     */
    private fun launch(intent: Intent) {
        context.startActivity(intent)
    }

    /**
     * Tracking runs before dispatch, so each interaction is reported even when its branch starts
     * nothing, for example a completed daily survey whose results are neither timed out nor
     * cancelled.
     */
    fun handle(interaction: HomeInteraction) {
        homeScreenTracker.handleInteraction(interaction)
        // This when is a statement over an interface that is not sealed, so it needs no else
        // branch, and an interaction that matches no branch is only tracked.
        when (interaction) {
            // Branches without is compare by equality, so they match only the single object
            // instance; for example, ViewModelAction toggles the rate prompt and launches nothing.
            HomeInteraction.ViewModelAction ->
                viewModel.toggleRatePrompt()

            is HomeInteraction.PaidSurveyTaskClick ->
                launch(
                    WebSurveyActivity.createIntent(
                        context = context,
                        url = interaction.state.url,
                        surveyType = SurveyViewModel.SurveyType.PAID_SURVEY,
                        visa = interaction.state.visa
                    )
                )

            // AccountClick is compared by equality, while RewardsClick further down uses is, which
            // for an object matches the same single instance.
            HomeInteraction.AccountClick ->
                launch(
                    AccountActivity.newIntent(context)
                )

            is HomeInteraction.PassiveTrackingWidgetClick -> {
                // Chooses by state type: an ended state opens onboarding and a status state opens
                // management, while a state of any other type launches nothing.
                when (interaction.state) {
                    is HomeCard.PassiveTrackingCard.PassiveTrackingState.PassiveTrackingEnded ->
                        launch(Intent(context, PassiveTrackingOnboardingActivity::class.java))
                    is HomeCard.PassiveTrackingCard.PassiveTrackingState.PassiveTrackingStatus ->
                        launch(Intent(context, PassiveTrackingManageActivity::class.java))
                }
            }

            is HomeInteraction.ButtonClick -> {
                // With no else branch, a completed survey whose results are neither timed out nor
                // cancelled opens nothing.
                when {
                    // A completed survey with timed out results opens the live results.
                    interaction.state.isCompleted &&
                        interaction.state.results is HomeCard.DailySurveyCard.SurveyResult.FailedSurveyResult.TimedOutSurveyResult ->
                        launch(
                            DailyLiveResultsActivity.createIntent(
                                context = context,
                                surveyUuid = interaction.state.surveyId
                            )
                        )

                    // A completed survey with cancelled results opens the weighted results instead.
                    interaction.state.isCompleted &&
                        interaction.state.results is HomeCard.DailySurveyCard.SurveyResult.FailedSurveyResult.CancelledSurveyResult ->
                        launch(
                            WeightedResultsActivity.createIntent(
                                context = context,
                                surveyUuid = interaction.state.surveyId
                            )
                        )

                    // An unfinished survey always reopens the daily survey by its id, whatever its
                    // results are.
                    !interaction.state.isCompleted ->
                        launch(
                            DailySurveyActivity.createIntent(
                                context = context,
                                uuid = interaction.state.surveyId
                            )
                        )
                }
            }

            is HomeInteraction.FlashSurveysWidgetClick ->
                launch(
                    WebSurveyActivity.createIntent(
                        context = context,
                        url = interaction.url,
                        surveyType = SurveyViewModel.SurveyType.FLASH_SURVEY,
                        visa = interaction.visa
                    )
                )

            is HomeModuleE ->
                launch(HistoryActivity.createIntent(context))

            is HomeModuleF ->
                launch(RewardsActivity.createIntent(context))

            is HomeInteraction.RewardsClick ->
                launch(RewardsActivity.createIntent(context))

            is HomeInteraction.ReferFriendWidgetClick ->
                referFriendInteractor.shareLink(interaction.link)

            is HomeInteraction.ChatCard ->
                launch(
                    WebsiteActivity.createIntent(
                        context,
                        interaction.chatUrl,
                        interaction.titleRes
                    )
                )

            // This branch matches by equality to INSTANCE, as the HomeModuleC branch below does,
            // so the home refresh runs only for that exact value.
            SheetDismissInteraction.INSTANCE ->
                viewModel.refreshHome()

            is HomeInteraction.FeedWidgetSurveyCardClick ->
                launch(FeedActivity.createIntent(context, interaction.surveyId))

            is TaskActionEvent ->
                viewModel.removeTask(interaction.task)

            is TaskDetailsEvent ->
                launch(
                    WebSurveyActivity.createIntent(
                        context = context,
                        url = interaction.url,
                        surveyType = SurveyViewModel.SurveyType.PAID_SURVEY
                    )
                )

            is TaskNavigationEvent ->
                viewModel.startTask(interaction.task)

            // GenericClick asks the view model for more chat items rather than opening a screen.
            HomeInteraction.GenericClick ->
                viewModel.loadMoreChatItems()

            is HomeInteraction.ChatTypeClicked ->
                viewModel.setChatType(interaction.chatType)

            // Like the object branches above, this compares with INSTANCE and calls claimPoints
            // with no argument.
            HomeModuleC.INSTANCE ->
                viewModel.claimPoints()

            is RewardTypeGetter ->
                viewModel.completeGetStartedStep(interaction.step)

            is HomeInteraction.NotificationDismiss ->
                viewModel.updateNotificationState(interaction.notificationUiState)
            is PersonalDetailsUiStateProvider ->
                viewModel.setNickname(interaction.nickname)
        }
    }
}
