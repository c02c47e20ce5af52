/*
 * Shows the Auto Start onboarding screen as a Compose view built from texts that the view model
 * emits, and sends its taps to analytics and navigation. Nothing is drawn until resources holds a
 * non-null value. A tap on the help image is only tracked. The done button completes onboarding
 * through the view model. The settings button and the text link go through AutoStartNavigator, and
 * the link does so by collecting viewModel.info.
 */
package com.dalnolix.passivetracking.presentation.onboarding.autostart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalnolix.DrawableResources
import com.dalnolix.passivetracking.presentation.composables.TitledScreen
import com.dalnolix.passivetracking.presentation.composables.ResourceImageButton
import com.dalnolix.passivetracking.presentation.settings.SettingsStarter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AutoStartFragment : AutoStartFragmentBase() {
    private val viewModel by viewModels<AutostartViewModel>()
    /**
     * Lazy, so requireActivity and settingsStarter are first read on a tap that navigates, not
     * when the fragment is built.
     */
    private val navigator: AutoStartNavigator by lazy {
        AutoStartNavigator(requireActivity(), settingsStarter)
    }
    /**
     * Both lateinit fields are never assigned in this class, so they must be set from outside
     * before any tap. Otherwise reading them throws UninitializedPropertyAccessException.
     */
    lateinit var settingsStarter: SettingsStarter
    lateinit var eventsTracker: AutoStartEventsTracker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                // collectAsState recomposes on each new emission. While the value is null the let
                // block is skipped and the view stays empty.
                val titledScreenResources = viewModel.resources.collectAsState().value
                titledScreenResources?.let {
                    TitledScreen(
                        title = titledScreenResources.title,
                        description = titledScreenResources.description,
                        clickableText = titledScreenResources.needHelp,
                        primaryLabel = titledScreenResources.done,
                        secondaryLabel = titledScreenResources.goToSettings,
                        content = {
                            val image = DrawableResources.autoStartImage
                            ResourceImageButton(image) {
                                eventsTracker.trackHelpClicked()
                            }
                        },
                        onBackPressed = { requireActivity().finish() },
                        onPrimaryClick = { eventsTracker.trackDoneClicked(); viewModel.completeOnboarding() },
                        onSecondaryClick = { eventsTracker.trackSettingsClicked(); navigator.openSettings() },
                        onClickableTextClick = { collectArticles() },
                    )
                }
            }
        }
    }

    /**
     * Holds the running article collector so that the next link tap can cancel it. It is null
     * until the first tap.
     */
    private var articlesJob: Job? = null

    /**
     * Each text-link tap replaces the previous collector with a new one. Null emissions are skipped,
     * and every non-null one opens an article for as long as lifecycleScope is active.
     */
    private fun collectArticles() {
        // Cancelling first keeps at most one collector alive. Without it, each earlier tap would
        // still be collecting and would open its own copy of every later article.
        articlesJob?.cancel()
        articlesJob = lifecycleScope.launch {
            viewModel.info.collect {
                if (it != null) {
                    navigator.openArticle(it)
                }
            }
        }
    }
}
