package com.dalnolix.plus.data;

import com.dalnolix.app.data.YGDatabase;
import dagger.internal.Preconditions;

public abstract class PlusDatabaseModule {
    /**
     * Returns the task dao taken from the given database, passed through checkNotNullFromProvides.
     */
    public static DalnoLixPlusTaskDao provideTaskDao(YGDatabase database) {
        return (DalnoLixPlusTaskDao) Preconditions.checkNotNullFromProvides(TaskDaoProvider.INSTANCE.provideTaskDao(database));
    }
}
