package com.dalnolix.entity.data;

import dagger.internal.Preconditions;

import com.dalnolix.network.ApiPathProvider;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class EntityRepositoryProvider implements G.b_2 {
	public static EntityApi2 entityApi(EntityApi entityApi, ApiPathProvider pathProvider, CoroutineDispatcher dispatcher) {
		// Builds the remote source from EntityModule.Instance with the given API, path provider
		// and dispatcher, then casts it.
		return (EntityApi2) Preconditions.f(
				EntityModule.Instance.provideEntityRemoteSource(
						entityApi,
						pathProvider,
						dispatcher
				)
		);
	}
}
