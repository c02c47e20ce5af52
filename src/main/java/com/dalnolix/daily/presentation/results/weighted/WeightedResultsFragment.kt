/*
 * Renders weighted survey results in Compose, driven by the view model's UI state: a centered
 * spinner while loading, an illustrated message on error, and the results screen on success. The
 * survey UUID comes from the fragment arguments and is handed to the view model when the view is
 * first created.
 */
package com.dalnolix.daily.presentation.results.weighted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.dalnolix.R
import com.dalnolix.app.composables.ImageTitleBlock
import com.dalnolix.app.composables.Illustrations

class WeightedResultsFragment  : Hilt_WeightedResultsFragment() {

    /**
     * The view model is scoped to this fragment, so configuration changes reuse the same instance
     * and its loaded state.
     */
    private val viewModel : WeightedResultsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Loading starts only on first creation; on recreation it is skipped and the existing
            // view model state is shown.
            if (savedInstanceState == null) {
                // This throws if the surveyUuid argument was not set.
                val surveyUuid = requireArguments().getString("surveyUuid")!!
                viewModel.loadSurvey(surveyUuid)
            }
            setContent {
                // Each new state from the view model triggers recomposition.
                val uiState by viewModel.uiState.collectAsState()
                when (val state = uiState) {
                    WeightedResultsState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                    // A placeholder block stands in for the results when they cannot be had.
                    WeightedResultsState.Error -> ImageTitleBlock(
                        title = stringResource(R.string.weighted_results_error_title),
                        subtitle = stringResource(R.string.weighted_results_error_subtitle),
                        image = Illustrations.Illustration(R.drawable.ic_weighted_results),
                        modifier = Modifier.fillMaxSize()
                    )
                    is WeightedResultsState.Success -> {
                        // The back callback goes through the activity's back dispatcher, as the
                        // system back button does.
                        ResultsScreen(state) { requireActivity().onBackPressedDispatcher.onBackPressed() }
                    }
                }
            }
        }
    }
}
