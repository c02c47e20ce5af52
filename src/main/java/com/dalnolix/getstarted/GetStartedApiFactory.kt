package com.dalnolix.getstarted

import K0.x_2
import com.dalnolix.getstarted.data.GetStartedApi

object GetStartedApiFactory {
    /**
     * Hands b the interface class and returns its result; this object keeps no state.
     */
    fun createApi(retrofit: x_2): GetStartedApi {
        return retrofit.b(GetStartedApi::class.java)
    }
}
