/*
 * Builds an EntityToRate from an entity and the user's stored opinion, if any; the rate comes from
 * mapRating with the opinion's user rating, or null when there is no opinion. With no image,
 * imageMasked is false, and both URL fields start null.
 */
package com.dalnolix.feed.presentation.answer.rating

import com.dalnolix.entity.data.Entity
import com.dalnolix.opinion.db.OpinionEntity
import com.dalnolix.user.domain.RatingPresentationMapper

class EntityToRateMapper(
    private val getRateUseCase: RatingPresentationMapper
) {

    fun map(
        entity: Entity,
        opinion: OpinionEntity?
    ): EntityToRate {
        return EntityToRate(
            uuid = entity.uuid,
            imageUrl = entity.image?.url,
            name = entity.name,
            typeName = entity.type.typeName,
            ratingType = entity.ratingType,
            rate = getRateUseCase.mapRating(
                opinion?.userRating,
                entity.ratingType
            ),
            imageMasked = entity.image?.masked ?: false,
        )
    }
}
