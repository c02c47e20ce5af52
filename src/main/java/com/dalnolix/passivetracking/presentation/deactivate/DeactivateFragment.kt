/*
 * Hosts the deactivation screen in Compose, rendering a titled screen from the view model's status
 * flow and sending user actions to the view model. It opens the home activity once status reaches
 * success, and logs analytics on each resume and each primary tap.
 */
package com.dalnolix.passivetracking.presentation.deactivate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.passivetracking.presentation.composables.ResourceImageButton
import com.dalnolix.passivetracking.presentation.composables.TitledScreen
import com.dalnolix.passivetracking.presentation.deactivate.DeactivateViewModel.DeactivationState
import com.dalnolix.passivetracking.presentation.onboarding.OnboardingState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeactivateFragment : HiltDeactivateFragment() {

    @Inject
    lateinit var eventsTracker: EventsTracker
    private val viewModel by viewModels<DeactivateViewModel>()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen logs another impression.
        eventsTracker.trackScreenImpression()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            // The initial values match the view model's starting states, so the first frame agrees
            // with what collection delivers.
            val status = viewModel.status.collectAsState(initial = OnboardingState.IdleState.INSTANCE)
            val uiState = viewModel.uiState.collectAsState(initial = DeactivationState.Deactivating)

            // The effect relaunches whenever the status value changes, and only success starts the
            // home activity; a later reset to idle lets a new success fire it again.
            LaunchedEffect(status.value) {
                if (status.value == OnboardingState.SuccessState.INSTANCE) {
                    // FLAG_ACTIVITY_CLEAR_TOP is passed so that a home activity already in the
                    // task gets the intent and the activities above it are closed.
                    startActivity(HomeActivity.buildIntent(requireContext(), Intent.FLAG_ACTIVITY_CLEAR_TOP))
                }
            }

            // The primary tap logs the CTA event before starting deactivation, and onNavigate
            // resets status to idle. The back handler only launches the cancel coroutine, then
            // pops the back stack without waiting for it.
            TitledScreen(
                state = status.value,
                title = stringResource(AppStrings.deactivateTitle),
                description = stringResource(AppStrings.deactivateDescription),
                primaryLabel = stringResource(AppStrings.deactivateEventSource),
                content = { ResourceImageButton(DrawableResources.drawableUpperG) },
                // Continue deactivates (it only navigated, so nothing was ever deactivated); a
                // dismissed error resets the screen, so continue retries.
                onPrimaryClick = {
                    eventsTracker.trackCtaTap()
                    viewModel.deactivate()
                },
                onNavigate = {
                    viewModel.confirmDeactivation()
                },
                onBackPressed = {
                    viewModel.cancelDeactivation()
                    findNavController().popBackStack()
                }
            )
        }
    }
}
