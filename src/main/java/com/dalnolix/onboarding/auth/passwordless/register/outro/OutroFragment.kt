/*
 * Renders the outro step of the passwordless registration flow as Compose content driven by the
 * view model's uiState, keyed by the stepId navigation argument. onCreate tells the view model
 * which step to observe before any view collects its state. Only the outro state draws a screen. A
 * continue tap logs an event, then asks the navigator for the next destination in a coroutine and
 * navigates with a fade. Both the on-screen back action and the system back button finish the
 * activity, and every resume logs an impression.
 */
package com.dalnolix.onboarding.auth.passwordless.register.outro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.dalnolix.onboarding.auth.passwordless.composables.RegisterScreen
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator
import com.dalnolix.onboarding.auth.passwordless.register.SignUpAnalyticsTracker
import com.dalnolix.onboarding.DestinationNavigator
import javax.inject.Inject
import kotlinx.coroutines.launch

class OutroFragment : Hilt_OutroFragment() {

    private val viewModel: OutroViewModel by viewModels()

    private val navArgs by navArgs<OutroFragmentArgs>()

    @Inject
    lateinit var eventsTracker: SignUpAnalyticsTracker

    @Inject
    lateinit var directionProvider: RegistrationFlowNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate rather than onCreateView so it runs once per fragment instance, not
        // on every view recreation.
        viewModel.observeStep(stepId = navArgs.stepId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Until the flow emits, the state is Initial, which falls into the empty else
                // branch, so nothing is drawn.
                val uiState = viewModel.uiState.collectAsState(initial = RegisterUiState.Initial)
                val scope = rememberCoroutineScope()


                when (val state = uiState.value) {
                    is RegisterUiState.ScreenUiState.PointsUiState.OutroUiState -> {
                        RegisterScreen(
                            uiState = state,
                            onContinueClick = {
                                eventsTracker.trackStepTap(
                                    stepId = navArgs.stepId,
                                )
                                scope.launch {
                                    // Runs in a scope owned by the composition, so leaving
                                    // composition cancels a pending lookup and navigation.
                                    val outroDestination = directionProvider.nextDestination(
                                        stepId = navArgs.stepId
                                    )
                                    // Requests the platform fade animations for the next activity
                                    // transition, set before navigate so it is already pending.
                                    requireActivity().overridePendingTransition(
                                        android.R.anim.fade_in,
                                        android.R.anim.fade_out
                                    )
                                    DestinationNavigator.navigate(
                                        fragment = this@OutroFragment,
                                        destination = outroDestination
                                    )
                                }
                            },
                            onBack = {
                                requireActivity().finish()
                            },
                        )
                    }

                    else -> {
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Logged in onResume, so each return to the foreground counts as another impression.
        eventsTracker.trackStepImpression(stepId = navArgs.stepId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback goes away with the view and is not stacked
        // when the view is recreated; enabled from the start, it overrides default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
    }
}
