/*
 * Hosts the daily survey screen: the survey uuid arrives as an intent extra, loadSurvey runs on
 * each onCreate, and the Compose content renders the view model's state while forwarding answer,
 * navigation, retry and back actions. Reaching Idle logs completion and closes the activity.
 */
package com.dalnolix.daily.presentation.survey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import com.dalnolix.feed.presentation.answer.AnswerEventLogger
import javax.inject.Inject

class DailySurveyActivity : Hilt_DailySurveyActivity() {

    companion object IntentFactory {
        private const val SURVEY_UUID_KEY = "suuid"
        /**
         * Use this to start the activity, since surveyUuid force-unwraps the extra and throws if
         * it is absent.
         */
        fun createIntent(context: Context, uuid: String): Intent {
            return Intent(context, DailySurveyActivity::class.java).apply {
                putExtra(SURVEY_UUID_KEY, uuid)
            }
        }
    }

    @Inject
    internal lateinit var eventsTracker: AnswerEventLogger

    private val viewModel: SurveyViewModel by viewModels()

    private val surveyUuid by lazy {
        intent.getStringExtra(SURVEY_UUID_KEY)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, including after configuration changes, while viewModels() keeps
        // the same view model instance.
        viewModel.loadSurvey(surveyUuid)

        // Back finishes the activity instead of stepping to the previous question; the last
        // SurveyScreen callback routes through this dispatcher too.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        setContent {
            val state = viewModel.uiState.collectAsState()
            // Idle marks a finished survey. The completion effect runs once while Idle stays in composition.
            if (state.value is SurveyItem.Idle) {
                LaunchedEffect(Unit) {
                    eventsTracker.logSurveyComplete()
                    finish()
                }
            }
            SurveyScreen(
                state.value,
                { questionUuid, answerOptionId ->
                    viewModel.selectAnswer(questionUuid, answerOptionId)
                },
                { viewModel.advanceQuestion(it) },
                { viewModel.loadSurvey(surveyUuid) },
                { id ->
                    eventsTracker.logSubmitCtaTap()
                    // The CTA and scroll submit paths differ only in which event they log before
                    // advancing.
                    viewModel.advanceQuestion(id)
                },
                {
                    eventsTracker.logSubmitScroll()
                    viewModel.advanceQuestion(it)
                },
                { viewModel.showPreviousQuestion() },
                { onBackPressedDispatcher.onBackPressed() }
            )
        }
    }
}
