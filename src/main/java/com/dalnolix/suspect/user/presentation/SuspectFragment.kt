/*
 * Shows the suspect check as a Compose screen driven by SuspectViewModel.uiState and turns screen
 * callbacks into view-model calls or activity launches. Typing and sending an answer go to the
 * view model, and the account and home callbacks start those activities. The support callback
 * starts a coroutine that waits for the first non-null value from the view model's events and
 * opens the help center with it. Nothing is drawn while uiState holds null.
 */
package com.dalnolix.suspect.user.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalnolix.account.presentation.AccountActivity
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.suspect.user.presentation.composables.SuspectScreen
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import zendesk.support.guide.HelpCenterActivity

@AndroidEntryPoint
class SuspectFragment : Hilt_SuspectFragment() {

    /**
     * viewModels scopes the view model to this fragment, so it and its uiState survive
     * configuration changes.
     */
    private val viewModel: SuspectViewModel by viewModels()

    /**
     * Holds the pending help-center wait so that a later support tap can cancel it.
     */
    private var helpCenterJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // collectAsState recomposes this content on every uiState emission, so the screen
            // always reflects the latest state.
            val state = viewModel.uiState.collectAsState().value
            state?.let {
                SuspectScreen(it,
                    onAnswerInput = { answer -> viewModel.updateAnswer(answer) },
                    onSendAnswerClick = { viewModel.checkSuspect() },
                    onContactSupportClick = ::collectHelpCenterEvents,
                    onGoToAccountClick = ::startAccountActivity,
                    onSuspectUserAllow = ::startHomeActivity
                )
            }
        }
    }

    private fun startAccountActivity() {
        startActivity(AccountActivity.newIntent(requireContext()))
    }

    private fun startHomeActivity() {
        startActivity(HomeActivity.Launcher.buildIntent(requireContext()))
    }

    /**
     * Collection lives in the fragment's lifecycleScope and stops when the fragment is destroyed.
     * Every call replaces any earlier pending one and opens the help center once with the first loaded config.
     */
    private fun collectHelpCenterEvents() {
        helpCenterJob?.cancel()
        helpCenterJob = lifecycleScope.launch {
            // Suspends until events emits a non-null config; earlier null values are skipped.
            val config = viewModel.events.filterNotNull().first()
            HelpCenterActivity.builder().show(requireContext(), config)
        }
    }
}
