package com.dalnolix.survey.data

import Q.b_2
import Q.h_2
import Q.x_2
import com.dalnolix.daily.data.DailyDataSource
import com.dalnolix.survey.domain.OptionEntity2
import com.dalnolix.survey.domain.QuestionEntity2
import com.dalnolix.survey.domain.SurveyEntity2
import com.dalnolix.survey.domain.SurveyRepository
import com.dalnolix.survey.domain.SurveyWithQuestions
import y0.C
import y0.P
import y0.f_2
import y0.g_2
import y0.p
import y0.u
import y0.w
import y0.x

internal class SurveyRepositoryImpl(
    private val dao: SurveyDao,
    private val dailySurveyService: DailyDataSource,
    private val ioScheduler: x_2,
) : SurveyRepository {
    /**
     * Flattens all responses into three lists kept in input order. Every survey gets the flag
     * false, and an empty input gives three empty lists.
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
     * Produces one flat list of the options of every question, each keyed by its own question's
     * uuid rather than the survey's.
     */
    private fun buildOptionEntities(surveyResponse: SurveyResponse): List<OptionEntity2> =
        surveyResponse.questions.map { question ->
            question.options.map { option ->
                OptionEntity2(question.uuid, option)
            }
        }.flatten()

    /**
     * Each question entity is keyed by the owning survey's uuid.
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
        // Any stored survey is left as it is, so this path never refreshes an existing survey from
        // the service.
        if (dao.observeSurvey(uuid).x() == 0) {
            val response = dailySurveyService.fetchSurvey(uuid)
            saveResponse(response)
        }
    }

    private fun dropSurveysBefore(
        fromSurveyUuid: String,
        surveys: List<SurveyWithQuestions>,
    ): List<SurveyWithQuestions> {
        // Keeps the matched survey and all after it. For example, surveys a, b, c with uuid b give
        // b, c. With no match the result is empty, not the whole list. The subList result is a
        // view of the passed list.
        val startIndex = surveys.indexOfFirst { it.surveyEntity?.uuid == fromSurveyUuid }
        return if (startIndex != -1) {
            surveys.subList(startIndex, surveys.size)
        } else {
            emptyList()
        }
    }

    fun getSurveyFlow(uuid: String): f_2<QuestionEntity2> = dao.observeQuestion(uuid)

    override suspend fun submitAnswer(
        surveyUuid: String,
        questionUuid: String,
    ) {
        dao.loadNextQuestion(
            surveyUuid = surveyUuid,
            questionUuid = questionUuid,
        )
    }

    override fun observeAnswer(uuid: String): f_2<List<QuestionEntity2>> = dao.observeQuestions(uuid)

    override fun observeSurvey(
        uuid: String,
        isComplete: Boolean,
        optionsEntity: List<OptionEntity2>,
    ) = b_2.m {
        dao.updateSurveyQuestion(uuid, isComplete, optionsEntity)
    }.w(ioScheduler)

    override fun getQuestion(uuid: String): h_2<SurveyWithQuestions> = dao.getSurvey(uuid)

    override fun observeAnswerState(uuid: String): f_2<List<OptionEntity2>> = dao.observeOptions(uuid)

    override suspend fun updateAnswer(
        uuid: String,
        isComplete: Boolean,
    ) {
        dao.updateSurveyCompletion(uuid, isComplete)
    }

    override fun observeInteraction(uuid: String): f_2<SurveyEntity2> = dao.observeSurveyStatus(uuid).w()

    override suspend fun loadSurvey(q: String) =
        C {
            fetchAndStoreSurvey(q)
            // Unit is emitted only after fetchAndStoreSurvey returns, so a failed fetch or save
            // throws before anything is emitted.
            emit(Unit)
        }.P {
            u(getSurveyFlow(q))
        }

    override fun observeProgress(uuid: String): f_2<List<OptionEntity2>> {
        val surveyCount = dao.observeSurvey(uuid).p()
        // Emits whether the survey is already stored locally
        val isStored = object : f_2<Boolean> {
            override suspend fun collect(collector: g_2<Boolean>) {
                surveyCount.collect(
                    object : g_2<Int> {
                        override suspend fun emit(value: Int) {
                            // Any non-zero count means stored.
                            collector.emit(value != 0)
                        }
                    },
                )
            }
        }
        // The isComplete value here is the stored flag from isStored. An unstored survey is
        // fetched and saved before its options are observed.
        return isStored.P { isComplete ->
            if (!isComplete) {
                val surveyResponse = dailySurveyService.fetchSurvey(uuid)
                saveResponse(surveyResponse)
                u(dao.observeOptions(uuid))
            } else {
                u(dao.observeOptions(uuid))
            }
        }
    }

    /**
     * This uses the same split as cacheQuestions. Only the dao call differs.
     */
    override fun clearAnswers(surveyResponseList: List<SurveyResponse>) {
        val (survey, questions, options) = splitResponses(surveyResponseList)
        dao.cacheSurveyGraph(survey, questions, options)
    }

    /**
     * The survey is built with the flag true, unlike the list paths through splitResponses.
     */
    override suspend fun saveResponse(it: SurveyResponse) {
        dao.saveSurveyWithGraph(
            buildSurveyEntity(it, true),
            buildQuestionEntities(it),
            buildOptionEntities(it),
        )
    }

    override fun observeSurveyState(): f_2<List<SurveyWithQuestions>> = dao.observeSurveys()

    override suspend fun deleteResponses(optionsEntity: List<OptionEntity2>) {
        dao.replaceOptions(optionsEntity)
    }

    override fun getSurveyQuestion(fromSurveyUuid: String) =
        dao.getCurrentSurvey().J {
            dropSurveysBefore(fromSurveyUuid, it)
        }

    override fun getSurveyQuestions(optionsEntity: List<OptionEntity2>) =
        b_2.m {
            dao.cacheOptions(optionsEntity)
        }.w(ioScheduler)

    override fun cacheQuestions(surveyResponseList: List<SurveyResponse>) {
        val (survey, questions, options) = splitResponses(surveyResponseList)
        dao.replaceSurveyGraph(survey, questions, options)
    }

    companion object
}
