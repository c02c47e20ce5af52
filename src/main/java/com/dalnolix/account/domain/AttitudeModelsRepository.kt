package com.dalnolix.account.domain

import Q.y_2
import com.dalnolix.account.data.ProfileAttitudeResponse
import com.dalnolix.user.data.UserService

class AttitudeModelsRepository(
    private val userService: UserService,
    private val attitudeModelMapper: ProfileAttitudeMapper
) {

    /**
     * Null until the first response arrives; afterwards each call passes the id from the latest
     * response to observeUser.
     */
    private var cachedId: Long? = null

    fun loadAttitudeModels(): y_2<*> {
        return userService.observeUser(cachedId)
            .l {
                saveAttitudeId(it)
            }
            .r {
                attitudeModelMapper.map(it)
            }
    }

    private fun saveAttitudeId(attitude: ProfileAttitudeResponse) {
        cachedId = attitude.id
    }

}
