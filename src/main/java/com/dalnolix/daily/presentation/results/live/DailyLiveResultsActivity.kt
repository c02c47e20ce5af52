/*
 * Shows a survey's live results. It reads the survey id from its launch intent, asks the view
 * model to load once on a fresh start, and renders the results screen only while the state is a
 * success. Back goes through the back dispatcher. A learn-more action exists only when a
 * methodology URL is present; it reports to the analytics tracker and then opens that URL in the
 * website screen. Callers should use createIntent so the id extra is set.
 */
package com.dalnolix.daily.presentation.results.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import com.dalnolix.AppStrings
import com.dalnolix.account.presentation.website.WebsiteActivity
import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildEvent
import javax.inject.Inject

class DailyLiveResultsActivity : Hilt_DailyLiveResultsActivity() {
    @Inject
    lateinit var eventsProcessor: AnalyticsTracker
    private val viewModel by viewModels<LiveResultsViewModel>()
    /**
     * Read on first use; the !! throws if the intent was built without the extra.
     */
    private val surveyUuid: String by lazy {
        intent.getStringExtra(SURVEY_UUID_EXTRA)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each loadResults call launches another collecting coroutine, so skipping it on
        // recreation avoids stacking collectors on a view model that survives configuration
        // changes.
        if (savedInstanceState == null) {
            viewModel.loadResults(surveyUuid)
        }

        setContent {
            val uiState = viewModel.uiState.collectAsState().value
            // Any other state renders nothing, so the screen stays blank until a success arrives.
            if (uiState is ResultsUiState.Success) {
                ResultsScreen(
                    questionsResults = uiState.questionResults,
                    onBackPressed = { onBackPressedDispatcher.onBackPressed() },
                    onLearnMoreClick = uiState.methodologyUrl?.let {{
                        eventsProcessor.setUserProperties(
                            buildEvent("live_results_methodology_tap")
                        )
                        startActivity(WebsiteActivity.createIntent(this, it, AppStrings.liveResultsMethodology))
                    }}
                )
            }
        }
    }

    companion object {
        private const val SURVEY_UUID_EXTRA = "uuid"

        fun createIntent(context: Context, surveyUuid: String): Intent {
            return Intent(context, DailyLiveResultsActivity::class.java).apply {
                putExtra(SURVEY_UUID_EXTRA, surveyUuid)
            }
        }
    }
}
