/*
 * Sorts responses so the current user's responses come first, and orders the rest newest first by
 * timestamp.
 */
package com.dalnolix.opinion.opiniondetails.mappers

import com.dalnolix.opinion.db.Response
import com.dalnolix.user.domain.CurrentUserRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

internal class ResponseComparator @Inject constructor(private val repository: CurrentUserRepository) : Comparator<Response> {

    /**
     * Blocks the calling thread until the repository returns. compareResponses calls this up to
     * four times per comparison.
     */
    private fun fetchCurrentUsername(): String = runBlocking { repository.getCurrentUser().uuid }

    fun compareResponses(response1: Response, response2: Response): Int {
        return when {
            response1.user.uuid == fetchCurrentUsername() && response2.user.uuid != fetchCurrentUsername() -> -1
            // Between two responses from the same side, compareValues runs with the arguments
            // swapped, so later timestamps sort earlier.
            response2.user.uuid == fetchCurrentUsername() && response1.user.uuid != fetchCurrentUsername() -> 1
            else -> compareValues(response2.response.timestamp, response1.response.timestamp)
        }
    }

    override fun compare(response1: Response, response2: Response): Int = compareResponses(response1, response2)

}
