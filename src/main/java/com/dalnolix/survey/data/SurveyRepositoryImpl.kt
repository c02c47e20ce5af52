/*
 * Implements SurveyRepository on top of a SurveyDao for local storage and a DailyDataSource for
 * network fetches. Each SurveyResponse is flattened into one survey entity, one question entity
 * per question keyed by the survey UUID, and one option entity per option keyed by its question
 * UUID, then written through the DAO. Most Flow methods pass DAO streams through. loadSurvey and
 * observeProgress first fetch and save a survey when the DAO reports none stored, then switch to
 * observing it. The Completable writes run on the injected ioScheduler.
 */
package com.dalnolix.survey.data

import com.dalnolix.daily.data.DailyDataSource
import com.dalnolix.survey.domain.OptionEntity as OptionEntity2
import com.dalnolix.survey.domain.QuestionEntity as QuestionEntity2
import com.dalnolix.survey.domain.QuestionWithOptions
import com.dalnolix.survey.domain.SurveyEntity as SurveyEntity2
import com.dalnolix.survey.domain.SurveyRepository
import com.dalnolix.survey.domain.SurveyWithQuestions
import com.dalnolix.survey.domain.SurveyWithQuestionsWithOptions
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Only the Completable-returning writes use ioScheduler. The suspend and Flow methods here do not
 * switch threads themselves.
 */
