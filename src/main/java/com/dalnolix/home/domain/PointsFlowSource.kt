/*
 * Gets the repository's flow once, at construction, and returns that same flow on each call.
 */
package com.dalnolix.home.domain

import com.dalnolix.getstarted.data.GetStartedRepository

class PointsFlowSource(
    repository: GetStartedRepository
) {
    private val pointsFlow = repository.getFlow()

    fun getPointsFlow() = pointsFlow
}
