/*
 * Submits answers as one Completable: opinions are replaced on ioDispatcher inside a coroutine,
 * and then the entities are linked to the question.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import com.dalnolix.entity.data.EntityLocalRepository
import com.dalnolix.entity.data.EntityWithOpinion
import com.dalnolix.opinion.OpinionDao
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxCompletable

internal class AnswerSubmitter(
        private val entityRepository: EntityLocalRepository,
        private val opinionsRepository: OpinionDao,
        private val ioDispatcher: CoroutineDispatcher
) {

    fun submitAnswers(questionUuid: String, entitiesWithOpinion: List<EntityWithOpinion>): Completable {
        return rxCompletable(ioDispatcher) {
            opinionsRepository.replaceOpinions(entitiesWithOpinion)
        }
        .andThen(entityRepository.linkEntitiesToQuestion(questionUuid, entitiesWithOpinion.map { it.entity }))
    }
}
