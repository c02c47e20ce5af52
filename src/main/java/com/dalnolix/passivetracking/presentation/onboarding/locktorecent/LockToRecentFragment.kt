/*
 * Shows the lock-to-recent onboarding step as Compose content and sends its actions to the view
 * model, the events tracker and the article navigator. Nothing is drawn until the view model's
 * resources flow holds non-null strings. Tapping the help text starts collecting the view model's
 * article flow, and each non-null article it emits is opened. The primary button calls trackShown
 * and then completeLockToRecent on the view model. Back finishes the host activity.
 */
package com.dalnolix.passivetracking.presentation.onboarding.locktorecent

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
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LockToRecentFragment : HiltLockToRecentFragment() {
    @Inject
    lateinit var eventsTracker: OnboardingEventsTracker

    private val viewModel by viewModels<LockToRecentViewModel>()
    /**
     * This is lazy because requireActivity throws before the fragment is attached, so the
     * navigator is only built when the first article arrives.
     */
    private val navigator by lazy { ArticleNavigator(requireActivity()) }

    /**
     * This stays null until the help text is first tapped.
     */
    private var articlesJob: Job? = null

    private fun collectArticles() {
        // Bound to the fragment's lifecycleScope, so collection stops when the fragment is
        // destroyed. Null articles are skipped. A previous collector is cancelled first.
        articlesJob?.cancel()
        articlesJob = lifecycleScope.launch {
            viewModel.article.collect {
                it?.let { navigator.openArticle(it) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView =
        ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes this content on each emission.
                val strings = viewModel.resources.collectAsState().value

                // run makes the Strings fields the receiver, so the arguments below read title,
                // description, needHelp and done directly.
                strings?.run {
                    TitledScreen(
                        title = title,
                        description = description,
                        clickableText = needHelp,
                        primaryLabel = done,
                        content = {
                            ResourceImageButton(DrawableResources.drawableUpperW) {
                                // The image button reports itself through trackDismissed, which
                                // the tracker sends as an image tap.
                                eventsTracker.trackDismissed()
                            }
                        },
                        onClickableTextClick = { collectArticles() },
                        onPrimaryClick = {
                            eventsTracker.trackShown()
                            viewModel.completeLockToRecent()
                        },
                        onBackPressed = {
                            requireActivity().finish()
                        },
                    )
                }
            }
        }
}
