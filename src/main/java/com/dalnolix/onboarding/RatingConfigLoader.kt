package com.dalnolix.onboarding

import com.dalnolix.entity.data.EntityRemoteSource
import com.dalnolix.features.RatingConfigStore

/**
 * Fetches the opinions' rating config for a user who has the feed (the sign-in's features refresh
 * asks for it) and keeps it in the store the rating screens read.
 */
class RatingConfigLoader(
    private val remoteSource: EntityRemoteSource,
    private val store: RatingConfigStore,
) {
    suspend fun loadRatingConfig() {
        store.saveRatingConfig(remoteSource.fetchAll())
    }
}
