/*
 * Supplies UserService by passing five dependencies, in this fixed order, to
 * UserServiceFactory.INSTANCE.createUserService and then null-checking and casting what it
 * returns.
 */
package com.dalnolix.user.data;

import com.dalnolix.network.ApiConfig;
import com.dalnolix.network.ApiPathProvider;
import com.dalnolix.network.RegionCodeFlow;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class UserRepositoryModule {
    public static UserService provideUserRepository(UserApi userApi, ApiPathProvider regionCodeProvider, CoroutineDispatcher ioDispatcher, RegionCodeFlow regionCodeFlow, ApiConfig apiConfig) {
        // A null factory result throws NullPointerException in checkNotNullFromProvides before the
        // cast runs, and a result of another type throws ClassCastException.
        return (UserService) dagger.internal.Preconditions.checkNotNullFromProvides(UserServiceFactory.INSTANCE.createUserService(userApi, regionCodeProvider, ioDispatcher, regionCodeFlow, apiConfig));
    }
}
