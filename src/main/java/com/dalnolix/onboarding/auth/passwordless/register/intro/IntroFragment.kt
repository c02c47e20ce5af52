/*
 * Hosts the intro registration step as a Compose screen inside a fragment, keyed by the stepId
 * navigation argument. onCreate asks the view model to load that step, and the Compose content
 * collects its state, drawing RegisterScreen only while that state is the intro variant. A
 * continue tap records an analytics tap, then resolves and navigates to the next destination in a
 * coroutine. The terms checkbox feeds back into the view model, and both the on-screen back action
 * and the system back button navigate up.
 */
package com.dalnolix.onboarding.auth.passwordless.register.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalnolix.ViewIds
import com.dalnolix.account.presentation.website.WebsiteFragment
import com.dalnolix.app.extensions.navigateSafe
import com.dalnolix.onboarding.auth.passwordless.composables.RegisterScreen
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator
import com.dalnolix.onboarding.auth.passwordless.register.SignUpAnalyticsTracker
import com.dalnolix.onboarding.DestinationNavigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class IntroFragment : Hilt_IntroFragment() {

    @Inject
    lateinit var eventsTracker: SignUpAnalyticsTracker

    @Inject
    lateinit var directionProvider: RegistrationFlowNavigator
    private val viewModel: IntroViewModel2 by viewModels()
    private val navArgs: IntroFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading in onCreate runs once per fragment creation rather than each time the view is
        // rebuilt.
        viewModel.loadStep(navArgs.stepId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext())

        composeView.setContent {
            // Until the view model emits, the state is Loading, which fails the cast below, so
            // nothing is drawn; any other non-intro state also renders nothing.
            val uiState by viewModel.uiState.collectAsState(initial = RegisterUiState.Loading)
            val coroutineScope = rememberCoroutineScope()
            (uiState as? RegisterUiState.ScreenUiState.PointsUiState.IntroUiState)?.let { state ->
                RegisterScreen(
                    uiState = state,
                    onContinueClick = {
                        eventsTracker.trackStepTap(navArgs.stepId)
                        coroutineScope.launch {
                            // The tap is tracked before this suspend lookup, so it is recorded
                            // even if resolving fails or the composition scope is cancelled.
                            val nextDestination =
                                directionProvider.nextDestination(navArgs.stepId)
                            DestinationNavigator.navigate(this@IntroFragment, nextDestination)
                        }
                    },
                    onBack = { findNavController().navigateUp() },
                    onOpenLink = { url, title ->
                        findNavController().navigateSafe(
                            destinationId = ViewIds.websiteScreen,
                            args = WebsiteFragment.createBundle(url, title)
                        )
                    },
                    onTermsCheckedChange = { isToggled ->
                        viewModel.setStepSkipped(isToggled)
                    }
                )
            }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Logged in onResume, so the impression fires again each time the fragment returns to the
        // foreground.
        eventsTracker.trackStepImpression(navArgs.stepId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up system back button navigation
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is bound to viewLifecycleOwner, so it is removed with the view and
                // rebuilt views do not stack handlers.
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            }
        )
    }
}
