/*
 * Renders the battery-optimization onboarding step as a Compose screen built from view-model
 * strings. It sends the screen's buttons to the navigator and the events tracker. The navigator is
 * created lazily, so it reads the attached activity and the injected settingsStarter only when a
 * button first needs it.
 */
package com.dalnolix.passivetracking.presentation.onboarding.battery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalnolix.DrawableResources
import com.dalnolix.passivetracking.presentation.composables.ResourceImageButton
import com.dalnolix.passivetracking.presentation.composables.TitledScreen
import com.dalnolix.passivetracking.presentation.settings.SettingsStarter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BatteryOptimizationFragment : BatteryOptimizationFragmentBase() {

    @Inject
    lateinit var eventsTracker: BatteryOptimizationEventsTracker

    @Inject
    lateinit var settingsStarter: SettingsStarter

    private val viewModel by viewModels<BatteryOptimizationViewModel>()
    /**
     * Lazy so that requireActivity() is first called on a click, not while the fragment is being
     * constructed and not yet attached.
     */
    private val navigator by lazy { BatteryOptimizationNavigator(requireActivity(), settingsStarter) }

    /**
     * Holds the one article collector, which is replaced on each help-text tap.
     */
    private var articlesJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                val strings by viewModel.batteryState.collectAsState()
                // Nothing is drawn while batteryState is null, so the screen stays empty until the
                // strings arrive.
                strings?.let { resources ->
                    TitledScreen(
                        content = {
                            ResourceImageButton(DrawableResources.batteryOptimizationImage) {
                                // Tapping the image only records an event and does not navigate
                                // anywhere.
                                eventsTracker.trackDisableTapped()
                            }
                        },
                        title = resources.title,
                        description = resources.description,
                        clickableText = resources.needHelp,
                        primaryLabel = resources.goToSettings,
                        onBackPressed = ::onCloseClicked,
                        onClickableTextClick = ::observeArticles,
                        onPrimaryClick = ::onSettingsClicked,
                    )
                }
            }
        }
    }

    // Opens every help article the view model emits.
    private fun observeArticles() {
        // Cancelling first keeps a single active collection; without it, each extra tap would add
        // a collector and open every later article once per tap.
        articlesJob?.cancel()
        // Tied to lifecycleScope, so collection stops when the fragment is destroyed.
        articlesJob = lifecycleScope.launch {
            viewModel.article.collect { article ->
                article?.let {
                    navigator.showArticle(article)
                }
            }
        }
    }

    private fun onCloseClicked() {
        // Finishes the whole host activity, not just this fragment.
        requireActivity().finish()
    }

    private fun onSettingsClicked() {
        navigator.openSettings()
        // Tracked after the settings screen has been launched.
        eventsTracker.trackDisableViewed()
    }
}
