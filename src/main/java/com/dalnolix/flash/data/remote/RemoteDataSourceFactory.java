package com.dalnolix.flash.data.remote;

import K0.x_2;

/*
 * Provides the flash survey API.
 */
public abstract class RemoteDataSourceFactory implements G.b_2 {
  public static FlashSurveyApi create(x_2 retrofit) {
      final FlashApiFactory mFactory = FlashApiFactory.INSTANCE;
      // If the created object is not a FlashSurveyApi, this cast throws.
      return (FlashSurveyApi) G.e_2.f(mFactory.createFlashApi(retrofit));
  }
}
