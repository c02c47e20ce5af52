/*
 * Maps the survey gateway's primary provider stream to paid survey promo cards that carry its url
 * and visa.
 */
package com.dalnolix.home.data.widgets.widgetProviders.taskCarousel

import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.paidSurvey.domain.SurveyGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PaidSurveyCarouselSource(
    private val paidSurveyRepository: SurveyGateway,
) {

    /**
     * Null results are emitted rather than filtered out, so collectors learn when the survey is
     * gone.
     */
    fun observePaidSurvey(): Flow<HomeCard.PromoCard.PaidSurvey?> {
        return paidSurveyRepository.primaryProvider.map { survey ->
            // No survey yields no paid survey card.
            survey?.let { HomeCard.PromoCard.PaidSurvey(url = it.url, visa = it.visa) }
        }
    }
}
