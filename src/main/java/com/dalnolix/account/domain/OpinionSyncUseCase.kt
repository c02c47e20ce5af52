package com.dalnolix.account.domain

import com.dalnolix.entity.data.EntityWithOpinion
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.db.OpinionEntity2
import u0.K_2
import u0.g

class OpinionSyncUseCase(
        private val opinionsRepository: OpinionDao,
        private val ioDispatcher: K_2
) {

    /**
     * Held for the life of this instance and never cleared here, not even when a null userId
     * clears the stored opinions.
     */
    private val seenOpinionIds = mutableSetOf<String>()

    suspend fun refreshOpinions(opinions: List<EntityWithOpinion>, userId: Long?) {

        g(ioDispatcher) {

            // A null userId empties the stored opinions before this batch is synced.
            if (isMissingId(userId)) {
                opinionsRepository.clearOpinions()
            }

            syncOpinions(opinions)

        }

    }

    /**
     * Ids are compared by entity.id; within one call only the first occurrence of an id is
     * tracked.
     */
    private suspend fun syncOpinions(opinions: List<EntityWithOpinion>) {

        // Keep only opinions whose entity id has not been tracked yet
        val unseenOpinions = opinions.filter { !seenOpinionIds.contains(it.entity.id) }

        // Ensure no duplicates can remain
        val distinctOpinions = unseenOpinions.distinctBy {
            it.entity.id
        }

        // Add new opinions for 'seen' tracking
        seenOpinionIds.addAll(distinctOpinions.map {
            it.entity.id
        })

        // Persist opinions
        opinionsRepository.replaceOpinions(opinions)

        val opinionsToDeleteFromDb = distinctOpinions.map {
            OpinionEntity2(it.entity.id)
        }
        opinionsRepository.deleteOpinions(opinionsToDeleteFromDb)

    }

    private fun isMissingId(userId: Long?) = userId == null

}
