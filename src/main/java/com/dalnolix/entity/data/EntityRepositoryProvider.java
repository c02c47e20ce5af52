package com.dalnolix.entity.data;

import com.dalnolix.network.ApiPathProvider;

import u0.K_2;

public abstract class EntityRepositoryProvider implements G.b_2 {
	public static EntityApi2 entityApi(EntityApi entityApi, ApiPathProvider pathProvider, K_2 dispatcher) {
		// Builds the remote source from EntityModule.Instance with the given API, path provider
		// and dispatcher, then casts it.
		return (EntityApi2) G.e_2.f(
				EntityModule.Instance.provideEntityRemoteSource(
						entityApi,
						pathProvider,
						dispatcher
				)
		);
	}
}
