/*
 * Builds the survey question view for a feed item type and pairs it with itself as a FeedQuestion.
 * Most builders create the view with the activity as its context. They then hand it a view model
 * class, the locator and the item uuid through configureQuestion. The attitude builder instead
 * initializes its view with the survey uuid and the result callback. Unsupported types throw
 * rather than return a default.
 */
package com.dalnolix.feed.presentation.answer

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.dalnolix.app.ViewModelLocator
import com.dalnolix.feed.presentation.answer.rating.RatingQuestionView
import com.dalnolix.feed.presentation.answer.rating.RatingViewModel
import com.dalnolix.survey.question.attitude.presentation.AttitudesQuestionView
import com.dalnolix.survey.question.SurveyQuestionView
import com.dalnolix.survey.question.QuestionHost
import com.dalnolix.survey.question.listbuilder.presentation.answer.AnswerListBuilderViewModel
import com.dalnolix.survey.question.listbuilder.presentation.answer.ImageListBuilderQuestionView
import com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderAnswerViewModel
import com.dalnolix.survey.question.listbuilder.presentation.answer.TextListBuilderQuestionView
import com.dalnolix.survey.question.select.presentation.CheckableAnswerQuestionView
import com.dalnolix.survey.question.select.presentation.SelectQuestionViewModel

/**
 * Factory that provides different [SurveyQuestionView] implementations depending on the [FeedItem.FeedItemType].
 */
class QuestionViewFactory(
    private val activity: FragmentActivity,
    private val viewModelProvider: ViewModelLocator,
    private val questionStyle: FeedMode,
    private val resultCallback: ((Intent) -> Unit)?
) {

    /**
     * Provides the view model before onResult gets the survey and item uuids, so the view is wired
     * to its model first. Any QuestionHost can go through this path.
     */
    private fun <T : ViewModel> configureQuestion(view: QuestionHost, vmClass: Class<T>, surveyUuid: String, uuid: String) {
        view.provideViewModel(activity, vmClass, viewModelProvider, uuid)
        view.onResult(surveyUuid, uuid)
    }

    private fun createAttitudeView(surveyUuid: String): FeedQuestion {
        val questionView = AttitudesQuestionView(activity)
        questionView.initialize(surveyUuid, viewModelProvider)
        // A null resultCallback throws here, so a factory built without one fails only on attitude
        // items.
        questionView.launchForResults = resultCallback!!
        return wrapView(questionView)
    }

    private fun createCheckableView(surveyUuid: String, uuid: String): FeedQuestion {
        val questionView = CheckableAnswerQuestionView(context = activity)
        // Only the checkable view receives the feed mode style.
        questionView.setStyle(questionStyle)
        configureQuestion(questionView, SelectQuestionViewModel::class.java, surveyUuid, uuid)
        return wrapView(questionView)
    }

    private fun createImageListBuilderView(surveyUuid: String, uuid: String): FeedQuestion {
        val questionView = ImageListBuilderQuestionView(context = activity)
        configureQuestion(questionView, AnswerListBuilderViewModel::class.java, surveyUuid, uuid)
        return wrapView(questionView)
    }

    private fun createRatingView(surveyUuid: String, uuid: String): FeedQuestion {
        val questionView = RatingQuestionView(context = activity)
        configureQuestion(questionView, RatingViewModel::class.java, surveyUuid, uuid)
        return wrapView(questionView)
    }

    private fun createTextListBuilderView(surveyUuid: String, uuid: String): FeedQuestion {
        val questionView = TextListBuilderQuestionView(context = activity)
        configureQuestion(questionView, ListBuilderAnswerViewModel::class.java, surveyUuid, uuid)
        return wrapView(questionView)
    }

    private fun wrapView(question: SurveyQuestionView): FeedQuestion {
        // The same object serves as both the View and the SurveyQuestionView. The cast throws if
        // an implementation is not a View.
        return FeedQuestion(question as View, question)
    }

    /**
     * Provides [SurveyQuestionView] based on the feed item type.
     */
    fun createView(type: FeedItem.FeedItemType, surveyUuid: String, uuid: String?): FeedQuestion = when (type) {
        // The four uuid-based types require a non-null uuid and throw a NullPointerException
        // without one.
        FeedItem.FeedItemType.CHECKABLE_QUESTION -> createCheckableView(surveyUuid, uuid!!)
        FeedItem.FeedItemType.RATING -> createRatingView(surveyUuid, uuid!!)
        FeedItem.FeedItemType.TEXT_LIST_BUILDER -> createTextListBuilderView(surveyUuid, uuid!!)
        FeedItem.FeedItemType.IMAGE_LIST_BUILDER -> createImageListBuilderView(surveyUuid, uuid!!)
        // The attitude view ignores uuid, so null is accepted for this type only.
        FeedItem.FeedItemType.ATTITUDE_QUESTION -> createAttitudeView(surveyUuid)
        else ->
            throw IllegalArgumentException("type not supported")
    }
}
