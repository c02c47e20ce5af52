/*
 * Builds the API implementation from a Retrofit instance the caller has already configured.
 */
package com.dalnolix.plus.data

import retrofit2.Retrofit

public object DalnoLixPlusApiProvider {
  public fun provideDalnoLixPlusApi(retrofit: Retrofit): DalnoLixPlusApi = retrofit.create(DalnoLixPlusApi::class.java)
}
