/*
 * Maps a user's rating of an Entity to a RateType for display: a null rating gives NotRated,
 * otherwise the configs for the rating type are loaded, blocking the caller, and the matching one
 * supplies id, drawable and hint.
 */
package com.dalnolix.user.domain

import android.content.Context
import com.dalnolix.entity.data.Entity
import com.dalnolix.entity.data.RatingConfigResponse
import com.dalnolix.features.RatingConfigStore
import com.dalnolix.user.presentation.RateType
import kotlinx.coroutines.runBlocking

/**
 * Rating presentation mapper is responsible for the mapping of rating to [RateType]
 *
 * @property ratingConfigRepository repository responsible for providing information about the different ratings
 * @property context android context
 */
class RatingPresentationMapper(
    private val ratingConfigRepository: RatingConfigStore,
    private val context: Context
) {

    fun mapRating(
        rating: Entity.UserRating?,
        ratingType: String,
    ): RateType {
        return rating?.let {
            val ratingConfig: List<RatingConfigResponse> = loadRatingConfigs(ratingType)

            // This return exits mapRating itself, so the elvis below only covers a null rating; an
            // unmatched id gives NotRated from findRatingConfig.
            return findRatingConfig(ratingConfig, rating.id)
        } ?: RateType.NotRated
    }

    private fun loadRatingConfigs(type: String): List<RatingConfigResponse> {
        return runBlocking {
            ratingConfigRepository.loadRatingConfig().getValue(type)
        }
    }

    private fun findRatingConfig(response: List<RatingConfigResponse>, rating: Int): RateType {
        // The drawable is looked up by name, so image "star" resolves to ic_star in this app's
        // package.
        return response.find { it.id == rating }?.let { ratingConfig ->
            RateType.Rated(
                id = ratingConfig.id,
                drawableResId = context.resources.getIdentifier("ic_${ratingConfig.image}", "drawable", context.packageName),
                hintText = ratingConfig.label
            )
        } ?: RateType.NotRated
    }

}
