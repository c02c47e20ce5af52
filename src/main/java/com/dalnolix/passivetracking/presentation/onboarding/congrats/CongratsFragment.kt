/*
 * Shows the congratulations step as a Compose screen in which both back and the primary button
 * finish the hosting activity, and only the primary button also logs a tap. Once the view exists,
 * the fragment asks its view model to complete onboarding, so this runs again every time the view
 * is recreated.
 */
package com.dalnolix.passivetracking.presentation.onboarding.congrats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.dalnolix.AppStrings
import androidx.compose.runtime.Composable
import com.dalnolix.passivetracking.presentation.composables.TitledScreen
import javax.inject.Inject

class CongratsFragment : HiltCongratsFragment() {

    @Inject
    lateinit var eventsTracker: CongratsEventsTracker

    private val viewModel: CongratsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            TitledScreen(
                title = stringResource(AppStrings.congratsTitle),
                description = stringResource(AppStrings.congratsSubtitle),
                primaryLabel = stringResource(AppStrings.congratsButton),
                content = CongratsComposables.contentLambda as @Composable () -> Unit,
                onBackPressed = { requireActivity().finish() },
                onPrimaryClick = {
                    requireActivity().finish()
                    eventsTracker.trackCongratulations()
                },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.completeOnboarding()
    }
}
