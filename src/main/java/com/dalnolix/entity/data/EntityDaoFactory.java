package com.dalnolix.entity.data;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class EntityDaoFactory {
	public static EntityApi createEntityDao(
			Retrofit retrofit) {
		// Builds the EntityApi from EntityApiFactory.INSTANCE and casts the result to EntityApi.
		return (EntityApi) Preconditions.checkNotNullFromProvides(
				EntityApiFactory.INSTANCE.createApi(
						retrofit
				)
		);
	}
}
