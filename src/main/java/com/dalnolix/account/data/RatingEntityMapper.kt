package com.dalnolix.account.data

import timber.log.Timber
import com.dalnolix.entity.data.Entity
import com.dalnolix.entity.data.EntityWithOpinion
import com.dalnolix.opinion.db.OpinionEntity

/**
 * Turns ratings into EntityWithOpinion values. Every result is marked as the given user's own
 * opinion, and the rating's timestamp is used for both the opinion and rating timestamps.
 */
class RatingEntityMapper {

    // Ratings without an id are logged and dropped
    private fun filterValidRatings(list: List<Rating>) =
        buildList {
            list.forEach {
                val isRatedMissingId = (it.id == null)
                if (isRatedMissingId) {
                    Timber.e("Id of rating cannot be null, entityUuid: ${it.entity.uuid}")
                }
                if (!isRatedMissingId) {
                    add(it)
                }
            }
        }

    fun toRatingEntities(ratings: List<Rating>, userUuid: String): List<EntityWithOpinion> {
        // Filtering first is what keeps the rating.id!! below from throwing, because ratings
        // without an id never reach the map.
        val filteredRatings = filterValidRatings(ratings)
        return filteredRatings
            .map { rating ->
            EntityWithOpinion(
                entity = Entity(
                    uuid = rating.entity.uuid,
                    name = rating.entity.name,
                    image = rating.entity.image?.let { Entity.Image(it.url, it.masked) },
                    type = Entity.Type(rating.entity.type.typeName),
                    ratingType = rating.entity.ratingType
                ),
                opinion = OpinionEntity(
                    entityUuid = rating.entity.uuid,
                    userUuid = userUuid,
                    timestamp = rating.timestamp,
                    isMyOpinion = true,
                    userRating = Entity.UserRating(
                        id = rating.id!!,
                        value = rating.value,
                        ratingTimestamp = rating.timestamp
                    )
                )
            )
        }
    }
}
