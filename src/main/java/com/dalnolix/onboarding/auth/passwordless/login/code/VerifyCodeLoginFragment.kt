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
import com.dalnolix.onboarding.auth.passwordless.composables.RegisterScreenContent
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState.Content.Code.VerifyCodeLoginUiState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import zendesk.support.guide.HelpCenterActivity

class VerifyCodeLoginFragment : VerifyCodeLoginFragmentBase() {
    private val viewModel: LoginCodeViewModel2 by viewModels()
    /**
     * Must be assigned before onResume; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventsTracker: PinCodeImpressionTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Until getCode() emits, the state is LoadingUiState, which the cast below turns
                // into null, so nothing is drawn.
                val state by viewModel.getCode().collectAsState(initial = RegisterUiState.LoadingUiState)
                val uiState = state as? VerifyCodeLoginUiState
                // The Unit-keyed effect below runs once while isLoggedIn stays true; recomposition
                // does not restart it.
                if (uiState != null) {
                    // Once logged in, leave onboarding and let the view model react to it
                    if (uiState.isLoggedIn) LaunchedEffect(key1 = Unit, block = {
                        navigateHome()
                        viewModel.requestCode()
                    })
                    // Resend and next both pass title2 as the email.
                    RegisterScreenContent(
                        uiState = uiState,
                        onResendClick = { viewModel.submitEmail(email = uiState.title2) },
                        onNextClick = { viewModel.verifyEmail(uiState.title2) },
                        onBackPressed = { findNavController().navigateUp() },
                        onCodeCompleted = viewModel::submitCode,
                        onHelpClick = {
                            // Opens the help center for every configuration the view model emits
                            lifecycleScope.launch {
                                // Each tap starts another collector in lifecycleScope, cancelled
                                // only when the fragment is destroyed.
                                viewModel.getError()
                                    .onEach { HelpCenterActivity.builder().show(requireContext(), it) }
                                    .collect()
                            }
                        },
                        onConsume = viewModel::resetState
                    )
                }
            }
        }
    }

    private fun navigateHome() {
        val context = requireContext()
        val intent = HomeActivity.buildIntent(context = context)
        startActivity(intent)
        // Called straight after startActivity so the fade replaces the default transition.
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onResume() {
        super.onResume()
        eventsTracker.trackPinCodeImpressions()
    }
}
