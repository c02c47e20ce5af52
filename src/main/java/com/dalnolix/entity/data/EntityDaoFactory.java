package com.dalnolix.entity.data;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class EntityDaoFactory implements G.b_2 {
	public static EntityApi createEntityDao(
			Retrofit retrofit) {
		// Builds the EntityApi from EntityApiFactory.Instance and casts the result to EntityApi.
		return (EntityApi) Preconditions.f(
				EntityApiFactory.Instance.createApi(
						retrofit
				)
		);
	}
}
