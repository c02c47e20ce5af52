package com.dalnolix.home.data.widgets.widgetProviders.taskCarousel

import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.paidSurvey.domain.SurveyGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PaidSurveyCarouselSource(
    private val paidSurveyRepository: SurveyGateway,
) {

    fun observePaidSurvey(): Flow<HomeCard.PromoCard.PaidSurvey?> {
        return paidSurveyRepository.primaryProvider.map { surveyProviders ->
            if (surveyProviders.isNotEmpty()) {
                // Only the first provider becomes the card, and any others are ignored.
                surveyProviders.first().let {
                    HomeCard.PromoCard.PaidSurvey(url = it.url, visa = it.visa)
                }
            } else {
                // An empty provider list yields no paid survey card.
                null
            }
        }
    }
}
