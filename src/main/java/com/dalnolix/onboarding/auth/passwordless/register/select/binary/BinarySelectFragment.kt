/*
 * Shows a two-option registration step as Compose content inside a fragment. The step id from the
 * navigation arguments is loaded into the view model when the fragment is created. The composition
 * collects the view model's UI state and draws the register screen only for the binary-select
 * state. Option taps go to the view model. Continue logs a tap, then asks the flow navigator for
 * the next destination inside a coroutine. Both the on-screen back action and the system back
 * button navigate up.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select.binary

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
import com.dalnolix.onboarding.DestinationNavigator
import com.dalnolix.onboarding.auth.passwordless.composables.RegisterScreen
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator
import com.dalnolix.onboarding.auth.passwordless.register.SignUpAnalyticsTracker
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class BinarySelectFragment : Hilt_BinarySelectFragment() {

    @Inject
    lateinit var eventsTracker: SignUpAnalyticsTracker

    @Inject
    lateinit var directionProvider: RegistrationFlowNavigator

    private val navArgs: BinarySelectFragmentArgs by navArgs()
    /**
     * Lazy, so the argument is read on first access rather than when the fragment is constructed.
     */
    private val stepId: String by lazy { navArgs.stepId }
    private val viewModel by viewModels<BinarySelectViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here runs once per fragment instance, not each time the view is recreated.
        viewModel.loadStep(stepId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())

        view.setContent {

            // Until the view model's flow first emits, the state is Loading, which falls to the
            // empty branch below.
            val uiState by viewModel.uiState.collectAsState(RegisterUiState.Loading)
            val scope = rememberCoroutineScope()
            when (val state = uiState) {
                is RegisterUiState.ScreenUiState.PointsUiState.BinarySelectUiState -> {
                    RegisterScreen(
                        uiState = state,
                        onContinueClick = {
                            eventsTracker.trackStepTap(navArgs.stepId)
                            scope.launch {
                                val destination =
                                    directionProvider.nextDestination(navArgs.stepId)
                                DestinationNavigator.navigate(this@BinarySelectFragment, destination)
                            }
                        },
                        onBack = { findNavController().navigateUp() },
                        onOptionSelected = { index -> viewModel.selectOption(index) },
                    )
                }
                else -> {}
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back to this step from another screen counts as a new
        // impression.
        eventsTracker.trackStepImpression(stepId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed. It is
        // enabled from the start and routes system back through navigateUp, matching the on-screen
        // back action.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            },
        )
    }
}
