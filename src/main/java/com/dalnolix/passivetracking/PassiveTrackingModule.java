/*
 * Dagger provider that builds the PassiveTrackingApi from Retrofit; a null result throws instead
 * of being provided.
 */
package com.dalnolix.passivetracking;

import com.dalnolix.passivetracking.data.PassiveTrackingApi;

public abstract class PassiveTrackingModule {
   public static PassiveTrackingApi providePassiveTrackingData(retrofit2.Retrofit retrofit) {
      return (PassiveTrackingApi) dagger.internal.Preconditions.checkNotNullFromProvides(PassiveTrackingApiFactory.INSTANCE.createPassiveTrackingApi(retrofit));
   }
}
