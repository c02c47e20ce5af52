/*
 * Hosts the registration flow's email-entry step as a Compose screen. The step id comes from the
 * navigation arguments, and the view model is started with it once in onCreate. The UI collects
 * the view model's email state and draws RegisterScreen only while that state is an
 * EnterEmailUiState. Tapping continue records the tap and submits the email. Once the state
 * reports codeRequested, the fragment navigates to the destination the injected navigator gives
 * for this step, then asks the view model to reset the request.
 */
package com.dalnolix.onboarding.auth.passwordless.register.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalnolix.onboarding.DestinationNavigator
import com.dalnolix.onboarding.auth.passwordless.composables.RegisterScreen
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator
import com.dalnolix.onboarding.auth.passwordless.register.SignUpAnalyticsTracker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EnterEmailRegistrationFragment : EnterEmailFragmentBase() {

    @Inject
    lateinit var eventsTracker: SignUpAnalyticsTracker

    @Inject
    lateinit var directionProvider: RegistrationFlowNavigator

    private val viewModel: EnterEmailViewModel by viewModels()

    private val navArgs by navArgs<EnterEmailRegistrationFragmentArgs>()
    /**
     * Read lazily, so the arguments bundle is first parsed when onCreate calls start, after the
     * fragment's arguments are attached.
     */
    private val stepId by lazy { navArgs.stepId }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling this in onCreate rather than onCreateView means it runs once per fragment
        // creation, not again each time the view is rebuilt after returning from the back stack.
        viewModel.start(stepId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Until the flow emits, the state is Loading, which fails the cast below, so
                // nothing is drawn.
                val emailState by viewModel.getEmailState().collectAsState(initial = RegisterUiState.Loading)
                (emailState as? RegisterUiState.ScreenUiState.PointsUiState.EnterEmailUiState)?.run {
                    // Once a code has been requested, move on to the next step of the flow
                    if (codeRequested) {
                        // Keyed on Unit, the effect launches once each time this branch enters
                        // composition with codeRequested true, and it is cancelled if the branch
                        // leaves composition.
                        LaunchedEffect(Unit) {
                            DestinationNavigator.navigate(
                                this@EnterEmailRegistrationFragment,
                                directionProvider.nextDestination(stepId)
                            )
                            viewModel.resetCodeRequest()
                        }
                    }
                    RegisterScreen(
                        uiState = this,
                        onContinueClick = {
                            eventsTracker.trackStepTap(navArgs.stepId)
                            viewModel.submitEmail()
                        },
                        onBack = {
                            this@EnterEmailRegistrationFragment.findNavController().navigateUp()
                        },
                        onCodeChange = { email ->
                            viewModel.onEmailChanged(email)
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the next step or from the background logs
        // another impression.
        eventsTracker.trackStepImpression(navArgs.stepId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view's lifecycle, so the callback is removed when the view is destroyed.
        // Being enabled, it takes every back press while the view exists and does the same
        // navigateUp as onBack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            })
    }
}