internal class SurveyRepositoryImpl(
    private val dao: SurveyDao,
    private val dailySurveyService: DailyDataSource,
    private val ioScheduler: Scheduler,
) : SurveyRepository {
    /**
     * Collects the entities of all responses into three flat lists in input order, marking every
     * survey as not fetched individually. For example, two surveys with 3 and 2 questions give a
     * question list of 5 entries.
     */
    private fun splitResponses(surveyResponseList: List<SurveyResponse>): Triple<List<SurveyEntity2>, List<QuestionEntity2>, List<OptionEntity2>> {
        val survey = mutableListOf<SurveyEntity2>()
        val questions = mutableListOf<QuestionEntity2>()
        val options = mutableListOf<OptionEntity2>()
        surveyResponseList.forEach { surveyResponse ->
            val surveyEntity = buildSurveyEntity(surveyResponse, false)
            val questionEntities = buildQuestionEntities(surveyResponse)
            val optionEntities = buildOptionEntities(surveyResponse)
            survey.add(surveyEntity)
            questions.addAll(questionEntities)
            options.addAll(optionEntities)
        }
        return Triple(survey, questions, options)
    }

    /**
     * Pairs each option with its question UUID and flattens the result, so questions with 2 and 4
     * options yield 6 option entities. A question with no options adds none.
     */
    private fun buildOptionEntities(surveyResponse: SurveyResponse): List<OptionEntity2> =
        surveyResponse.questions.map { question ->
            question.options.map { option ->
                OptionEntity2(question.uuid, option)
            }
        }.flatten()

    /**
     * Links each question to its survey through the survey UUID.
     */
    private fun buildQuestionEntities(surveyResponse: SurveyResponse): List<QuestionEntity2> =
        surveyResponse.questions.map { question ->
            QuestionEntity2(surveyResponse.uuid, question)
        }

    // The flag is true for a survey fetched and saved on its own, false for surveys stored from a list
    private fun buildSurveyEntity(surveyResponse: SurveyResponse, fetchedIndividually: Boolean) =
        SurveyEntity2(surveyResponse, fetchedIndividually)

    // Fetches the survey from the service only when it is not stored yet
    private suspend fun fetchAndStoreSurvey(uuid: String) {
        // Reads only the first count the DAO flow emits, so a survey saved later does not trigger
        // a second fetch in this call. Any count other than 0 skips the network.
        if (dao.observeSurvey(uuid).first() == 0) {
            val response = dailySurveyService.fetchSurvey(uuid)
            saveResponse(response)
        }
    }

    /**
     * Returns the tail of surveys starting at the first one whose UUID matches, that one included.
     * With UUIDs [a, b, c] and fromSurveyUuid b the result is [b, c]; no match gives an empty
     * list. subList returns a view over the given list, not a copy.
     */
    private fun dropSurveysBefore(
        fromSurveyUuid: String,
        surveys: List<SurveyWithQuestions>,
    ): List<SurveyWithQuestions> {
        val startIndex = surveys.indexOfFirst { it.surveyEntity?.uuid == fromSurveyUuid }
        return if (startIndex != -1) {
            surveys.subList(startIndex, surveys.size)
        } else {
            emptyList()
        }
    }

    /**
     * Drops null emissions, so collectors see nothing until the DAO has a row for this UUID.
     */
    fun getSurveyFlow(uuid: String): Flow<SurveyWithQuestionsWithOptions> = dao.observeQuestion(uuid).filterNotNull()

    /**
     * Delegates entirely to dao.loadNextQuestion; no network call is made.
     */
    override suspend fun submitAnswer(
        surveyUuid: String,
        questionUuid: String,
    ) {
        dao.loadNextQuestion(
            surveyUuid = surveyUuid,
            questionUuid = questionUuid,
        )
    }

    override fun observeAnswer(uuid: String): Flow<List<QuestionWithOptions>> = dao.observeQuestions(uuid)

    /**
     * The DAO update waits until the Completable is subscribed and then runs on ioScheduler. An
     * exception it throws becomes the Completable's error.
     */
    override fun observeSurvey(
        uuid: String,
        isComplete: Boolean,
        optionsEntity: List<OptionEntity2>,
    ) = Completable.fromAction {
        dao.updateSurveyQuestion(uuid, isComplete, optionsEntity)
    }.subscribeOn(ioScheduler)

    override fun getQuestion(uuid: String): Flowable<SurveyWithQuestionsWithOptions> = dao.getSurvey(uuid)

    override fun observeAnswerState(uuid: String): Flow<SurveyEntity2?> = dao.observeOptions(uuid)

    override suspend fun updateAnswer(
        uuid: String,
        isComplete: Boolean,
    ) {
        dao.updateSurveyCompletion(uuid, isComplete)
    }

    override fun observeInteraction(uuid: String): Flow<QuestionWithOptions?> = dao.observeSurveyStatus(uuid)

    /**
     * The one-shot flow fetches if needed and emits a single Unit. transformLatest then switches
     * to the stored survey stream, so observation starts only after any fetch-and-save has
     * finished. A failed fetch ends the flow with that error before anything is emitted.
     */
    override suspend fun loadSurvey(q: String) =
        flow {
            fetchAndStoreSurvey(q)
            emit(Unit)
        }.transformLatest {
            emitAll(getSurveyFlow(q))
        }

    /**
     * Equal consecutive counts are removed so they do not restart the inner collection below.
     */
    override fun observeProgress(uuid: String): Flow<SurveyEntity2?> {
        val surveyCount = dao.observeSurvey(uuid).distinctUntilChanged()
        // Emits whether the survey is already stored locally
        val isStored = object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                surveyCount.collect(
                    object : FlowCollector<Int> {
                        override suspend fun emit(value: Int) {
                            collector.emit(value != 0)
                        }
                    },
                )
            }
        }
        // The lambda parameter is the stored flag from isStored. With a count of 0 it fetches,
        // saves and observes. The save raises the count to 1, and transformLatest cancels that
        // branch and restarts on the else branch with the same DAO stream, so no second fetch
        // happens.
        return isStored.transformLatest { isComplete ->
            if (!isComplete) {
                val surveyResponse = dailySurveyService.fetchSurvey(uuid)
                saveResponse(surveyResponse)
                emitAll(dao.observeOptions(uuid))
            } else {
                emitAll(dao.observeOptions(uuid))
            }
        }
    }

    /**
     * Flattens the list and hands all three entity lists to dao.cacheSurveyGraph in one call.
     */
    override fun clearAnswers(surveyResponseList: List<SurveyResponse>) {
        val (survey, questions, options) = splitResponses(surveyResponseList)
        dao.cacheSurveyGraph(survey, questions, options)
    }

    /**
     * Saves one survey marked as fetched individually, unlike the list paths, which mark every
     * survey false.
     */
    override suspend fun saveResponse(it: SurveyResponse) {
        dao.saveSurveyWithGraph(
            buildSurveyEntity(it, true),
            buildQuestionEntities(it),
            buildOptionEntities(it),
        )
    }

    override fun observeSurveyState(): Flow<List<SurveyWithQuestions>> = dao.observeSurveys()

    /**
     * Passes the options to dao.replaceOptions unchanged.
     */
    override suspend fun deleteResponses(optionsEntity: List<OptionEntity2>) {
        dao.replaceOptions(optionsEntity)
    }

    /**
     * Maps each emission of the DAO's current survey list to its tail from fromSurveyUuid, so the
     * result updates whenever the stored list changes.
     */
    override fun getSurveyQuestion(fromSurveyUuid: String) =
        dao.getCurrentSurvey().map {
            dropSurveysBefore(fromSurveyUuid, it)
        }

    /**
     * Works like observeSurvey: dao.cacheOptions runs on ioScheduler only once the Completable is
     * subscribed.
     */
    override fun getSurveyQuestions(optionsEntity: List<OptionEntity2>) =
        Completable.fromAction {
            dao.cacheOptions(optionsEntity)
        }.subscribeOn(ioScheduler)

    /**
     * Uses the same flattening as clearAnswers but writes through dao.replaceSurveyGraph instead.
     */
    override fun cacheQuestions(surveyResponseList: List<SurveyResponse>) {
        val (survey, questions, options) = splitResponses(surveyResponseList)
        dao.replaceSurveyGraph(survey, questions, options)
    }

    companion object
}
