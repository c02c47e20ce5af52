package com.dalnolix.entity.data;

import dagger.internal.Preconditions;

import com.dalnolix.app.data.YGDatabase;

public abstract class EntityDaoProvider implements G.b_2 {
	public static EntityDao entityDao(YGDatabase database) {
		// Gets the EntityDao from EntityModule.Instance for the given database and casts it.
		return (EntityDao) Preconditions.f(
				EntityModule.Instance.provideEntityDao(
						database
				)
		);
	}
}
