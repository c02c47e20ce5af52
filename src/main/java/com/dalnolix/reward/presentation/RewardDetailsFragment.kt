/*
 * Shows reward details in a Compose view backed by a Hilt-provided view model and switches on its
 * UI state. Loading draws nothing, and Error draws a dialog-style error. Content draws the details
 * screen, wired to the view model's retry and input handlers, and closing it finishes the host
 * activity. Any pending navigation target from the view model is followed and then cleared.
 */
package com.dalnolix.reward.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.fragment.findNavController
import designsystem.ErrorContent
import designsystem.ErrorContentOptions
import navigation.safeNavigate
import resources.Images
import resources.Strings
import rewarddetails.RewardDetailsScreen
import rewarddetails.RewardDetailsUiState
import rewarddetails.RewardDetailsViewModel

class RewardDetailsFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val viewModel = hiltViewModel<RewardDetailsViewModel>()
                val uiState by viewModel.uiState.collectAsState()
                val navigation by viewModel.navigation.collectAsState()
                // Clearing right after navigating keeps the same target from firing again on the
                // next recomposition.
                navigation?.let {
                    findNavController().safeNavigate(it)
                    viewModel.clearNavigation()
                }
                // uiState is a delegated property, so the Content branch needs an explicit cast
                // because no smart cast applies.
                when (uiState) {
                    is RewardDetailsUiState.Content -> RewardDetailsScreen(
                        uiState = uiState as RewardDetailsUiState.Content,
                        onRetry = viewModel::retry,
                        onClose = { requireActivity().finish() },
                        onInput = viewModel::submitInput
                    )

                    // Nothing is drawn while loading, so the screen stays blank until content or
                    // an error arrives.
                    RewardDetailsUiState.Loading -> {}
                    is RewardDetailsUiState.Error -> ErrorContent(
                        title = stringResource(Strings.errorTitle),
                        description = stringResource(Strings.errorDescription),
                        options = ErrorContentOptions.Dialog(Images.errorImage),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}
