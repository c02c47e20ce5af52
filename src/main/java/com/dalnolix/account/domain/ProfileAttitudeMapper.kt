/*
 * Converts a profile attitude response into attitude list items, turning each answer's position
 * into one of the rating options read from the provider when the mapper is built.
 */
package com.dalnolix.account.domain

import com.dalnolix.account.data.ProfileAttitudeResponse
import com.dalnolix.account.presentation.profile.attitude.AttitudeItem
import com.dalnolix.account.presentation.profile.attitude.AttitudeItem.AttitudeItemType
import com.dalnolix.account.presentation.profile.attitude.AttitudeModel
import com.dalnolix.feed.presentation.answer.rating.rate.RatingItemsProvider
import com.dalnolix.user.presentation.RateType.Rated

class ProfileAttitudeMapper (
    ratingsFactory: RatingItemsProvider
) {

    private val ratings: List<Rated> = ratingsFactory.attitudeOptions

    fun mapAttitudes(from: ProfileAttitudeResponse): List<AttitudeItem> {
        // A null attitudes list maps to an empty list. An attitude throws NoSuchElementException
        // when no option id equals its answer's position.
        return from.attitudes?.map {
            AttitudeItem(
                type = AttitudeItemType.ATTITUDE,
                attitude = AttitudeModel(
                    id = it.answer.id,
                    statement = it.statement,
                    rate = ratings.first { rate -> rate.id == it.answer.position }
                )
            )
        } ?: emptyList()
    }
}
