package com.dalnolix.entity.data;

import K0.x_2;

public abstract class EntityDaoFactory implements G.b_2 {
	public static EntityApi createEntityDao(
			x_2 retrofit) {
		// Builds the EntityApi from EntityApiFactory.Instance and casts the result to EntityApi.
		return (EntityApi) G.e_2.f(
				EntityApiFactory.Instance.createApi(
						retrofit
				)
		);
	}
}
