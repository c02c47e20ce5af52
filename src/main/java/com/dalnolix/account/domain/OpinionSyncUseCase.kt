package com.dalnolix.account.domain

import com.dalnolix.entity.data.EntityWithOpinion
import com.dalnolix.opinion.db.OpinionDao
import com.dalnolix.opinion.db.OpinionEntity2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class OpinionSyncUseCase(
        private val opinionsRepository: OpinionDao,
        private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Held for the life of this instance and cleared only when a null cursor (the first page)
     * clears the stored opinions.
     */
    private val seenOpinionIds = mutableSetOf<String>()

    suspend fun refreshOpinions(opinions: List<EntityWithOpinion>, cursor: Long?) {

        withContext(ioDispatcher) {

            // A null cursor (the first page) empties the stored opinions before this batch is synced.
            if (isMissingCursor(cursor)) {
                opinionsRepository.deleteAllUserRated()
                seenOpinionIds.clear()
            }

            syncOpinions(opinions)

        }

    }

    /**
     * Ids are compared by entity.uuid; within one call only the first occurrence of an id is
     * tracked.
     */
    private suspend fun syncOpinions(opinions: List<EntityWithOpinion>) {

        // Keep only opinions whose entity id has not been tracked yet
        val unseenOpinions = opinions.filter { !seenOpinionIds.contains(it.entity.uuid) }

        // Ensure no duplicates can remain
        val distinctOpinions = unseenOpinions.distinctBy {
            it.entity.uuid
        }

        // Add new opinions for 'seen' tracking
        seenOpinionIds.addAll(distinctOpinions.map {
            it.entity.uuid
        })

        // Persist opinions
        opinionsRepository.replaceAllOpinionData(entities = opinions.map { it.entity }, opinions = opinions.map { it.opinion })

        // Mark the newly seen entities as rated by the user
        val opinionsToInsertInDb = distinctOpinions.map {
            OpinionEntity2(it.entity.uuid)
        }
        opinionsRepository.insertUserRatedEntities(opinionsToInsertInDb)

    }

    private fun isMissingCursor(cursor: Long?) = cursor == null

}
