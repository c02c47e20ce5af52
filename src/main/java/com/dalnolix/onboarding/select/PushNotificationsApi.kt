/*
 * Forwards region selection requests unchanged to RegionSelection and returns its flow of
 * selection states.
 */
package com.dalnolix.onboarding.select

import kotlinx.coroutines.flow.Flow

class PushNotificationsApi(
    private val regionSelection: RegionSelection,
) {
    suspend fun selectRegion(countryCode: String, languageCode: String): Flow<SelectionState> {
        return regionSelection.selectRegion(countryCode, languageCode)
    }
}
