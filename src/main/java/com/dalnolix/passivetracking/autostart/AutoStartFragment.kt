/*
 * Renders the auto-start setup step as a Compose screen driven by the view model's state and sends
 * each button click to the view model and the events tracker. Two one-off actions come back as
 * streams from the view model: continue events open the auto-start settings, and article events
 * open the help article. Both are subscribed in onViewCreated, handled on the main thread and
 * released in onDestroyView.
 */
package com.dalnolix.passivetracking.autostart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.dalnolix.mobile.online.R
import com.dalnolix.passivetracking.BatteryTracker
import com.dalnolix.passivetracking.ZendeskArticle
import com.dalnolix.passivetracking.composables.BatteryIcon
import com.dalnolix.passivetracking.composables.BatteryOptimizationScreen
import javax.inject.Inject
import v0.MainScheduler
import w0.CompositeDisposable
import z2.Logger
import zendesk.support.guide.ViewArticleActivity

class AutoStartFragment : PauseLengthRepository() {

    @Inject
    lateinit var eventsTracker: AutoStartEventsTracker

    private val viewModel: AutoStartViewModel by viewModels()
    /**
     * One container holds both subscriptions; it is created once per fragment instance, so it
     * outlives a recreated view and must be cleared whenever the view is destroyed.
     */
    private val disposables by lazy { CompositeDisposable() }
    private val autoStartHelper by lazy { BatteryTracker() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Each new state recomposes the screen; while the state is null nothing is drawn.
            val autoStartState = viewModel.state.collectAsState().unwrapState()
            autoStartState?.let {
                // The trailing lambda, for the documentation link, only asks the view model for an
                // article; the article itself arrives through the articles stream and is opened in
                // openArticle.
                BatteryOptimizationScreen(
                    illustration = it.illustration,
                    message = it.message,
                    title = it.title,
                    positiveAction = it.positiveAction,
                    negativeAction = it.negativeAction,
                    preGroupContent = { BatteryIcon(resId = R.drawable.ic_auto_start, onInfoClicked = {eventsTracker.openInfo() }) },
                    onNegativeClicked = { requireActivity().finish() },
                    onSecondaryClicked = { viewModel.completeStep() },
                    onPositiveClicked = {
                        viewModel.continueToNext()
                        eventsTracker.onPositiveButtonClicked()
                    },
                ) { viewModel.requestArticle(); eventsTracker.navigateToDocumentation() }
            }
        }
    }

    /**
     * Reads the current value so the caller works with a nullable state instead of a State
     * wrapper.
     */
    private fun State<AutoStartResources.AutoStartState?>.unwrapState() = value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing here, after the view exists, means handlers that call requireContext or
        // requireActivity run only while the fragment is attached.
        observeAutoStartRequests()
        observeArticleRequests()
    }

    private fun observeAutoStartRequests() {
        disposables.add(viewModel.continueEvents
            .observeOn(MainScheduler.mainThread())
            .subscribe({ requestAutoStart(it) }, Logger::logError))
    }

    /**
     * The event carries no data; each emission simply opens the settings again.
     */
    private fun requestAutoStart(unit: Unit) {
        autoStartHelper.openAutoStartSettings(requireContext())
    }

    private fun observeArticleRequests() {
        disposables.add(viewModel.articles
            .observeOn(MainScheduler.mainThread())
            .subscribe({ openArticle(it) }, Logger::logError))
    }

    private fun openArticle(article: ZendeskArticle) {
        ViewArticleActivity.builder(article.articleId).show(requireActivity(), article.configs)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops both subscriptions so events after the view is gone do not reach a detached
        // fragment; the next onViewCreated subscribes again.
        disposables.clear()
    }
}
