/*
 * Shows the code-login screen in Compose, drawn only while the view model's code stream holds a
 * VerifyCodeLoginUiState. Taps are forwarded to the view model, and a logged-in state starts
 * HomeActivity and then calls requestCode. The help action waits for the next non-null error value
 * and opens the help center with it, and each resume records a pin-code impression.
 */
package com.dalnolix.onboarding.auth.passwordless.login.code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.onboarding.auth.passwordless.composables.RegisterScreen
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState.ScreenUiState.EmailLoginUiState.VerifyCodeLoginUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import zendesk.support.guide.HelpCenterActivity

class VerifyCodeLoginFragment : VerifyCodeLoginFragmentBase() {
    /**
     * Scoped to this fragment by viewModels() and created lazily on first access inside
     * setContent.
     */
    private val viewModel: LoginCodeViewModel2 by viewModels()
    /**
     * Must be assigned before onResume, otherwise reading it there throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventsTracker: PinCodeImpressionTracker
    /**
     * Holds the pending help-center wait so that a new tap can cancel it.
     */
    private var helpJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Starts from Loading, so nothing is drawn until code emits a verify-code state.
                val state by viewModel.code.collectAsState(initial = RegisterUiState.Loading)
                // Any other state casts to null and leaves the screen empty.
                val uiState = state as? VerifyCodeLoginUiState
                // The login effect below is keyed on Unit, so it runs once each time it enters
                // composition, not on every recomposition while loggedIn stays true.
                if (uiState != null) {
                    // Once logged in, leave onboarding and let the view model react to it
                    if (uiState.loggedIn) LaunchedEffect(key1 = Unit, block = {
                        navigateHome()
                        viewModel.requestCode()
                    })
                    // Resend and next both pass the state's email.
                    RegisterScreen(
                        uiState = uiState,
                        onClickFirst = { viewModel.submitEmail(email = uiState.email) },
                        onContinueClick = { viewModel.verifyEmail(uiState.email) },
                        onBack = { findNavController().navigateUp() },
                        onCodeChange = viewModel::submitCode,
                        onClickSecond = {
                            // Opens the help center once with the next configuration the view model emits
                            helpJob?.cancel()
                            helpJob = lifecycleScope.launch {
                                // Each tap replaces the previous waiting request in lifecycleScope.
                                val config = viewModel.error.filterNotNull().first()
                                // If the wait is cancelled by another tap or by the lifecycle
                                // ending, this line is never reached.
                                HelpCenterActivity.builder().show(requireContext(), config)
                            }
                        },
                        onClickThird = viewModel::resetState
                    )
                }
            }
        }
    }

    private fun navigateHome() {
        val context = requireContext()
        val intent = HomeActivity.buildIntent(context = context)
        startActivity(intent)
        // Called right after startActivity so that the fade replaces the default transition for
        // that launch.
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records another impression.
        eventsTracker.trackPinCodeImpressions()
    }
}
