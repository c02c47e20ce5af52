/*
 * Loads opinion details for one entity from the DAO and turns each loaded value into a preview
 * through the mapper.
 */
package com.dalnolix.opinion.details.domain

import io.reactivex.Observable
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.details.presentation.EntityToRateWithOpinionsMapper
import com.dalnolix.opinion.details.presentation.EntityToRateWithOpinionsPreview

class EntityPreviewUseCase(private val opinionsRepository: OpinionDao,
                           private val mapper: EntityToRateWithOpinionsMapper
) {
    /**
     * Emits one preview for every emission of the DAO observable, and errors pass through
     * unchanged.
     */
    fun loadEntityPreview(entityUuid: String): Observable<EntityToRateWithOpinionsPreview> =
            opinionsRepository.loadOpinionDetails(entityUuid)
                    .map {
                        mapper.map(it)
                    }
}
