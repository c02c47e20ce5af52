/*
 * Hosts the email-entry login screen as Compose content inside a fragment, drawn from the view
 * model's screen state. Only the enter-email login state is drawn, so Loading and any other state
 * show nothing. Text changes go to submitEmail and Continue calls submitStep and logs a tap. Once
 * the state reports that the code was requested, the fragment navigates to verification with that
 * email and calls requestCode. An impression is logged on each resume.
 */
package com.dalnolix.onboarding.auth.passwordless.login.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dalnolix.app.extensions.navigateSafe
import com.dalnolix.onboarding.auth.passwordless.composables.RegisterScreen
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator
import javax.inject.Inject

class EnterEmailLoginFragment : EnterEmailLoginFragmentBase() {

    /**
     * As lateinit fields, both must be injected before onCreateView or onResume reads them, or
     * access throws.
     */
    @Inject
    lateinit var eventsTracker: EventsTracker

    @Inject
    lateinit var registrationHelper: RegistrationFlowNavigator

    private val viewModel by viewModels<EmailLoginViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            // Loading is the value until the flow first emits, and each later emission recomposes
            // this block.
            val uiState: RegisterUiState by viewModel.screenState.collectAsState(initial = RegisterUiState.Loading)
            (uiState as? RegisterUiState.ScreenUiState.EmailLoginUiState.EnterEmailLoginUiState)?.let { mainState ->
                if (mainState.codeRequestedSuccessfully) {
                    // This runs during composition, so it happens again on each recomposition
                    // while codeRequestedSuccessfully stays true.
                    navigateWithEmail(mainState.email)
                    viewModel.requestCode()
                }
                RegisterScreen(
                    uiState = mainState,
                    onContinueClick = {
                        viewModel.submitStep()
                        eventsTracker.trackCtaTap()
                    },
                    onBack = { findNavController().navigateUp() },
                    onCodeChange = { email -> viewModel.submitEmail(email) }
                )
            }
        }
    }

    /**
     * Uses navigateSafe rather than navigate directly.
     */
    private fun navigateWithEmail(email: String) {
        val action = EnterEmailLoginDirections.toVerifyCode(email)
        findNavController().navigateSafe(action)
    }

    override fun onResume() {
        super.onResume()
        eventsTracker.trackImpression()
    }
}
