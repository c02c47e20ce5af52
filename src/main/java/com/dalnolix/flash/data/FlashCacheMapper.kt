package com.dalnolix.flash.data

import com.dalnolix.flash.data.cache.FlashSurveyEntity
import com.dalnolix.home.presentation.HomeCard

class FlashCacheMapper {
    /**
     * Only points is converted, via toString(). Duration maps to surveyLength and endsIn to
     * daysLeft.
     */
    fun toDomain(from: FlashSurveyEntity): HomeCard.PromoCard.FlashSurvey =
        HomeCard.PromoCard.FlashSurvey(
            promptId = from.id,
            surveyLength = from.duration,
            daysLeft = from.endsIn,
            points = from.points.toString(),
            link = from.url,
            visaId = from.visaId,
        )
}
