/*
 * Builds the PushSubscriptionApi by handing the Retrofit instance to the factory's createPushApi,
 * and rejects a null result through checkNotNullFromProvides.
 */
package com.dalnolix.notifications;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class NotifierProvider {
    public static PushSubscriptionApi provideNotifier(PushApiFactory recommendationsApiFactory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(recommendationsApiFactory.createPushApi(retrofit));
    }
}
