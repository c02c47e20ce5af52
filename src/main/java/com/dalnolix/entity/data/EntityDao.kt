/*
 * Declares storage operations for entities: saving, observing one by uuid, linking entities to
 * questions, recording when one was last seen, and deleting or clearing data.
 */
package com.dalnolix.entity.data

import io.reactivex.Completable
import kotlinx.coroutines.flow.Flow

interface EntityDao {
    suspend fun saveEntities(entityList: List<Entity>)

    /** The entities a search found (EntityForQuery), which the stored opinions are joined with. */
    suspend fun saveEntitiesForQuery(entities: List<EntityDataItem>)

    operator fun get(uuid: String): Flow<Entity?>

    fun insertQuestionJoins(entityQuestionJoins: List<EntityQuestionJoin>)

    fun deleteAll()

    fun markEntityLastSeen(entity: EntityLastSeen): Completable

    /**
     * Maps each entity to a join row carrying the question uuid, so three entities yield three
     * joins.
     */
    fun insertEntitiesForQuestion(entityList: List<Entity>, questionUuid: String) {
        val join = entityList.map { EntityQuestionJoin(questionUuid, it.uuid) }
        insertQuestionJoins(join)
    }

    fun clearAll()
}
