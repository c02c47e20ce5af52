/*
 * Creates the get-started API from Retrofit via GetStartedApiFactory, and throws if the result is
 * null.
 */
package com.dalnolix.getstarted;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import com.dalnolix.getstarted.data.GetStartedApi;

public abstract class GetStartedDataFactory {
  public static GetStartedApi provide(Retrofit retrofit) {
    return (GetStartedApi) Preconditions.checkNotNullFromProvides(GetStartedApiFactory.INSTANCE.createApi(retrofit));
  }
}
