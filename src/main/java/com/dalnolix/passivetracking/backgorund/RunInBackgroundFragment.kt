/*
 * Shows a Compose battery-optimization screen driven by the view model's state, and forwards user
 * taps to the view model and to an events tracker. Two view-model streams are observed from
 * onViewCreated: refresh emissions start the battery tracker, and article emissions open a help
 * article activity. Each subscription is handed to disposables, and onDestroyView calls d on that
 * holder once the view is gone.
 */
package com.dalnolix.passivetracking.backgorund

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
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import zendesk.support.guide.ViewArticleActivity

@AndroidEntryPoint
class RunInBackgroundFragment : BaseFragment() {

    private val viewModel: RunInBackgroundViewModel by viewModels()
    /**
     * Created lazily on first use, so the first subscription in onViewCreated creates it; as a
     * fragment field it outlives a single view and is reused when the view is recreated.
     */
    private val disposables by lazy { w0.b_2() }
    /**
     * Created lazily, so no tracker exists until the first refresh emission reaches startTracking.
     */
    private val passiveTracker by lazy { BatteryTracker() }
    @Inject
    lateinit var eventsTracker: PassiveTrackingTracker

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.d()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeTrackingStart()
        observeArticleOpen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = ComposeView(requireContext()).also {
        it.setContent {
            // While the state is null the content stays empty; each new non-null value recomposes
            // the screen with its labels.
            val uiState = viewModel.stateFlow.collectAsState().value
            if (uiState != null) {
                BatteryOptimizationScreen(
                    title = uiState.title,
                    message = uiState.message,
                    primaryCTA = uiState.primaryLabel,
                    isIgnorePermissionText = uiState.showWarning,
                    architectureStepText = uiState.secondaryLabel,
                    staticIcon = { BatteryIcon(R.drawable.ic_run_in_background) { eventsTracker.trackInfoTap() } },
                    loadArticle = { viewModel.loadArticle() },
                    onClose = { requireActivity().finish() },
                    onStepCompleted = {
                        viewModel.markStepComplete()
                        eventsTracker.trackStepComplete()
                    },
                    onRefresh = {
                        viewModel.requestRefresh()
                        eventsTracker.trackRefresh()
                    }
                )
            }
        }
    }

    private fun observeArticleOpen() {
        val disposable = viewModel.articleSubject
            .b0(v0.a_2.a())
            .k0(::openArticle, z2.a_2::d)
        disposables.b(disposable)
    }

    /**
     * The parameter exists only so the function reference fits the refresh stream's element type;
     * its value is ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun startTracking(it: Unit?) {
        passiveTracker.start(requireContext())
    }

    private fun observeTrackingStart() {
        val disposable = viewModel.refreshSubject
            .b0(v0.a_2.a())
            .k0(::startTracking, z2.a_2::d)
        disposables.b(disposable)
    }

    /**
     * Opens the article by its id on top of the hosting activity, with the article title passed
     * for display.
     */
    private fun openArticle(article: ZendeskArticle) {
        ViewArticleActivity.builder(article.articleId).show(requireActivity(), article.title)

    }
}
