package com.dalnolix.plus.data;

import com.dalnolix.app.data.YGDatabase;

public abstract class PlusDatabaseModule implements G.b_2 {
    /**
     * Returns the task dao taken from the given database, passed through G.e_2.f.
     */
    public static DalnoLixPlusTaskDao provideTaskDao(YGDatabase database) {
        return (DalnoLixPlusTaskDao) G.e_2.f(TaskDaoProvider.INSTANCE.provideTaskDao(database));
    }
}
