/*
 * Backs a single- or multi-select survey question. loadQuestion must run first: it stores the
 * survey and question uuids and subscribes to observeQuestion. observeQuestion combines survey
 * progress with question interaction from SurveyRepository and keeps the latest
 * QuestionWithOptions. onOptionSelected and answer read that stored value, so they need at least
 * one emission first. Selection changes the option entities in place and then passes them to the
 * repository on databaseWriteScheduler. answer sends the selected uuids to SurveyApi and reports
 * progress or failure through statusSubject.
 */
package com.dalnolix.survey.question.select.presentation

import timber.log.Timber

import io.reactivex.subjects.BehaviorSubject

import io.reactivex.Scheduler
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.DisposableHolder
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.survey.data.SurveyApi
import com.dalnolix.survey.domain.OptionEntity
import com.dalnolix.survey.domain.QuestionWithOptions
import com.dalnolix.survey.domain.SurveyEntity
import com.dalnolix.survey.domain.SurveyRepository
import com.dalnolix.survey.question.SurveyQuestionStatus
import io.reactivex.subjects.Subject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlowable

internal class SelectQuestionViewModel(
    private val surveyRepository: SurveyRepository,
    private val surveyService: SurveyApi,
    private val databaseWriteScheduler: Scheduler
) : ViewModel() {

    private val disposables by lazy { CompositeDisposable() }
    private val disposableHolder by lazy { DisposableHolder() }

    private lateinit var surveyUuid: String
    private lateinit var questionUuid: String
    private lateinit var questionWithOptions: QuestionWithOptions

    /**
     * Read only in createModel, so markAnimated affects models built after it is called.
     */
    private var animated = false

    val statusSubject: Subject<SurveyQuestionStatus> = BehaviorSubject.create()

    private fun questionInteraction() = surveyRepository.observeInteraction(questionUuid)

    private fun surveyProgress() = surveyRepository.observeProgress(surveyUuid)

    private fun toggleOption(option: OptionEntity) {
        if (!option.selected) {
            selectOption(option)
        } else {
            deselectOption(option)
        }
    }

    private fun selectByUuid(selection: String) {
        // An unknown uuid is ignored, and any question type other than the two listed changes
        // nothing.
        val select = questionWithOptions.optionEntities.find { it.uuid == selection } ?: return

        when (questionWithOptions.questionEntity.type) {
            "single-select" -> selectSingle(select)
            "multi-select" -> toggleOption(select)
        }
    }

    /**
     * Example: A is selected and A is tapped, so all options are cleared and A stays unselected,
     * which lets a tap undo the choice; tapping B instead clears A and selects B.
     */
    private fun selectSingle(option: OptionEntity) {
        val isChecked = option.selected

        clearSelections()

        if (!isChecked) {
            option.selected = true
        }
    }

    // A "don't know" option excludes every other option
    private fun selectOption(option: OptionEntity) {
        if (option.dontKnow) {
            clearSelections()
        } else {
            clearDontKnow()
        }

        option.selected = true
    }

    private fun deselectOption(option: OptionEntity) {
        option.selected = false
    }

    private fun clearSelections() {
        questionWithOptions.optionEntities.forEach { it.selected = false }
    }

    /**
     * Example: "don't know" is selected and option X is chosen, so only "don't know" is cleared
     * and any other selected options remain.
     */
    private fun clearDontKnow() {
        questionWithOptions.optionEntities
            .asSequence()
            .filter { it.selected && it.dontKnow }
            .forEach { it.selected = false }
    }

    fun observeQuestion(): Flowable<QuestionModel> {
        val model = Flowable
            .combineLatest(
                surveyProgress().filterNotNull().asFlowable(),
                questionInteraction().filterNotNull().asFlowable().doOnNext {
                    // Store the value since it is needed in `onOptionSelected(String)`
                    questionWithOptions = it
                },
                { survey: SurveyEntity, question: QuestionWithOptions ->
                    createModel(survey, question)
                }
            )
        // replay(1).refCount() shares one upstream subscription among subscribers and gives late
        // subscribers the last model; distinctUntilChanged drops models equal under
        // QuestionModel's data-class equality.
        return model.replay(1).refCount().distinctUntilChanged()
    }

    private fun createModel(survey: SurveyEntity, question: QuestionWithOptions): QuestionModel {
        val options = question.optionEntities.map { option ->
            Answer(option.uuid, option.label, option.selected)
        }
        // isSkipping is always the negation of isAnswered.
        val isSelectionMade = options.any { it.isChecked }
        return QuestionModel(
            survey.name,
            question = question.questionEntity.text,
            type = question.questionEntity.type,
            answers = options,
            animated = animated,
            isAnswered = isSelectionMade,
            isSkipping = !isSelectionMade
        )
    }

    /**
     * The in-memory change happens before the write, so a failed write is only logged and the
     * selection stays changed in memory.
     */
    fun onOptionSelected(uuid: String) {
        selectByUuid(uuid)

        val data = questionWithOptions.optionEntities
        val disposable = surveyRepository.getSurveyQuestions(data)
            .subscribeOn(databaseWriteScheduler)
            .subscribe({}, { Timber.e(it, "Failed to save selection") })
        disposables.add(disposable)
    }

    fun answer() = viewModelScope.launch {
        try {
            statusSubject.onNext(SurveyQuestionStatus.ANSWERING)

            val selections = questionWithOptions.optionEntities
                .asSequence()
                .filter { it.selected }
                .map { it.uuid }
                .toList()

            val response =
                surveyService.answerQuestion(surveyUuid, questionUuid, selections)
            // When the survey is not complete, nextQuestionUuid must be non-null; otherwise the !!
            // throws inside the try and ERROR is emitted.
            if (response.isSurveyComplete) {
                surveyRepository.updateAnswer(surveyUuid, true)
            } else {
                surveyRepository.submitAnswer(surveyUuid, response.nextQuestionUuid!!)
            }
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown so that clearing the ViewModel is not reported as
            // ERROR.
            e.rethrowIfCancellation()
            Timber.e(e, "Failed to answer question")
            statusSubject.onNext(SurveyQuestionStatus.ERROR)
        }
        Unit
    }

    fun markAnimated() {
        animated = true
    }

    /**
     * These fields must be set before observeQuestion runs, because surveyProgress and
     * questionInteraction read them.
     */
    fun loadQuestion(surveyUuid: String, questionUuid: String) {
        this.surveyUuid = surveyUuid
        this.questionUuid = questionUuid
        val disposable = observeQuestion().subscribe({}, { Timber.e(it, "Failed to observe question") })
        disposables.add(disposable)
    }

    /**
     * Disposes the repository subscriptions before the base class clears viewModelScope.
     */
    override fun onCleared() {
        disposables.dispose()
        disposableHolder.dispose()

        super.onCleared()
    }

    fun cancelPending() {
        disposableHolder.dispose()
    }
}
