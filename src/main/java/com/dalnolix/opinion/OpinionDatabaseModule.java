package com.dalnolix.opinion;

import com.dalnolix.app.data.YGDatabase;
import com.dalnolix.opinion.db.OpinionDao;

public abstract class OpinionDatabaseModule implements G.b_2 {
    /**
     * Delegates to OpinionModule and passes the result through G.e_2.f before the cast.
     */
    public static OpinionDao provideOpinionDao(YGDatabase ygDatabase) {
        return (OpinionDao) G.e_2.f(OpinionModule.INSTANCE.provideOpinionDao(ygDatabase));
    }
}
