package com.dalnolix.user.domain

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import kotlinx.coroutines.flow.Flow

/**
 * This class represents a repository responsible for managing the points associated with a user.
 *
 * @param dataStore an instance of type [PreferencesStore] used to interact with the data store
 * for persisting and retrieving the points value.
 *
 */
class PointsRepository(
  private val dataStore: PreferencesStore
) {
  /**
   * This flow is created once and shared by every caller. 0L is passed as the default for an unset
   * value.
   */
  private val pointsFlow: Flow<Long> = dataStore.getFlow(PreferenceKeys.userPoints, 0L)

  fun getPointsFlow(): Flow<Long> = pointsFlow

  /**
   * Writes the same key that pointsFlow reads.
   */
  suspend fun savePoints(points: Long) {
    dataStore.put(PreferenceKeys.userPoints, points)
  }
}
