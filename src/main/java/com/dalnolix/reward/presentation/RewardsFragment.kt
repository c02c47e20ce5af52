package com.dalnolix.reward.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.dalnolix.AppStrings
import com.dalnolix.account.presentation.history.HistoryActivity
import com.dalnolix.account.presentation.website.WebsiteActivity
import com.dalnolix.app.extensions.navigateSafeDirections
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RewardsFragment : Hilt_RewardsFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The whole screen is Compose; these callbacks link it to the fragment's nav controller
        // and to other activities.
        return ComposeView(requireContext()).apply {
            setContent {
                RewardsNav(
                    onSafeNavigation = { directions ->
                        findNavController().navigateSafeDirections(directions)
                    },
                    finishActivity = {
                        requireActivity().finish()
                    },
                    openWebsite = { url: String ->
                        val intent = WebsiteActivity
                            .createIntent(requireContext(), url, AppStrings.websiteTitle)
                        startActivity(intent)
                    },
                    openHistory = {
                        startActivity(HistoryActivity.createIntent(requireContext()))
                    }
                )
            }
        }
    }
}
