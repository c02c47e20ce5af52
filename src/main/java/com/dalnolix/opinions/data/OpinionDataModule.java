package com.dalnolix.opinions.data;

import G.e_2;

import K0.x_2;

import com.dalnolix.opinion.OpinionApi;

public abstract class OpinionDataModule implements G.b_2 {
    /**
     * Builds the API through OpinionApiProvider from the given retrofit instance.
     */
    public static OpinionApi provideOpinion(x_2 retrofit) {
        return (OpinionApi) e_2.f(OpinionApiProvider.instance.createOpinionApi(retrofit));
    }
}
