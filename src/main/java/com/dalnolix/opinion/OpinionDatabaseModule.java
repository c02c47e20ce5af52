package com.dalnolix.opinion;

import dagger.internal.Preconditions;

import com.dalnolix.app.data.YGDatabase;
import com.dalnolix.opinion.db.OpinionDao;

public abstract class OpinionDatabaseModule {
    /**
     * Delegates to OpinionModule and passes the result through Preconditions.f before the cast.
     */
    public static OpinionDao provideOpinionDao(YGDatabase ygDatabase) {
        return (OpinionDao) Preconditions.checkNotNullFromProvides(OpinionModule.INSTANCE.provideOpinionDao(ygDatabase));
    }
}
