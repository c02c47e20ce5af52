/*
 * Streams a question's stored opinion summaries, reordered to follow a caller-given uuid list. The
 * DAO flow becomes a Flowable and switches to the computation scheduler. Each emitted list is then
 * converted to EntityWithOpinion values and sorted, so every database change yields a freshly
 * ordered list.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import kotlinx.coroutines.rx2.asFlowable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import com.dalnolix.entity.data.EntityWithOpinion
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.db.Opinion

internal class GetSortedEntitiesUseCase(
    private val opinionsRepository: OpinionDao,
    private val computationScheduler: Scheduler,
) {

    fun loadSortedOpinions(
        questionUuid: String,
        uuidList: List<String>
    ): Flowable<List<EntityWithOpinion>> {
        return opinionsRepository.observeOpinionSummary(questionUuid)
            .asFlowable()
            .observeOn(computationScheduler)
            .map { opinions -> sortByUuidList(uuidList, opinions) }
    }

    private fun sortByUuidList(uuidList: List<String>, opinions: List<Opinion>): List<EntityWithOpinion> {
        val entitiesWithOpinions = opinions.map { (opinion, entity) -> EntityWithOpinion(entity, opinion) }
        return sortEntities(entitiesWithOpinions, uuidList)
    }

    // Orders the entities by the position of their uuid in uuidList.
    private fun sortEntities(
        entities: List<EntityWithOpinion>,
        uuidList: List<String>
    ): List<EntityWithOpinion> {
        return if (entities.isNotEmpty()) {
            // A uuid missing from uuidList has index -1, so its entity sorts first, and because
            // sortedWith is stable, ties keep their input order; for example, uuidList [a, b] with
            // entities [b, x, a] gives [x, a, b].
            entities.sortedWith { left: EntityWithOpinion?, right: EntityWithOpinion? ->
                uuidList.indexOf(left?.entity?.uuid).compareTo(uuidList.indexOf(right?.entity?.uuid))
            }
        } else {
            entities
        }
    }
}
