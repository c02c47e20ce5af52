/*
 * Shows the code-verification step of a passwordless registration flow as a Compose screen hosted
 * in a fragment. The step id comes from navigation arguments and is handed to
 * RegisterCodeViewModel2 in onCreate; the screen then collects the view model's state flow and
 * draws RegisterScreen only while that state is a VerifyCodeUiState. Button callbacks forward to
 * the view model, the analytics tracker or the navigation controller. Once the state reports
 * registered, the fragment moves to whatever destination the injected navigator picks for this
 * step.
 */
package com.dalnolix.onboarding.auth.passwordless.register.code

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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalnolix.onboarding.DestinationNavigator
import com.dalnolix.onboarding.auth.passwordless.composables.RegisterScreen
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator.RegistrationDestination
import com.dalnolix.onboarding.auth.passwordless.register.SignUpAnalyticsTracker
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import zendesk.support.guide.HelpCenterActivity

class VerifyCodeRegistrationFragment : VerifyCodeFragmentBase() {

    @Inject
    lateinit var directionProvider: RegistrationFlowNavigator

    @Inject
    lateinit var eventsTracker: SignUpAnalyticsTracker

    private val args by navArgs<VerifyCodeRegistrationFragmentArgs>()
    /**
     * Lazy so the navigation arguments are read on first use in onCreate, after the fragment's
     * arguments are attached.
     */
    private val stepId by lazy {
        args.stepId
    }

    val viewModel: RegisterCodeViewModel2 by viewModels()
    /**
     * Holds the pending help-center launch so a newer tap can cancel an older one still waiting on
     * configFlow.
     */
    private var helpJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onCreateView so that rebuilding the view alone does not
        // request the step again.
        viewModel.loadStep(stepId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Starts as Loading until the flow emits; any state other than VerifyCodeUiState makes
            // the safe cast yield null, and the when below then draws nothing.
            val uiState by viewModel.stepTextFlow.collectAsState(RegisterUiState.Loading)
            val screenState =
                uiState as? RegisterUiState.ScreenUiState.PointsUiState.VerifyCodeUiState

            when (screenState) {
                is RegisterUiState.ScreenUiState.PointsUiState.VerifyCodeUiState -> {
                    if (screenState.registered) {
                        // Keyed on Unit, so it runs once while the registered branch stays in
                        // composition: it navigates to the next step, then calls resendCode.
                        LaunchedEffect(Unit) {
                            navigate(directionProvider.nextDestination(stepId))
                            viewModel.resendCode()
                        }
                    }
                    RegisterScreen(
                        uiState = screenState,
                        onClickFirst = {
                            viewModel.requestCode()
                            eventsTracker.trackStepTap(args.stepId)
                        },
                        onBack = { findNavController().navigateUp() },
                        onCodeChange = viewModel::submitCode,
                        onClickThird = viewModel::navigateBack,
                        onClickSecond = {
                            helpJob?.cancel()
                            helpJob = lifecycleScope.launch {
                                // Opens the help center once with the first config the flow emits;
                                // each tap replaces the previous waiting request.
                                HelpCenterActivity
                                    .builder()
                                    .show(requireContext(), viewModel.configFlow.first())
                            }
                        },
                        onContinueClick = { viewModel.requestCodeAndRegister() }
                    )
                }

                else -> Unit
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen records another impression.
        eventsTracker.trackStepImpression(stepId = args.stepId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is removed with the view; while active,
        // system back pops the navigation stack instead of using the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            })
    }

    private fun navigate(destination: RegistrationDestination) {
        DestinationNavigator.navigate(this, destination)
        // Only the home destination gets the fade transition; every other destination keeps the
        // default animation.
        if (destination is RegistrationDestination.HomeDestination) {
            requireActivity().overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        }
    }
}
