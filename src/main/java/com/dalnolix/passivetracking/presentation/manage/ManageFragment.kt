/*
 * Hosts the manage screen as Compose content inside a fragment. Three view model flows are
 * collected into the composition. The screen is drawn only while the error flow holds a
 * PauseState, and that value picks the description and drives the tracking status control. Every
 * resume logs an impression through the injected tracker, and the icon button navigates to the
 * splash fragment.
 */
package com.dalnolix.passivetracking.presentation.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dalnolix.AppStrings
import com.dalnolix.ViewIds
import com.dalnolix.passivetracking.presentation.composables.TitledScreen
import com.dalnolix.passivetracking.presentation.composables.TrackingStatusContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class ManageFragment : Hilt_ManageFragment() {
    /**
     * Injected by Hilt; reading it before injection throws, as with any uninitialized lateinit
     * property.
     */
    @Inject
    lateinit var eventsTracker: ManageEventsTracker

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes and the
     * composition rebinds to the same flows.
     */
    internal val viewModel: ManageViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen or from the background logs
        // another impression.
        eventsTracker.trackScreenImpression()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // Each collected flow recomposes the content whenever it emits.
                val pauseStateFlow = viewModel.pauseStateFlow.collectAsState()
                val errorFlow = viewModel.errorFlow.collectAsState()
                val minutesFlow = viewModel.minutesFlow.collectAsState()

                // Nothing is shown while this value is null. When it is non-null, the same
                // PauseState sets the description text and is passed as the tracking state.
                errorFlow.value?.let { error ->
                    val onboarding = pauseStateFlow.value
                    // The when below has no else branch, so its two cases must cover every
                    // PauseState for the expression to compile.
                    TitledScreen(
                        state = onboarding,
                        title = stringResource(AppStrings.MANAGE_TITLE),
                        description = when (error) {
                            is PauseState.Paused -> stringResource(AppStrings.MANAGE_READY_SESSIONS)
                            is PauseState.NotPausedState -> stringResource(AppStrings.MANAGE_ON_SESSIONS)
                        },
                        content = {
                            TrackingStatusContent(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 40.dp),
                                trackingState = error
                            ) { viewModel.togglePause() }
                        },
                        header = {
                            ManageListContent(
                                modifier = minutesFlow.value,
                                fragment = this@ManageFragment
                            )
                        },
                        topBarTitle = {
                            IconButton(
                                onClick = { navigateToDestination() },
                                content = ManageComposables.imageLambda as @Composable () -> Unit
                            )
                        },
                        onBackPressed = { requireActivity().finish() },
                        onNavigate = { viewModel.resetState() }
                    )
                }
            }
        }
    }

    /**
     * Follows the navigation action to the splash fragment. findNavController throws if this
     * fragment is not hosted by a NavController.
     */
    private fun navigateToDestination() {
        findNavController().navigate(ViewIds.action_manageFragment_to_splashFragment)
    }
}
