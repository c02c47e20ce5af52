package com.dalnolix.user.data;

import com.dalnolix.network.ApiConfig;
import com.dalnolix.network.ApiPathProvider;
import com.dalnolix.network.RegionCodeFlow;

import u0.K_2;

public abstract class UserRepositoryModule implements G.b_2 {
    /**
     * The ApiPathProvider arrives under the name regionCodeProvider. All five arguments go to the
     * factory in declared order, so changing the order here means changing the call too.
     */
    public static UserService provideUserRepository(UserApi userApi, ApiPathProvider regionCodeProvider, K_2 ioDispatcher, RegionCodeFlow regionCodeFlow, ApiConfig apiConfig) {
        return (UserService) G.e_2.f(UserServiceFactory.INSTANCE.createUserService(userApi, regionCodeProvider, ioDispatcher, regionCodeFlow, apiConfig));
    }
}
