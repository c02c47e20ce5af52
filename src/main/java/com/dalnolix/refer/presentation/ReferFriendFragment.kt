/*
 * Renders the refer-friend screen as Compose content and routes user actions. The view model's
 * uiState shows Loading until its first value arrives. Back goes to the hosting activity, while
 * share and copy first record an event through the injected tracker and then pass the link to the
 * view model.
 */
package com.dalnolix.refer.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.dalnolix.app.data.PreferencesStore as AppPreferences
import javax.inject.Inject

class ReferFriendFragment : BaseFragment() {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var eventsTracker: ReferEventsTracker

    val viewModel by viewModels<ReferFriendViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A new ComposeView is built on each onCreateView, so the content is recreated whenever
        // the fragment's view is.
        return ComposeView(requireContext()).apply {
            setContent {
                ReferFriendContent(
                    state = viewModel.uiState.collectAsState(ReferFriendViewModel.ReferFriendResult.Loading).value,
                    onBackClicked = { requireActivity().onBackPressed() },
                    onShareClicked = { link -> shareLink(link) },
                    onCopyClicked = { link -> copyLink(link) },
                )
            }
        }
    }

    private fun shareLink(link: String) {
        eventsTracker.trackShareClicked()
        viewModel.shareLink(link)
    }

    private fun copyLink(link: String) {
        eventsTracker.trackCopyClicked()
        viewModel.copyLink(link)
    }
}
