package com.dalnolix.notifications;

import G.b_2;
import G.e_2;

import K0.x_2;

public abstract class NotifierProvider implements b_2 {
    /**
     * Creates a PushSubscriptionApi from the given retrofit instance through the factory.
     */
    public static PushSubscriptionApi provideNotifier(PushApiFactory recommendationsApiFactory, x_2 retrofit) {
        return e_2.f(recommendationsApiFactory.createPushApi(retrofit));
    }
}
