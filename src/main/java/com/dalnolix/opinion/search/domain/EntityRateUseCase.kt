package com.dalnolix.opinion.search.domain

import Q.b_2
import com.dalnolix.entity.data.EntityLastSeen
import com.dalnolix.entity.data.EntityLocalRepository

class EntityRateUseCase(
    private val entityRepository: EntityLocalRepository,
) {
    /**
     * Stores timeStamp as the entity's last-seen time; no rating value is written here.
     */
    fun rateEntity(uuid: String, timeStamp: Long): b_2 =
        entityRepository.markEntityLastSeen(EntityLastSeen(uuid, timeStamp))
}
