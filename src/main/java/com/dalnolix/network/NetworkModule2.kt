/*
 * Factory methods that assemble the networking stack: Moshi with registration-step and input-type
 * adapters, the interceptors, authenticator and HTTP cache, two OkHttp clients and two Retrofit
 * instances. Results are passed from one method into the next, so the Moshi from provideMoshi
 * feeds the suspect interceptor and both Retrofit builders, and the interceptors feed
 * provideOkHttpClient. The class has no fields of its own.
 */
package com.dalnolix.network

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.dalnolix.app.AppConfig
import com.dalnolix.app.UserAgentProvider
import com.dalnolix.auth.domain.SessionChecker
import com.dalnolix.auth.domain.SessionTokenProvider
import com.dalnolix.auth.domain.TokenRefresher
import com.dalnolix.auth.domain.UserSession
import com.dalnolix.network.adapters.InputTypeAdapter
import com.dalnolix.onboarding.data.model.RegistrationFlow
import com.dalnolix.onboarding.data.model.RegistrationFlowResponse
import com.dalnolix.suspect.user.data.UserEventBus
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

internal class NetworkModule2 {

    /**
     * Factories are consulted in the order added and ahead of Moshi's built-in adapters; each
     * registration factory handles only its own Step base type.
     */
    fun provideMoshi(
        networkAdapter: JsonAdapter.Factory,
        registerNetworkAdapter: JsonAdapter.Factory,
        inputTypeAdapter: InputTypeAdapter
    ): Moshi = Moshi
        .Builder()
        .add(networkAdapter)
        .add(registerNetworkAdapter)
        .add(inputTypeAdapter)
        .build()

    /**
     * Reads step_type first to pick the subtype, e.g. {"step_type":"codeverification", ...}
     * decodes as Step.Code; with no default subtype set, a label outside these five fails
     * decoding.
     */
    fun provideRegistrationFlowAdapterFactory(): JsonAdapter.Factory = PolymorphicJsonAdapterFactory
        .of(RegistrationFlow.Scenario.Step::class.java, "step_type")
        .withSubtype(RegistrationFlow.Scenario.Step.Email::class.java, "email")
        .withSubtype(RegistrationFlow.Scenario.Step.Code::class.java, "codeverification")
        .withSubtype(RegistrationFlow.Scenario.Step.Question::class.java, "question")
        .withSubtype(RegistrationFlow.Scenario.Step.Intro::class.java, "intro")
        .withSubtype(RegistrationFlow.Scenario.Step.Outro::class.java, "outro")


    /**
     * Same key and five labels, mapped onto RegistrationFlowResponse steps; a label added to only
     * one of the two lists stays unknown to the other.
     */
    fun provideRegistrationFlowResponseAdapterFactory(): JsonAdapter.Factory =
        PolymorphicJsonAdapterFactory
            .of(RegistrationFlowResponse.Scenario.Step::class.java, "step_type")
            .withSubtype(RegistrationFlowResponse.Scenario.Step.Email::class.java, "email")
            .withSubtype(RegistrationFlowResponse.Scenario.Step.Code::class.java, "codeverification")
            .withSubtype(RegistrationFlowResponse.Scenario.Step.Question::class.java, "question")
            .withSubtype(RegistrationFlowResponse.Scenario.Step.Intro::class.java, "intro")
            .withSubtype(RegistrationFlowResponse.Scenario.Step.Outro::class.java, "outro")

    /**
     * Returns the shared NetworkModule.INSTANCE, as provideApiConfiguration does with
     * ApiConfig.INSTANCE.
     */
    fun provideHttpClientConfig() = NetworkModule.INSTANCE

    fun provideCacheDirectory(
        context: Context
    ): File = context.cacheDir

    // 10 MiB HTTP cache.
    fun provideCache(
        cacheDirectory: File,
        httpClientConfig: NetworkModule
    ) = Cache(
        cacheDirectory,
        10485760L
    )

