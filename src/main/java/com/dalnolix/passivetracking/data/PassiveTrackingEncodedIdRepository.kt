/*
 * Supplies the encoded id by passing straight through to the encoded-id service.
 */
package com.dalnolix.passivetracking.data

class PassiveTrackingEncodedIdRepository(
    private val passiveTrackingEncodedIdService: PassiveTrackingEncodedIdService,
) {
    suspend fun getEncodedId(): String =
        passiveTrackingEncodedIdService.fetchEncodedId()
}
