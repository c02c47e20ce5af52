/*
 * Converts search results into entity and opinion pairs, one per result and in the same order, so
 * empty input gives an empty list. Each entity is built from the result's fields. Its opinion is
 * keyed by the same uuid and carries the user's rating, if there is one.
 */
package com.dalnolix.opinion.search.data

import com.dalnolix.entity.data.Entity
import com.dalnolix.entity.data.EntityResponse
import com.dalnolix.entity.data.EntityWithOpinion
import com.dalnolix.opinion.db.OpinionEntity

class SearchResultsMapper {

    /**
     * The given userUuid and ownership flag go onto every opinion in the result, whatever each
     * result holds.
     */
    fun mapToSearchResults(from: List<EntityResponse>, userUuid: String, ownership: Boolean): List<EntityWithOpinion> {
        return from.map { entityResponse ->
            val image = entityResponse.image?.let { Entity.Image(it.url, it.masked) }
            val type = Entity.Type(entityResponse.type.typeName)
            val entity = Entity(
                uuid = entityResponse.uuid,
                name = entityResponse.name,
                image = image,
                type = type,
                ratingType = entityResponse.ratingType
            )
            // The opinion timestamp is the time of the user's rating, so it is null, like
            // userRating, when the result has no rating.
            val timestamp = entityResponse.userRating?.ratingTimestamp
            val userRating = entityResponse.userRating?.let { Entity.UserRating(it.id, it.value, it.ratingTimestamp) }
            val opinion = OpinionEntity(
                entityUuid = entityResponse.uuid,
                userUuid = userUuid,
                timestamp = timestamp,
                isMyOpinion = ownership,
                userRating = userRating
            )
            EntityWithOpinion(entity, opinion)
        }
    }

}
