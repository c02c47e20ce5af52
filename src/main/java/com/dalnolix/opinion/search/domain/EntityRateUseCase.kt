/*
 * Turns a uuid and timestamp into an EntityLastSeen and returns the Completable from the local
 * repository's markEntityLastSeen.
 */
package com.dalnolix.opinion.search.domain

import io.reactivex.Completable
import com.dalnolix.entity.data.EntityLastSeen
import com.dalnolix.entity.data.EntityLocalRepository

class EntityRateUseCase(
    private val entityRepository: EntityLocalRepository,
) {
    fun rateEntity(uuid: String, timeStamp: Long): Completable =
        entityRepository.markEntityLastSeen(EntityLastSeen(uuid, timeStamp))
}
