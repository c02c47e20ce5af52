/*
 * Decides whether an update is stale enough to request, using the per-priority day thresholds from
 * the provider.
 */
package com.dalnolix.update

class StalenessDaysValidator(private val provider: PriorityStalenessDaysProvider) {

    private fun getStalenessDaysForPriority(priority: Int): Int =
        provider.getStalenessDaysByPriority()[priority.toString()] ?: 0

    fun isStalenessAllowed(priority: Int, stalenessDays: Int?): Boolean =
        stalenessDays == null || stalenessDays >= getStalenessDaysForPriority(priority)

}
