/*
 * Renders the rewards screens entirely in Compose: the fragment returns a ComposeView whose
 * content is RewardsNav, and supplies callbacks that connect its actions to the host. Navigation
 * requests go through this fragment's NavController, finish closes the hosting activity, and the
 * lottery and points actions each start a separate activity.
 */
package com.dalnolix.reward.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.dalnolix.AppStrings
import android.content.Intent
import com.dalnolix.app.extensions.navigateSafe
import com.dalnolix.account.presentation.history.HistoryActivity
import com.dalnolix.account.presentation.website.WebsiteActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RewardsFragment : Hilt_RewardsFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Each callback resolves its context or controller when invoked, not when the view
                // is created, so it acts on the fragment's current host.
                RewardsNav(
                    navigate = { directions ->
                        findNavController().navigateSafe(directions)
                    },
                    finish = {
                        requireActivity().finish()
                    },
                    onLotteryClick = { url: String ->
                        val intent = WebsiteActivity
                            .createIntent(requireContext(), url, AppStrings.websiteTitle)
                        startActivity(intent)
                    },
                    onPointsClick = {
                        startActivity(HistoryActivity.createIntent(requireContext()))
                    }
                )
            }
        }
    }
}
