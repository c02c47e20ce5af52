/*
 * Builds the OpinionApi client from a supplied Retrofit instance.
 */
package com.dalnolix.opinions.data

import com.dalnolix.opinion.OpinionApi
import retrofit2.Retrofit

object OpinionApiProvider {
    fun createOpinionApi(retrofit: Retrofit): OpinionApi = retrofit.create(OpinionApi::class.java)
}
