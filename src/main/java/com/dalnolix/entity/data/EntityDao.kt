package com.dalnolix.entity.data

import io.reactivex.Completable
import kotlinx.coroutines.flow.Flow

interface EntityDao {
    suspend fun saveEntities(entityList: List<Entity>)

    operator fun get(uuid: String): Flow<Entity?>

    fun insertQuestionJoins(entityQuestionJoins: List<EntityQuestionJoin>)

    fun deleteAll()

    fun markEntityLastSeen(entity: EntityLastSeen): Completable

    /**
     * Builds one join per entity. Duplicates in entityList give duplicate joins, and an empty list
     * passes an empty list on.
     */
    fun insertEntitiesForQuestion(entityList: List<Entity>, questionUuid: String) {
        val join = entityList.map { EntityQuestionJoin(questionUuid, it.uuid) }
        insertQuestionJoins(join)
    }

    fun clearAll()
}
