package com.dalnolix.entity.data

import Q.b_2
import y0.f_2

interface EntityDao {
    suspend fun saveEntities(entityList: List<Entity>)

    operator fun get(uuid: String): f_2<Entity?>

    fun insertQuestionJoins(entityQuestionJoins: List<EntityQuestionJoin>)

    fun deleteAll()

    fun markEntityLastSeen(entity: EntityLastSeen): b_2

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
