package com.dalnolix.account.domain

import com.dalnolix.account.data.ProfileAttitudeResponse
import com.dalnolix.account.presentation.profile.attitude.AttitudeItem
import com.dalnolix.account.presentation.profile.attitude.AttitudeItem.AttitudeItemType
import com.dalnolix.account.presentation.profile.attitude.AttitudeModel
import com.dalnolix.feed.presentation.answer.rating.rate.RatingItemsProvider
import com.dalnolix.user.presentation.RateType.Rated

internal class ProfileAttitudeMapper (
    ratingsFactory: RatingItemsProvider
) {

    /**
     * Options are read once, when the mapper is built.
     */
    private val ratings: List<Rated> = ratingsFactory.attitudeOptions

    fun mapAttitudes(from: ProfileAttitudeResponse): List<AttitudeItem> {
        // A null attitudes list maps to an empty list. An attitude throws NoSuchElementException
        // when no option id equals its rating rate.
        return from.attitudes?.map {
            AttitudeItem(
                type = AttitudeItemType.ATTITUDE,
                attitude = AttitudeModel(
                    ratingId = it.rating.id,
                    question = it.statement,
                    attitude = ratings.first { rate -> rate.id == it.rating.rate }
                )
            )
        } ?: emptyList()
    }
}
