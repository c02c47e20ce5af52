/*
 * Supplies the task DAO taken from the given database instance's plusDao().
 */
package com.dalnolix.plus.data

import com.dalnolix.app.data.YGDatabase

public object TaskDaoProvider {
  public fun provideTaskDao(ygDatabase: YGDatabase): DalnoLixPlusTaskDao = ygDatabase.plusDao()
}
