/*
 * Loads one survey, turns its questions into AttitudeModel slides, and publishes them together
 * with the pager position and available height as one combined stream. modelStream stays silent
 * until a survey has loaded and setAvailableHeight has been called, since combineLatest waits for
 * every source and only positionSubject starts with a value. Selecting a rating hands it to the
 * use case and schedules a delayed jump on nextIndexStream, which requestNextPosition and
 * resetNextIndex also drive. loadSurvey must run first, because the other actions rely on the
 * state it sets.
 */
package com.dalnolix.survey.question.attitude.presentation

import timber.log.Timber

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.Observable
import android.view.View
import androidx.lifecycle.ViewModel
import com.dalnolix.app.DisposableHolder
import com.dalnolix.feed.presentation.answer.rating.RatingType
import com.dalnolix.survey.domain.SurveyRepository
import com.dalnolix.survey.domain.SurveyWithQuestionsWithOptions
import com.dalnolix.survey.question.RatingSelected
import com.dalnolix.user.presentation.RateType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class AttitudeSurveyViewModel(
    private val surveyRepository: SurveyRepository,
    private val attitudeRatingMapper: AttitudeRatingMapper,
    private val attitudeRatingUsedCase: AttitudeRatingUseCase,
) : ViewModel() {

    private val debounceMillis = 200L
    private val disposables = CompositeDisposable()
    private lateinit var survey: SurveyWithQuestionsWithOptions
    private var currentSurveyUuid: String? = null
    private var lastIndex: Int? = null
    private val lazyRelay: DisposableHolder by lazy {
        DisposableHolder()
    }

    /**
     * Starts at -1, the model's default, and setCurrentPosition never pushes -1 again.
     */
    private val positionSubject = BehaviorSubject.createDefault<Int>(-1)
    private val heightSubject = BehaviorSubject.create<Int>()
    private val modelSubject = BehaviorSubject.create<AttitudesSurveyModel>()
    /**
     * Each emission writes position and height into the model instance held by modelSubject, so
     * subscribers get the same mutated object again.
     */
    val modelStream: Observable<AttitudesSurveyModel> = Observable.combineLatest(
        modelSubject, positionSubject, heightSubject, { model, i, h ->
            model.currentPosition = i
            model.availableHeight = h
            return@combineLatest model
        },
    ).hide()

    private val nextIndexSubject = BehaviorSubject.create<Int>()
    val nextIndexStream: Observable<Int> = nextIndexSubject

    private val openPreviewSubject = PublishSubject.create<OpenPreview>()
    val openPreviewStream: Observable<OpenPreview> = openPreviewSubject

    /**
     * Needs at least one question, since title!! throws when the list is empty.
     */
    private fun buildModel(survey: SurveyWithQuestionsWithOptions): AttitudesSurveyModel {
        var title: String? = null
        val slides = survey.questionsWithOptions.mapIndexed { index, question ->
            if (title == null) {
                title = question.questionEntity.text
            }
            // The first question is always active, the others once the previous one is answered
            val active: Boolean = index == 0 || (index > 0 && survey.questionsWithOptions[index - 1].questionEntity.answered)
            val questionEntity = question.questionEntity
            val rate = attitudeRatingMapper.findSelectedRating(question)
            return@mapIndexed AttitudeModel(
                questionEntity.uuid,
                questionEntity.statement!!,
                active,
                RatingType.ATTITUDE_RATING.getRawType(),
                rate,
            )
        }
        // Kept as the bound for requestNextPosition; three slides give 2.
        lastIndex = slides.lastIndex
        return AttitudesSurveyModel(survey.surveyEntity.name, title!!, slides)
    }

    private fun renderSurvey(survey: SurveyWithQuestionsWithOptions) {
        this.survey = survey
        val uiModel = buildModel(survey)
        modelSubject.onNext(uiModel)
    }

    fun getRatingForIndex(index: Int): RateType {
        return attitudeRatingMapper.findRatingByValue(index)
    }

    data class OpenPreview(
        val surveyUuid: String,
        val questionUuid: String,
        private val fromView: View,
        val position: Int,
    )


    fun openPreview(uuid: String, clickedView: View, i: Int) {
        /**
         * Throws if loadSurvey has not set currentSurveyUuid yet.
         */
        openPreviewSubject.onNext(OpenPreview(currentSurveyUuid!!, uuid, clickedView, i))
    }

    fun setAvailableHeight(i: Int) {
        heightSubject.onNext(i)
    }

    fun requestNextPosition(currentIndex: Int) {
        val next = currentIndex + 1
        // Example: with lastIndex 2, currentIndex 1 emits 2, and currentIndex 2 emits nothing.
        if (next <= lastIndex!!) {
            nextIndexSubject.onNext(next)
        }
    }

    fun selectRating(rating: RatingSelected) {
        // survey is lateinit and is set only once the repository result is rendered, so this
        // throws before that.
        attitudeRatingUsedCase.selectRatingInQuestions(rating, currentSurveyUuid!!, survey.questionsWithOptions)
        scheduleAutoAdvance(rating.uuid)
    }

    fun resetNextIndex() {
        // -1 marks that no jump is pending, replacing the last index that the BehaviorSubject
        // would otherwise replay to new subscribers.
        nextIndexSubject.onNext(-1)
    }

    fun setCurrentPosition(i: Int) {
        if (i != -1) {
            positionSubject.onNext(i)
        }
    }

    fun loadSurvey(surveyUuid: String) {
        // Only the first call loads. Later calls are ignored, even with another uuid, and a load
        // failure is only logged, which leaves modelStream silent.
        if (currentSurveyUuid == null) {
            currentSurveyUuid = surveyUuid
            disposables.add(
                surveyRepository
                    .getQuestion(surveyUuid)
                    .subscribe(
                        { renderSurvey(it) },
                        { Timber.d(it) },
                    ),
            )
        }
    }

    override fun onCleared() {
        attitudeRatingUsedCase.dispose()
        disposables.dispose()
    }

    // After a short delay, moves on to the question following the one just rated
    private fun scheduleAutoAdvance(currentUuid: String) {
        // The timer goes to lazyRelay.replace and is also added to disposables, so onCleared ends
        // it.
        val disposable = Observable.timer(debounceMillis, TimeUnit.MILLISECONDS)
            .map {
                // Example: rating the question at index 1 yields 2. An unknown uuid makes
                // indexOfFirst return -1, which yields 0.
                survey.questionsWithOptions.indexOfFirst { item -> item.questionEntity.uuid == currentUuid } + 1
            }
            .filter { it <= survey.questionsWithOptions.lastIndex }
            .subscribe { nextIndexSubject.onNext(it) }
        lazyRelay.replace(disposable)
        disposables.add(disposable)
    }
}
