package com.dalnolix.entity.data

import K0.x_2

object EntityApiFactory {
    /**
     * Holds no instance; every call asks the given object for a new EntityApi.
     */
    fun createApi(retrofit: x_2): EntityApi {
        return retrofit.b(EntityApi::class.java)
    }
}
