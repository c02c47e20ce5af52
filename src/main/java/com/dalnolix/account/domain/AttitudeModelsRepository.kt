/*
 * Loads attitude items from the user service and maps them for display. It remembers the
 * response's next value so each later call passes it back; the first call passes null.
 */
package com.dalnolix.account.domain

import com.dalnolix.account.data.ProfileAttitudeResponse
import com.dalnolix.account.presentation.profile.attitude.AttitudeItem
import com.dalnolix.user.data.UserService
import io.reactivex.Single

class AttitudeModelsRepository(
    private val userService: UserService,
    private val attitudeModelMapper: ProfileAttitudeMapper
) {

    /**
     * Null until the first successful load. Each success overwrites it, and a failure leaves it
     * unchanged.
     */
    private var cachedId: Long? = null

    fun loadAttitudeModels(): Single<List<AttitudeItem>> {
        return userService.observeUser(cachedId)
            .doOnSuccess {
                saveAttitudeId(it)
            }
            .map {
                attitudeModelMapper.mapAttitudes(it)
            }
    }

    private fun saveAttitudeId(attitude: ProfileAttitudeResponse) {
        cachedId = attitude.next
    }

}
