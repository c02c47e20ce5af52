/*
 * Hosts the home screen as a Compose view inside a Fragment and wires a HomeViewModel to
 * HomeScreenContent. onCreate builds the interaction router from the view model and injected
 * helpers, then starts a notification fetch. onCreateView collects the UI, notification and
 * bottom-sheet state flows and draws content only once UI state is non-null. One-off view model
 * events either start another Activity or set a sheet request string that reaches the content as
 * scrollTo. onViewCreated asks the view model to refresh, tied to the RESUMED state of the view
 * lifecycle.
 */
package com.dalnolix.home.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dalnolix.AppStrings
import com.dalnolix.account.presentation.website.WebsiteActivity
import com.dalnolix.feed.presentation.answer.FeedActivity
import com.dalnolix.app.extensions.launchWhenState
import com.dalnolix.home.presentation.composables.HomeScreenContent
import com.dalnolix.home.presentation.composables.analytics.WidgetInteractionTracker
import com.dalnolix.notifications.NotificationFetcher
import com.dalnolix.paidSurvey.presentation.survey.SurveyViewModel
import com.dalnolix.paidSurvey.presentation.survey.WebSurveyActivity
import com.dalnolix.refer.presentation.ShareLauncher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    private val viewModel: HomeViewModel by viewModels()
    /**
     * Built in onCreate from the context and injected helpers, so onCreateView relies on onCreate
     * having run first; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var homeScreenInteractor: HomeInteractionRouter

    @Inject
    lateinit var homeScreenTracker: WidgetInteractionTracker

    @Inject
    lateinit var referFriendInteractor: ShareLauncher

    @Inject
    lateinit var notificationChannelsManager: NotificationFetcher

    @Inject
    lateinit var installProgressCalculator: RatioCalculator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here rather than at construction because requireContext throws until the
        // fragment is attached.
        homeScreenInteractor = HomeInteractionRouter(
            requireContext(),
            viewModel,
            homeScreenTracker,
            referFriendInteractor
        )

        // The fetch runs in lifecycleScope, so it is cancelled if the fragment is destroyed first,
        // and it runs again whenever the fragment is recreated.
        lifecycleScope.launch {
            notificationChannelsManager.fetchNotifications()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Each collectAsState triggers recomposition when its flow emits, and .value reads
                // the latest value.
                val uiState = viewModel.getUiState().collectAsState().value
                val notificationState = viewModel.getNotificationState().collectAsState().value
                val bottomSheetState = viewModel.getBottomSheetState().collectAsState().value

                // Survives recomposition but not recreation of the view, so a pending sheet
                // request is lost when the view is rebuilt.
                val sheetRequest = remember { mutableStateOf<String?>(null) }

                // The Unit key starts this effect once when the content enters composition, and it
                // is cancelled when the ComposeView leaves composition.
                LaunchedEffect(Unit) {
                    launchWhenState(Lifecycle.State.RESUMED) {
                        // Collection is wrapped in launchWhenState(RESUMED), so starting
                        // activities and setting sheet requests are tied to the resumed state
                        // rather than to composition alone.
                        viewModel.getEvents().collect { event ->
                            when (event) {

                                is NavigationEvent.NavigationEventTarget -> {
                                    when (event.destination) {

                                        is NavigationEvent.NavigationEventTarget.NavigationDestination.FeedDestination -> {
                                            // The suuid carried by the feed destination is handed
                                            // straight to FeedActivity's intent.
                                            startActivity(
                                                FeedActivity.createIntent(
                                                    requireContext(),
                                                    event.destination.suuid
                                                )
                                            )
                                        }

                                        is NavigationEvent.NavigationEventTarget.NavigationDestination.WebsiteDestination -> {
                                            startActivity(
                                                WebsiteActivity.createIntent(
                                                    context = requireContext(),
                                                    url = event.destination.url,
                                                    toolbarTitle = AppStrings.websiteTitleRes
                                                ))
                                        }

                                        is NavigationEvent.NavigationEventTarget.NavigationDestination.WebSurveyDestination -> {
                                            // The web survey screen tells a welcome survey by
                                            // its stored survey, so the flag is not passed on.
                                            startActivity(
                                                WebSurveyActivity.createIntent(
                                                    context = requireContext(),
                                                    url = event.destination.url,
                                                    surveyType = SurveyViewModel.SurveyType.PAID_SURVEY,
                                                )
                                            )
                                        }

                                    }
                                }

                                // mutableStateOf compares values by equality, so a second Nickname
                                // event while the value is already "Nickname" does not notify
                                // HomeScreenContent again.
                                NavigationEvent.NicknameNavigation -> {
                                    sheetRequest.value = "Nickname"
                                }

                                NavigationEvent.FeedNavigation -> {
                                    sheetRequest.value = "Feed"
                                }

                            }
                        }
                    }
                }

                // Nothing is drawn while uiState is null. The progress lambda treats a null done
                // count as 0, so done = null with total = 10 calls ratio(0, 10).
                uiState?.let {
                    HomeScreenContent(
                        uiState = it,
                        bottomSheetUiState = bottomSheetState,
                        notificationsUiState = notificationState,
                        scrollTo = sheetRequest,
                        onInteraction = homeScreenInteractor::handle,
                        onShowAppRatePromptRequest = { promptHolder ->
                            promptHolder.reviewManager.launchReviewFlow(
                                requireActivity(),
                                promptHolder.reviewInfo
                            ).addOnCompleteListener {
                                // addOnCompleteListener fires whether the review flow succeeds or
                                // fails, so rateApp is reported either way.
                                viewModel.rateApp()
                            }
                        },
                        calculateProgress = { done, total -> installProgressCalculator.ratio(done ?: 0L, total) }
                    )
                }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh is scoped to viewLifecycleOwner, so it stops with the view rather than the
        // fragment and starts over when the view is recreated.
        viewLifecycleOwner.launchWhenState(Lifecycle.State.RESUMED) {
            viewModel.refreshOnResume()
        }
    }


}
