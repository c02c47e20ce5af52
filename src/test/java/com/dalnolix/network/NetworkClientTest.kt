/*
 * Builds the app's OkHttp client from NetworkModule2 with the app's interceptors, cache,
 * authenticator and TokenRefresher, and drives it against a StubBackend. The backend's points
 * endpoint answers 200 for an authorized session and 401 otherwise. Each test seeds UserSession
 * and AuthDataStore, which share one store cleared at construction. It then calls getPoints and
 * reads back what the backend last received, and a 401 goes through the authenticator's refresh
 * and retry. Field initializers run top to bottom, so the backend and its handler exist before the
 * client is assembled.
 */
package com.dalnolix.network

import android.content.Context
import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import com.dalnolix.app.AppConfig
import com.dalnolix.app.UserAgentProvider
import com.dalnolix.app.data.StoreModule
import com.dalnolix.app.logout.LogoutService
import com.dalnolix.auth.data.AuthModule
import com.dalnolix.auth.data.RefreshTokenRepositoryFactory
import com.dalnolix.auth.domain.AuthDataStore
import com.dalnolix.auth.domain.CookieSession
import com.dalnolix.auth.domain.CookieSessionSetter
import com.dalnolix.auth.domain.SessionChecker
import com.dalnolix.auth.domain.SessionCookieFactory
import com.dalnolix.auth.domain.SessionTokenProvider
import com.dalnolix.auth.domain.TokenRefresher
import com.dalnolix.auth.domain.UrlHostParser
import com.dalnolix.auth.domain.UserSession
import com.dalnolix.network.adapters.InputTypeAdapter
import com.dalnolix.stub.backend.SessionArea
import com.dalnolix.stub.backend.StubBackend
import com.dalnolix.suspect.user.data.UserEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's OkHttp client from NetworkModule2 against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class NetworkClientTest {
    private val backend: StubBackend = StubBackend.startAndPointApp()
    init {
        // Answers 200 with points 7 only when SessionArea.authorized accepts the request;
        // otherwise 401 with detail "Invalid token.", the status the authenticator reacts to. A
        // later on() for the same key replaces this answer, as the 403 test relies on.
        backend.on("GET pubapis/{api_version}/{region}/users/points/") {
            if (SessionArea.authorized(backend, it)) StubBackend.Response.ok(mapOf("points" to 7))
            else StubBackend.Response.json(401, mapOf("detail" to "Invalid token."))
        }
    }
    /**
     * Cleared at construction so each test starts with no session or refresh token; the first
     * test's 401 and missing YG-Authorization depend on that.
     */
    private val store = StoreModule().run { provideDataStoreAdapter(provideAppDataStoreWrapper(ApplicationProvider.getApplicationContext())) }
        .also { runBlocking { it.clear() } }
    /**
     * Both wrappers read and write the same store, so tokens saved by the tests are the ones the
     * interceptor and refresher see.
     */
    private val session = UserSession(store)
    private val refreshTokens = AuthDataStore(store)
    /**
     * Counts calls to the LogoutService passed to TokenRefresher; the refresh tests expect 0 after
     * a good refresh and 1 after a rejected one.
     */
    private var logouts = 0
    private val module = NetworkModule2()
    private val client = run {
        val moshi = module.provideMoshi(
            module.provideRegistrationFlowAdapterFactory(), module.provideRegistrationFlowResponseAdapterFactory(), InputTypeAdapter()
        )
        val config = module.provideHttpClientConfig()
        val basic = module.provideBasicOkHttpClient(module.provideHttpLoggingInterceptor(), config)
        val api = AuthModule.provideAuthListener(module.provideRegistrationRetrofit(moshi, basic, module.provideApiConfiguration()))
        // The region is fixed at gb-en, so the refresh request's region and the session cookie's
        // host come from region("gb-en").
        val regions = regionSource(flowOf(region("gb-en")))
        val refresher = TokenRefresher(
            RefreshTokenRepositoryFactory().createRepository(api, ApiPathProvider(regions, ApiConfig.INSTANCE), Dispatchers.IO),
            session,
            CookieSessionSetter(CookieSession(CookieManager.getInstance(), SessionCookieFactory()), regions, UrlHostParser()),
            refreshTokens,
            object : LogoutService { override suspend fun logout() { logouts++ } },
        )
        // The first test expects the agent to carry "412" and "release" after the system agent,
        // alongside this config's version code 412 and isDebug false.
        val userAgent = module.provideUserAgentProvider(UserAgentProvider(), TestConfig)
        module.provideOkHttpClient(
            module.provideAuthHeaderInterceptor(userAgent, SessionChecker(session), SessionTokenProvider(session)),
            module.provideHttpLoggingInterceptor(),
            module.provideTimeoutInterceptor(),
            module.provideCache(module.provideCacheDirectory(ApplicationProvider.getApplicationContext<Context>()), config),
            config,
            module.provideAuthenticator(session, refresher, ResponseCounter()),
            module.provideSuspectInterceptor(moshi, UserEventBus()),
        )
    }

    @After
    fun stop() = backend.stop()

    /**
     * Calls the points path with api version v5 and region gb-en on ApiConfig.INSTANCE.baseUrl,
     * synchronously, and returns only the status code; use closes the response.
     */
    private fun getPoints() = client.newCall(
        Request.Builder().url(ApiConfig.INSTANCE.baseUrl + "pubapis/v5/gb-en/users/points/").build()
    ).execute().use { it.code }

    /**
     * Looks the request up by the route pattern, with the same placeholders as the handler's key,
     * not by the concrete URL.
     */
    private fun lastPoints() = backend.lastRequest("GET pubapis/{api_version}/{region}/users/points/")

    @Test
    fun headersCarryTheAppAgentAndTheTokenOnlyWithASession() = runBlocking {
        assertEquals(401, getPoints())
        // The expected agent is the http.agent property, or "UndefinedAndroidAgent" when unset,
        // plus the app's suffix.
        val agent = System.getProperty("http.agent", "UndefinedAndroidAgent") + " DalnoLixTakePart/412 (android,release)"
        assertEquals(agent, lastPoints().header("User-Agent"))
        assertEquals("application/json", lastPoints().header("Accept"))
        assertNull(lastPoints().header("YG-Authorization"))

        session.saveSessionToken("session-token-1")
        assertEquals(200, getPoints())
        assertEquals("session-token-1", lastPoints().header("YG-Authorization"))
    }

    @Test
    fun a401RefreshesTheSessionAndRetriesWithTheNewToken() = runBlocking {
        session.saveSessionToken("expired-token")
        refreshTokens.saveStoredValue("refresh-token-1")

        assertEquals(200, getPoints())

        // The refresh goes out with api version v1 while the points call used v5, so the test pins
        // both path parts.
        val refresh = backend.lastRequest("POST auth/{api_version}/{region}/auth/refresh_session/")
        assertEquals("v1/gb-en", refresh.param("api_version") + "/" + refresh.param("region"))
        val newToken = session.getSessionToken()
        assertEquals(newToken, lastPoints().header("YG-Authorization"))
        assertTrue(refreshTokens.readStoredValue().startsWith("refresh-"))
        assertEquals("sessionid=$newToken", CookieManager.getInstance().getCookie("https://www.example.com/"))
        assertEquals(0, logouts)
    }

    @Test
    fun aRejectedRefreshLogsOut() = runBlocking {
        session.saveSessionToken("expired-token")
        refreshTokens.saveStoredValue("stale-refresh-token")

        // The stale refresh token is rejected, so logout runs once, the 401 reaches the caller,
        // and the stored refresh token is left as it was.
        assertEquals(401, getPoints())
        assertEquals(1, logouts)
        assertEquals("stale-refresh-token", refreshTokens.readStoredValue())
    }

    @Test
    fun a403WithoutJsonStillReachesTheCaller() {
        // A plain-text body, so the suspect interceptor gets a 403 that Moshi can't parse; the
        // caller must still get the status.
        backend.on("GET pubapis/{api_version}/{region}/users/points/") { StubBackend.Response.text(403, "Forbidden") }

        assertEquals(403, getPoints())
    }

    /**
     * Supplies only what the user agent needs; the base URL and device id are values no assertion
     * reads.
     */
    private object TestConfig : AppConfig {
        override fun getBaseUrl() = "unused"
        override fun getDeviceId() = "unused"
        override fun isTablet() = false
        override fun getLocale() = "en"
        override fun isDebug() = false
        override fun getVersionCode() = 412
        override fun getAppVersion() = "4.12"
    }
}
