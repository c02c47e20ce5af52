package com.dalnolix.entity.data;

import dagger.internal.Preconditions;

import com.dalnolix.app.data.YGDatabase;

public abstract class EntityDaoProvider {
	public static EntityDao entityDao(YGDatabase database) {
		// Gets the EntityDao from EntityModule.INSTANCE for the given database and casts it.
		return (EntityDao) Preconditions.checkNotNullFromProvides(
				EntityModule.INSTANCE.provideEntityDao(
						database
				)
		);
	}
}
