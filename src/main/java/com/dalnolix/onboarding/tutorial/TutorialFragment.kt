/*
 * Renders the tutorial screen with Compose and turns view-model state into navigation.
 * TutorialScreen appears only for the Success state; its sign-up and sign-in buttons call into the
 * view model, and change-country navigates directly. Once the view exists, points are requested
 * and two streams of StartFlow objects are collected: loadingState opens the start-flow
 * destination, and resultState passes its registration destination to DestinationNavigator.
 */
package com.dalnolix.onboarding.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.appupdate.AppUpdateManager
import com.dalnolix.ViewIds
import com.dalnolix.app.extensions.launchWhenState
import com.dalnolix.app.extensions.navigateSafe
import com.dalnolix.onboarding.DestinationNavigator
import com.dalnolix.onboarding.tutorial.composable.TutorialScreen
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class TutorialFragment : Hilt_TutorialFragment() {

    private val viewModel by viewModels<TutorialViewModel>()
    lateinit var appUpdateManager: AppUpdateManager

    /**
     * Looked up on first access, which happens from the change-country click handler, and reused
     * after that.
     */
    private val nav: NavController by lazy { findNavController() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val uiState = viewModel.getUiState().collectAsState()
                // Any state other than Success leaves the Compose view empty.
                when (val state = uiState.value) {
                    is TutorialViewModel.TutorialUiState.Success ->
                        TutorialScreen(
                            uiState = state,
                            onSignUpClicked = {
                                viewModel.resetState()
                            },
                            onSignInClicked = {
                                viewModel.loadRegistrationFlow()
                            },
                            onChangeCountryClicked = {
                                nav.navigateSafe(ViewIds.nonMemberDestination)
                            }
                        )
                    else -> {}
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so the load is requested again whenever the view is
        // recreated.
        viewModel.loadPoints()

        // Each flow is handled only once: it is marked as started before navigating
        launchWhenState {
            viewModel.loadingState
                .filterNotNull()
                .filter { !it.isStarted }
                .onEach {
                    // The flag is set on the emitted object itself, so if that same instance
                    // reaches the collector again, the filter above drops it and navigation does
                    // not repeat.
                    it.isStarted = true
                    findNavController().navigateSafe(ViewIds.startFlowDestination)
                }.collect()
        }

        launchWhenState {
            viewModel.resultState
                .filterNotNull()
                .filter { !it.isStarted }
                .onEach {
                    it.isStarted = true
                    // Throws if a resultState item carries no destination; items from loadingState
                    // never read the destination.
                    DestinationNavigator.navigate(this@TutorialFragment, it.destination!!)
                }.collect()
        }
    }
}
