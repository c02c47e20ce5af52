/*
 * Hosts the history screen in a fragment. A Compose view collects the view model's screen state
 * and passes it to HistoryScreen, routing the screen's callbacks back to the view model or to the
 * hosting activity. Nothing is drawn until the first state arrives.
 */
package com.dalnolix.account.presentation.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.dalnolix.flash.composables.history.HistoryScreen
import com.dalnolix.reward.presentation.RewardsActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HistoryFragment : Hilt_HistoryFragment() {

    /**
     * The viewModels delegate scopes the instance to this fragment, so it outlives configuration
     * changes.
     */
    private val viewModel by viewModels<HistoryViewModel>()

    private fun finishActivity() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.finish()
    }

    private fun launchRewardsActivity() {
        startActivity(RewardsActivity.createIntent(requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Starting from null keeps the first composition empty until the flow emits.
                val historyScreenState by viewModel.uiState.collectAsState(initial = null)
                historyScreenState?.let {
                    // Back finishes the whole host activity rather than popping the fragment, and
                    // "load more" is routed to viewModel.refresh.
                    HistoryScreen(
                        historyUiState = it,
                        onBackButtonClicked = { finishActivity() },
                        onLoadMoreClicked = { viewModel.refresh() },
                        onSelectRewardsClicked = { launchRewardsActivity() }
                    )
                }
            }
        }
    }
}