    fun provideApiConfiguration() = ApiConfig.INSTANCE

    /**
     * Level NONE passes requests and responses through without logging anything.
     */
    fun provideHttpLoggingInterceptor(
    ): Interceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    fun provideTimeoutInterceptor(): Interceptor {
        return TimeoutInterceptor()
    }

    /**
     * isDebug true gives the build type "debug", false gives "release".
     */
    fun provideUserAgentProvider(
        systemUserAgentProvider: UserAgentProvider,
        buildConfigProvider: AppConfig
    ): UserAgent = UserAgent(
        versionName = buildConfigProvider.versionCode.toString(),
        buildType = if (buildConfigProvider.isDebug) "debug" else "release",
        systemUserAgentProvider = systemUserAgentProvider
    )

    fun provideAuthHeaderInterceptor(
        userAgentProvider: UserAgent,
        isUserLoggedInChecker: SessionChecker,
        sessionTokenProvider: SessionTokenProvider
    ): AuthHeaderInterceptor {
        return AuthHeaderInterceptor(
            userAgentProvider,
            isUserLoggedInChecker,
            sessionTokenProvider
        )
    }

    /**
     * OkHttp consults this authenticator on 401 responses; a returned request is retried, a null
     * return ends the call with the 401.
     */
    fun provideAuthenticator(
        userSession: UserSession,
        accessTokenRefresher: TokenRefresher,
        responseCounter: ResponseCounter
    ): Authenticator {
        return TokenAuthenticator(
            userSession,
            accessTokenRefresher,
            responseCounter
        )
    }

    fun provideSuspectInterceptor(
        moshi: Moshi,
        suspectStateRepository: UserEventBus
    ): Interceptor {
        return SuspectInterceptor(
            moshi,
            suspectStateRepository
        )
    }

    fun provideOkHttpClient(
        headersInterceptor: AuthHeaderInterceptor,
        httpLoggingInterceptor: Interceptor,
        timeoutInterceptor: Interceptor,
        cache: Cache,
        httpClientConfig: NetworkModule,
        authenticator: Authenticator,
        suspectInterceptor: Interceptor
    ): OkHttpClient {
        // Application interceptors run in the order added, so the auth, User-Agent and Accept
        // headers are already on the request when the logging, timeout and suspect interceptors
        // see it.
        return OkHttpClient.Builder()
            .cache(cache)
            .authenticator(authenticator)
            .addInterceptor(headersInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(timeoutInterceptor)
            .addInterceptor(suspectInterceptor)
            .connectTimeout(10000L, TimeUnit.MILLISECONDS)
            .readTimeout(10000L, TimeUnit.MILLISECONDS)
            .writeTimeout(10000L, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Requests through this client get no headers from AuthHeaderInterceptor, no HTTP cache and no
     * 401 handling.
     */
    fun provideBasicOkHttpClient(
        httpLoggingInterceptor: Interceptor,
        httpClientConfig: NetworkModule
    ): OkHttpClient = OkHttpClient
        .Builder()
        .addInterceptor(httpLoggingInterceptor)
        .connectTimeout(10000L, TimeUnit.MILLISECONDS)
        .readTimeout(10000L, TimeUnit.MILLISECONDS)
        .writeTimeout(10000L, TimeUnit.MILLISECONDS)
        .build()

    /**
     * Rx calls are subscribed on Schedulers.io(); step payloads parse only if the Moshi passed in
     * carries the polymorphic factories.
     */
    fun provideApiRetrofit(
        moshi: Moshi,
        okHttpClient: OkHttpClient,
        apiConfiguration: ApiConfig
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(apiConfiguration.getBaseUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
    }

    /**
     * Built exactly as provideApiRetrofit from the same base URL; only the client and Moshi handed
     * in can differ.
     */
    fun provideRegistrationRetrofit(
        moshi: Moshi,
        okHttpClient: OkHttpClient,
        apiConfiguration: ApiConfig
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(apiConfiguration.getBaseUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
    }
}
