package com.dalnolix.user.domain

import timber.log.Timber
import com.dalnolix.app.extensions.onFailure
import com.dalnolix.user.data.UserService

/**
 * Use case used when retrieving the latest point value of the User.
 *
 * @param userService Used to retrieve the points of the current User.
 * @param pointsRepository Used to save the retrieved points of the User.
 *
 */
class RefreshPointsUseCase(
  private val userService: UserService,
  private val pointsRepository: PointsRepository
) {
  /** Carries out the retrieval of the current points for the User */
  suspend fun refreshPoints() {
    // runCatching also catches CancellationException. It is logged and rethrown like any other
    // failure.
    runCatching {
      val points = userService.getPreferences()
      pointsRepository.savePoints(points)
    }.onFailure {
      // The failure is logged, then rethrown so callers still see it. Nothing is saved if the
      // fetch fails.
      Timber.e(it, "Points refresh failed")
      throw it
    }
  }
}
