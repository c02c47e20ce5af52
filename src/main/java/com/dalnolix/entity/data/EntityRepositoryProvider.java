package com.dalnolix.entity.data;

import dagger.internal.Preconditions;

import com.dalnolix.network.ApiPathProvider;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class EntityRepositoryProvider {
	public static EntityRemoteSource entityApi(EntityApi entityApi, ApiPathProvider pathProvider, CoroutineDispatcher dispatcher) {
		// Builds the remote source from EntityModule.INSTANCE with the given API, path provider
		// and dispatcher, then casts it.
		return (EntityRemoteSource) Preconditions.checkNotNullFromProvides(
				EntityModule.INSTANCE.provideEntityRemoteSource(
						entityApi,
						pathProvider,
						dispatcher
				)
		);
	}
}
