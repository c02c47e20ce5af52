/*
 * Provider that builds the OpinionApi from Retrofit through OpinionApiProvider and throws if that
 * result is null.
 */
package com.dalnolix.opinions.data;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import com.dalnolix.opinion.OpinionApi;

public abstract class OpinionDataModule {
    public static OpinionApi provideOpinion(Retrofit retrofit) {
        return (OpinionApi) Preconditions.checkNotNullFromProvides(OpinionApiProvider.INSTANCE.createOpinionApi(retrofit));
    }
}
