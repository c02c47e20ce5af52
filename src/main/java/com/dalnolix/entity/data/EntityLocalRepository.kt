/*
 * Wraps EntityDao for callers: saves are suspend calls and single-entity reads come back as a
 * Flow. Blocking writes such as linking, last-seen marking, deletion and clearing are returned as
 * Completables scheduled on the injected io scheduler. None of that work runs until the
 * Completable is subscribed.
 */
package com.dalnolix.entity.data

import io.reactivex.Completable
import io.reactivex.Scheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class EntityLocalRepository(private val dao: EntityDao,
                            private val ioScheduler: Scheduler) {
    suspend fun saveEntities(entityList: List<Entity>) {
        dao.saveEntities(entityList)
    }

    /**
     * JvmName keeps this JVM signature apart from the other saveEntities, since both erase to a
     * List parameter.
     */
    @JvmName("saveEntitiesForQuery")
    suspend fun saveEntities(entities: List<EntityDataItem>) {
        dao.saveEntitiesForQuery(entities)
    }

    private fun linkEntitiesLocal(entityList: List<Entity>, questionUuid: String) {
        dao.insertEntitiesForQuestion(entityList, questionUuid)
    }

    fun linkEntitiesToQuestion(questionUuid: String, entityList: List<Entity>): Completable {
        return Completable.fromAction { linkEntitiesLocal(entityList, questionUuid) }.subscribeOn(ioScheduler)
    }

    fun markEntityLastSeen(entityLastSeen: EntityLastSeen): Completable {
        return dao.markEntityLastSeen(entityLastSeen).subscribeOn(ioScheduler)
    }

    fun getEntity(uuid: String): Flow<Entity?> {
        // distinctUntilChanged drops repeated equal emissions, so collectors only see real
        // changes.
        return dao.get(uuid).distinctUntilChanged()
    }

    private fun deleteEntitiesLocal() {
        dao.deleteAll()
    }

    fun deleteEntities(): Completable {
        return Completable.fromAction(::deleteEntitiesLocal).subscribeOn(ioScheduler)
    }

    private fun clearEntitiesLocal() {
        dao.clearAll()
    }

    fun clearEntities(): Completable {
        return Completable.fromAction(::clearEntitiesLocal).subscribeOn(ioScheduler)
    }
}
