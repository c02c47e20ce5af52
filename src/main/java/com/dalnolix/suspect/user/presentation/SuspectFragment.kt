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
import kotlinx.coroutines.launch
import zendesk.support.guide.HelpCenterActivity

@AndroidEntryPoint
class SuspectFragment : Hilt_SuspectFragment() {

    private val viewModel: SuspectViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Reading the value here makes this content recompose whenever uiState changes.
            val state = viewModel.uiState.collectAsState().value
            // Nothing is drawn while the state is still null.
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
     * Every call starts another collector alongside any earlier ones.
     */
    private fun collectHelpCenterEvents() {
        lifecycleScope.launch {
            viewModel.events.collect { config ->
                HelpCenterActivity.builder().show(requireContext(), config)
            }
        }
    }
}
