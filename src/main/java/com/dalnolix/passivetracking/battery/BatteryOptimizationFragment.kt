/*
 * Shows the battery-optimization screen in Compose, built from the view model's results state, and
 * turns the screen's callbacks into view-model calls, event tracking or finishing the activity.
 * Two view-model streams drive navigation: dismissRelay opens battery settings through
 * BatteryTracker, and articleSubject opens a Zendesk help article. Both subscriptions are made in
 * onViewCreated and held in disposables, which onDestroyView passes to d().
 */
package com.dalnolix.passivetracking.battery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.dalnolix.mobile.online.R
import com.dalnolix.passivetracking.BatteryTracker
import com.dalnolix.passivetracking.ZendeskArticle
import com.dalnolix.passivetracking.composables.BatteryIcon
import com.dalnolix.passivetracking.composables.BatteryOptimizationScreen
import javax.inject.Inject
import timber.log.Timber
import w0.b_2
import zendesk.support.guide.ViewArticleActivity

class BatteryOptimizationFragment : Timer() {
    val viewModel: BatteryOptimizationViewModel by viewModels()

    private val disposables = b_2()

    /**
     * Built on first use, so a BatteryTracker exists only once battery settings are requested.
     */
    private val tracker by lazy { BatteryTracker() }

    @Inject lateinit var eventsTracker: EventsTracker

    private fun subscribeToSettings() {
        val dismiss = viewModel.dismissRelay
            .b0(v0.a_2.a())
            .k0(
                this::openBatterySettings,
                Timber::e
            )

        disposables.b(dismiss)
    }

    private fun subscribeToArticles() {
        val disposable = viewModel.articleSubject
            .b0(v0.a_2.a())
            .k0(
                ::openArticle,
                Timber::e
            )

        disposables.b(disposable)
    }

    /**
     * The unused Unit parameter lets this be passed as a method reference for dismissRelay's Unit
     * emissions.
     */
    private fun openBatterySettings(next: Unit) {
        tracker.go(requireContext())
    }

    /**
     * The article's id picks the help page, and its options go to show() together with the host
     * activity.
     */
    private fun openArticle(article: ZendeskArticle) {
        ViewArticleActivity.builder(article.id)
            .show(requireActivity(), article.options)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.d()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing here rather than in onCreate ties each subscription to the current view, so
        // a recreated view subscribes again.
        subscribeToArticles()
        subscribeToSettings()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // results starts as null, so nothing is drawn until the resources report their first
            // state.
            val ui = viewModel.results.collectAsState().value ?: return@setContent

            // The settings callback calls viewModel.dismiss(), and the dismissRelay subscription
            // then opens battery settings. The dismiss callback instead finishes the host
            // activity, and help starts an article load whose result arrives on articleSubject.
            BatteryOptimizationScreen(
                explanation = ui.explanation,
                manufacturer = ui.manufacturer,
                optimizedInstructions = ui.optimizedInstructions,
                unOptimizedInstructions = ui.unOptimizedInstructions,
                iconContent = {
                    BatteryIcon(id = R.drawable.ic_battery) { eventsTracker.trackBatteryImpression() }
                },
                dismissContent = {
                    requireActivity().finish()
                },
                helpContent = { viewModel.loadArticle() },
                settingsContent = {
                    viewModel.dismiss()
                    eventsTracker.trackBatteryDismissal()
                }
            )
        }
    }
}
