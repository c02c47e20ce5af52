/*
 * Records an attitude rating in two steps. First it marks the chosen option as selected, marks the
 * question answered and saves that through the repository. Then it queues the answer request under
 * the question's uuid. The option uuid is read from the index that equals the rating id.
 * Repository subscriptions stay in one CompositeDisposable until dispose is called.
 */
package com.dalnolix.survey.question.attitude.presentation

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import com.dalnolix.survey.data.SurveyApi
import com.dalnolix.survey.domain.OptionEntity as OptionEntity2
import com.dalnolix.survey.domain.QuestionEntity as QuestionEntity2
import com.dalnolix.survey.domain.QuestionWithOptions
import com.dalnolix.survey.domain.SurveyRepository
import com.dalnolix.survey.question.RatingSelected

class AttitudeRatingUseCase(
    private val answersQueue: ProcessingQueue,
    private val surveyRepository: SurveyRepository,
    private val attitudeRatingMapper: AttitudeRatingMapper,
    private val surveyService: SurveyApi,
) {
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * This only builds the request and casts it to Observable<Any>; it is not subscribed here, so
     * answersQueue decides whether and when it runs.
     */
    private fun fetchQuestion(
        surveyId: String,
        questionId: String,
        optionText: String,
    ): Observable<Any> = surveyService.answerQuestionSingle(
        surveyId,
        questionId,
        listOf(optionText),
    ).toObservable() as Observable<Any>

    /**
     * If no question has this uuid, the !! throws a NullPointerException.
     */
    private fun findQuestion(list: List<QuestionWithOptions>, questionId: String) =
        list.firstOrNull { it.questionEntity.uuid == questionId }!!

    private fun updateSelection(options: List<OptionEntity2>, selectedIndex: Int) {
        // Exactly one option is selected when the index is in range; for example, index 2 of 4
        // options leaves only the third option true. An out-of-range index clears them all.
        options.forEachIndexed { index, option -> option.selected = index == selectedIndex }
    }

    private fun saveAnswers(question: QuestionEntity2, options: List<OptionEntity2>) {
        // The subscription is kept so that dispose can cancel a save that has not finished.
        disposables.add(
            surveyRepository.observeSurvey(question.uuid, question.answered, options)
                .subscribe()
        )
    }

    private fun applySelection(question: QuestionWithOptions, index: Int) {
        question.apply {
            updateSelection(optionEntities, index)
            questionEntity.answered = true
            saveAnswers(questionEntity, optionEntities)
        }
    }

    /**
     * A disposed CompositeDisposable disposes anything added later straight away, so saves made
     * after this call are cancelled at once.
     */
    fun dispose() {
        disposables.dispose()
    }

    fun selectRating(
        ratingSelected: RatingSelected,
        surveyUuid: String,
        questionWithOptions: QuestionWithOptions,
    ) {
        selectRatingInQuestions(ratingSelected, surveyUuid, listOf(questionWithOptions))
    }

    fun selectRatingInQuestions(
        ratingSelected: RatingSelected,
        surveyUuid: String,
        questionsWithOptions: List<QuestionWithOptions>,
    ) {
        // The rating id is used directly as the option index; for example, id 3 selects the fourth
        // option.
        val ratingValue = ratingSelected.rate.id
        val question = findQuestion(questionsWithOptions, ratingSelected.uuid)
        val optionText = attitudeRatingMapper.optionText(question, ratingValue)
        applySelection(question, ratingValue)
        answersQueue.enqueue(
            ratingSelected.uuid,
            fetchQuestion(surveyUuid, ratingSelected.uuid, optionText)
        )
    }
}
