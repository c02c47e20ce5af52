package com.dalnolix.entity.data

import Q.b_2
import Q.x_2
import y0.f_2
import y0.h_2

class EntityLocalRepository(private val dao: EntityDao,
                            private val ioScheduler: x_2) {
    /**
     * No dispatcher switch here; it runs in the caller's context.
     */
    suspend fun saveEntities(entityList: List<Entity>) {
        dao.saveEntities(entityList)
    }

    private fun linkEntitiesLocal(entityList: List<Entity>, questionUuid: String) {
        dao.insertEntitiesForQuestion(entityList, questionUuid)
    }

    /**
     * Takes questionUuid first, unlike the DAO method, which takes the list first.
     */
    fun linkEntitiesToQuestion(questionUuid: String, entityList: List<Entity>): b_2 {
        return b_2.m { linkEntitiesLocal(entityList, questionUuid) }.w(ioScheduler)
    }

    fun markEntityLastSeen(entityLastSeen: EntityLastSeen): b_2 {
        return dao.markEntityLastSeen(entityLastSeen).w(ioScheduler)
    }

    fun getEntity(uuid: String): f_2<Entity?> {
        return h_2.p(dao.get(uuid))
    }

    private fun deleteEntitiesLocal() {
        dao.deleteAll()
    }

    /**
     * Calls dao.deleteAll, while clearEntities calls dao.clearAll; the two are separate DAO
     * operations.
     */
    fun deleteEntities(): b_2 {
        return b_2.m(::deleteEntitiesLocal).w(ioScheduler)
    }

    private fun clearEntitiesLocal() {
        dao.clearAll()
    }

    fun clearEntities(): b_2 {
        return b_2.m(::clearEntitiesLocal).w(ioScheduler)
    }
}
