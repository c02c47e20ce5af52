/*
 * Shows the lock-to-recent battery setup screen in Compose and opens a help article whenever the
 * view model emits one. The screen is drawn only once the view model's state is non-null. Its CTA
 * marks the step complete and records a click, the info button asks the view model to load an
 * article, and cancel finishes the host activity. Article events are subscribed in onViewCreated,
 * and the subscription is kept in disposables, whose d() is called in onDestroyView.
 */
package com.dalnolix.passivetracking.locktorecent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.dalnolix.mobile.online.R
import com.dalnolix.passivetracking.ZendeskArticle
import com.dalnolix.passivetracking.composables.BatteryIcon
import com.dalnolix.passivetracking.composables.BatteryOptimizationScreen
import javax.inject.Inject
import v0.a_2
import w0.b_2
import zendesk.support.guide.ViewArticleActivity

class LockToRecentFragment : BaseFragment() {

    @Inject
    lateinit var eventsTracker: GetPauseMinutesUseCase

    val viewModel: LockToRecentViewModel by viewModels()

    /**
     * Created on first use, which is either subscribeToArticles or onDestroyView.
     */
    private val disposables: b_2 by lazy { b_2() }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.d()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToArticles()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            // The state starts as null and stays null until the view model has collected its first
            // resources, so nothing is composed before then.
            val resourceState = viewModel.screenState().collectAsState().value
            if (resourceState != null) {
                BatteryOptimizationScreen(
                    title = resourceState.title,
                    description = resourceState.description,
                    ctaText = resourceState.ctaText,
                    infoText = resourceState.infoText,
                    onCTAClicked = {
                        viewModel.completeStep()
                        eventsTracker.trackCtaClick()
                    },
                    onInfoClicked = { viewModel.loadArticle() },
                    onCancelClicked = { requireActivity().finish() },
                    imageContent = {
                        BatteryIcon(
                            drawable = R.drawable.ic_lock_to_recent,
                            onImpression = { eventsTracker.trackIconImpression() },
                        )
                    },
                )
            }
        }
    }

    private fun subscribeToArticles() {
        // Each article the view model emits goes to showArticle, and the returned subscription is
        // stored in disposables.
        val articleSubscription = viewModel.articleEvents()
            .b0(a_2.a())
            .j0 { article -> showArticle(article) }
        disposables.b(articleSubscription)
    }

    private fun showArticle(article: ZendeskArticle) {
        ViewArticleActivity
            .builder(article.id)
            .show(requireActivity(), article.configs)
    }
}
