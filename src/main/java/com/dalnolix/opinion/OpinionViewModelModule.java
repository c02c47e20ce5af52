/*
 * Supplies TextLengthRange from OpinionModule.INSTANCE.provideOpinionAddThrottle, with
 * checkNotNullFromProvides failing on a null result before the cast.
 */
package com.dalnolix.opinion;

import dagger.internal.Preconditions;

import com.dalnolix.opinion.details.presentation.add.TextLengthRange;

public abstract class OpinionViewModelModule {
    public static TextLengthRange provideAddOpinionViewModel() {
        return (TextLengthRange) Preconditions.checkNotNullFromProvides(OpinionModule.INSTANCE.provideOpinionAddThrottle());
    }
}
