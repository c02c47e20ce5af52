/*
 * Builds the survey API from a Retrofit instance through the FlashApiFactory singleton, and throws
 * if that gives null.
 */
package com.dalnolix.flash.data.remote;

import retrofit2.Retrofit;

/*
 * Provides the flash survey API.
 */
public abstract class RemoteDataSourceFactory {
  public static FlashSurveyApi create(Retrofit retrofit) {
      final FlashApiFactory mFactory = FlashApiFactory.INSTANCE;
      return (FlashSurveyApi) dagger.internal.Preconditions.checkNotNullFromProvides(mFactory.createFlashApi(retrofit));
  }
}
