/*
 * Shows the rewards list as Compose content, driven by the ViewModel's UI state.
 * TimerEvent.Content receives the current state, the URL transformer and two callbacks. A reward
 * click navigates to the detail destination with the reward id and an optional cached image URL,
 * and a helper link opens the URL in WebsiteActivity.
 */
package com.dalnolix.reward.presentation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dalnolix.account.presentation.website.WebsiteActivity
import com.dalnolix.app.UrlTransformer
import com.dalnolix.app.extensions.navigate
import com.dalnolix.mobile.online.R
import javax.inject.Inject

class RewardsListFragment : BaseFragment() {

    /**
     * Scoped to this fragment and created lazily on first access, which here happens during
     * composition.
     */
    private val viewModel: RewardsListViewModel by viewModels()

    /**
     * lateinit: it must be injected before the content first composes, or reading it throws.
     */
    @Inject
    lateinit var urlTransformer: UrlTransformer

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Recomposes whenever uiState emits, so the list always reflects the latest state.
            val status by viewModel.uiState.collectAsState()
            TimerEvent.Content(
                    status = status,
                    urlTransformer = urlTransformer,
                    onRewardClick = ::navigateToDetail,
                    onHelperLinkClick = ::openWebsite,
            )
        }
    }

    /**
     * cachedImageUrl may be null and is passed unchanged into the navigation arguments.
     */
    private fun navigateToDetail(id: String, cachedImageUrl: String?) {
        navigate(
                findNavController(),
                RewardsDirections.toDetail(id, cachedImageUrl)
        )
    }

    private fun openWebsite(url: String) {
        startActivity(WebsiteActivity.newIntent(requireContext(), url, R.string.lottery_winner))
    }
}
