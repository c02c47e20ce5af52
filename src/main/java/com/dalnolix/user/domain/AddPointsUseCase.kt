/*
 * Adds a delta to the stored points total and saves the sum.
 */
package com.dalnolix.user.domain

import kotlinx.coroutines.flow.first

class AddPointsUseCase(private val pointsRepository: PointsRepository) {
    suspend fun addPoints(points: Long) {
        // first() suspends until the flow emits, then stops collecting.
        val currentPoints = pointsRepository.getPointsFlow().first()
        val updatedPoints = currentPoints + points
        pointsRepository.savePoints(updatedPoints)
    }
}
