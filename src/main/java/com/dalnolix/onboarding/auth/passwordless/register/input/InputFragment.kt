/*
 * Shows the registration input screen as Compose content inside a fragment. The view model loads
 * its step id on creation, and the content collects uiState and draws RegisterScreen only while
 * that state is the input step state. Typed codes go to submitInput. Continue logs a tap, resolves
 * the next destination for the nav-argument step id in a coroutine and navigates there. The
 * on-screen back action and system back both navigate up.
 */
package com.dalnolix.onboarding.auth.passwordless.register.input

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

class InputFragment : InputFragmentBase() {

    @Inject
    lateinit var eventsTracker: SignUpAnalyticsTracker

    @Inject
    lateinit var directionProvider: RegistrationFlowNavigator

    private val navArgs: InputFragmentArgs by navArgs()
    private val viewModel by viewModels<RegisterInputViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so it comes before onCreateView and the first collection of uiState
        // below.
        viewModel.loadStepId()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Loading is the initial value until the flow emits, and since it is not the input
                // state, nothing is drawn until then.
                val uiState by viewModel.uiState.collectAsState(RegisterUiState.Loading)
                val coroutineScope = rememberCoroutineScope()
                // Only the input step state is rendered by this screen
                (uiState as? RegisterUiState.ScreenUiState.PointsUiState.InputUiState)?.apply {
                    RegisterScreen(
                        uiState = this,
                        onContinueClick = {
                            eventsTracker.trackStepTap(navArgs.stepId)
                            coroutineScope.launch {
                                // Resolved inside the remembered scope, so the lookup and the
                                // navigation are cancelled if this content leaves composition.
                                val destination = directionProvider.nextDestination(navArgs.stepId)
                                DestinationNavigator.navigate(this@InputFragment, destination)
                            }
                        },
                        onBack = { findNavController().navigateUp() },
                        onCodeChange = { input -> viewModel.submitInput(input) }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Recorded on every resume, so coming back to this screen logs another impression for the
        // same step.
        eventsTracker.trackStepImpression(navArgs.stepId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is removed with the view; it is enabled at
        // once and replaces default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            }
        )
    }
}
