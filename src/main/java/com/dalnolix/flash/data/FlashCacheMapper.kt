/*
 * Converts a cached flash survey entity into the home screen's flash survey card, copying each
 * field and turning points into a string.
 */
package com.dalnolix.flash.data

import com.dalnolix.flash.data.cache.FlashSurveyEntity
import com.dalnolix.home.presentation.HomeCard

class FlashCacheMapper {
    fun toDomain(from: FlashSurveyEntity): HomeCard.PromoCard.FlashSurvey =
        HomeCard.PromoCard.FlashSurvey(
            id = from.id,
            duration = from.duration,
            endsIn = from.endsIn,
            points = from.points.toString(),
            url = from.url,
            visaId = from.visaId,
        )
}
