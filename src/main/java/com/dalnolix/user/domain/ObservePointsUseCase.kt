package com.dalnolix.user.domain

import kotlinx.coroutines.flow.Flow

/**
 * Use case used when observing updates in the points of the User.
 *
 * @property pointsRepository repository used to retrieve points for User.
 *
 */
class ObservePointsUseCase(
  private val pointsRepository: PointsRepository
) {
  /** Emits points for the current user as a Long value as part of a Flow.
   * @return Flow of type Long*/
  fun observePoints(): Flow<Long> {
    // Returns the repository's single shared flow. It uses 0 as the default when no points are
    // stored.
    return pointsRepository.getPointsFlow()
  }
}
