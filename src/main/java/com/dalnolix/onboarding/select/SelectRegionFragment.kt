/*
 * Hosts the region selection screen in Compose, rendering RegionSelectViewModel's state and
 * forwarding back, filter, selection and retry actions to it. A navigation destination listener
 * asks the view model to refresh on destination changes. Each refresh signal from observeRefreshes
 * then starts OnboardingActivity. The listener is added in onViewCreated and removed in
 * onDestroyView, so it is registered only while the view exists.
 */
package com.dalnolix.onboarding.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.squareup.moshi.Moshi
import com.dalnolix.app.AppConfig
import com.dalnolix.app.AssetReader
import com.dalnolix.app.extensions.hideKeyboardFromFragment
import com.dalnolix.app.extensions.launchWhenState
import com.dalnolix.onboarding.OnboardingActivity
import com.dalnolix.onboarding.select.composable.SelectScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SelectRegionFragment : Hilt_SelectRegionFragment() {
    @Inject
    lateinit var assetReader: AssetReader

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var appConfig: AppConfig

    private val viewModel: RegionSelectViewModel by viewModels()
    /**
     * Lazy so that the same instance is added and later removed; a fresh lambda passed to remove
     * would not match the registered one.
     */
    private val destinationListener: NavController.OnDestinationChangedListener by lazy {
        NavController.OnDestinationChangedListener { _, destination, _ ->
            viewModel.refreshIfChanged(destination.id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Nothing is drawn while the state is null. Back hides the keyboard before
                // navigating up, and retry reloads the regions.
                viewModel.uiState().collectAsState().value?.let { uiState ->
                    SelectScreen(
                        uiState,
                        onBackPressed = {
                            hideKeyboardFromFragment()
                            findNavController().navigateUp()
                        },
                        onRegionFilterTyped = { query ->
                            viewModel.filterRegions(query)
                        },
                        onRegionSelected = { countryCode, languageCode ->
                            viewModel.selectRegion(countryCode, languageCode)
                        },
                        onRetryLoadingRegions = { viewModel.loadRegions() }
                    )
                }
            }
        }

    override fun onDestroyView() {
        // Without this the controller would keep calling into the view model after the view is
        // gone, and a recreated view would register the listener again.
        findNavController().removeOnDestinationChangedListener(destinationListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each emission from observeRefreshes starts OnboardingActivity, under the lifecycle state
        // handling of launchWhenState.
        launchWhenState {
            viewModel.observeRefreshes().collect { navigateToOnboarding() }
        }
        // NavController calls a newly added listener at once with the current destination if there
        // is one, so refreshIfChanged also runs on every view creation.
        findNavController().addOnDestinationChangedListener(destinationListener)
    }

    private fun navigateToOnboarding() {
        // The new activity is started without finishing the current one here.
        startActivity(OnboardingActivity.INTENT_FACTORY.createIntent(requireContext()))
    }
}
