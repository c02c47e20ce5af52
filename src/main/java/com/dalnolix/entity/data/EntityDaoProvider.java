package com.dalnolix.entity.data;

import com.dalnolix.app.data.YGDatabase;

public abstract class EntityDaoProvider implements G.b_2 {
	public static EntityDao entityDao(YGDatabase database) {
		// Gets the EntityDao from EntityModule.Instance for the given database and casts it.
		return (EntityDao) G.e_2.f(
				EntityModule.Instance.provideEntityDao(
						database
				)
		);
	}
}
