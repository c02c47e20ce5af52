/*
 * Shows the run-in-background onboarding step as a Compose screen and sends its actions to the
 * view model, the events tracker and ArticleNavigator. Nothing is drawn until the strings flow
 * holds a value. Help waits for the first loaded article and shows it, the secondary button opens
 * settings and the primary button completes onboarding. eventsTracker and settingsStarter are
 * lateinit, so they must be assigned before any tap handler or the lazy navigator runs.
 */
package com.dalnolix.passivetracking.presentation.onboarding.backgorund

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
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RunInBackgroundFragment : RunInBackgroundFragmentBase() {

    private val viewModel: RunInBackgroundViewModel by viewModels()
    lateinit var eventsTracker: BackgroundEventsTracker
    lateinit var settingsStarter: SettingsStarter

    /**
     * Built lazily because requireActivity only succeeds once the fragment is attached, and
     * settingsStarter must already be set when this is first read.
     */
    private val resources: ArticleNavigator by lazy {
        ArticleNavigator(requireActivity(), settingsStarter)
    }


    private var articleJob: Job? = null

    private fun observeItems() {
        // Every Help tap replaces the previous pending request in lifecycleScope. Each one waits
        // for the first loaded article, shows it once and then ends.
        articleJob?.cancel()
        articleJob = lifecycleScope.launch {
            // first() suspends until a non-null article arrives, and if the lifecycle ends before
            // then, lifecycleScope cancels the job and nothing is shown.
            viewModel.article.filterNotNull().first().let {
                resources.showArticle(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {

        setContent {
            // Recomposes on each new strings value, and while the value is null the whole screen
            // is left out.
            val data = viewModel.strings.collectAsState().value
            if (data != null) {
                TitledScreen(
                    title = data.title,
                    description = data.description,
                    clickableText = data.needHelp,
                    primaryLabel = data.done,
                    secondaryLabel = data.goToSettings,
                    content = {
                        ResourceImageButton(DrawableResources.runInBackgroundImage) {
                            eventsTracker.trackAllowShown()
                        }
                    },
                    onBackPressed = { requireActivity().finish() },
                    onClickableTextClick = { observeItems() },
                    onSecondaryClick = {
                        this@RunInBackgroundFragment.resources.openSettings()
                        eventsTracker.trackAllowSkip()
                    },
                    onPrimaryClick = {
                        viewModel.completeOnboarding()
                        eventsTracker.trackAllowTap()
                    }
                )
            }
        }
    }
}
