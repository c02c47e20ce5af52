/*
 * fetchSurveys suspends; two flows expose a nullable PaidSurveyEntity and a WidgetStyle.
 */
package com.dalnolix.paidSurvey.domain

import com.dalnolix.widget.WidgetStyle
import kotlinx.coroutines.flow.Flow

interface SurveyGateway {
    suspend fun fetchSurveys()

    val primaryProvider: Flow<PaidSurveyEntity?>

    val secondaryProvider: Flow<WidgetStyle>
}
