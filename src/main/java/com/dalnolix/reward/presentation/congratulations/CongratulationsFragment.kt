package com.dalnolix.reward.presentation.congratulations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.dalnolix.reward.presentation.composables.AccountScreen
import dagger.hilt.android.AndroidEntryPoint

/**
 * The end of a redeem (the rewards graph's congrats destination, with the redeemed reward's id):
 * the tick, the title and the reward, and "go to home", which leaves the rewards screens, as does
 * the system back.
 */
@AndroidEntryPoint
class CongratulationsFragment : Hilt_CongratulationsFragment() {
    private val viewModel: CongratulationsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val description by viewModel.title.collectAsState()
                AccountScreen(description, requireActivity().onBackPressedDispatcher) { requireActivity().finish() }
            }
        }
}
