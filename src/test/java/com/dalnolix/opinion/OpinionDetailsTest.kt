/*
 * Tests the opinion report and delete use cases and the opinion API without any screen. It
 * assembles them from their modules' provider functions over a Retrofit client pointed at the stub
 * backend. An interceptor adds the auth header to every request, and the region is fixed to gb-en
 * through a one-value flow. Results are checked in the backend's "opinions" data object, read by
 * opinion.
 */
package com.dalnolix.opinion

import com.dalnolix.RunningApp
import com.dalnolix.feed.SignedIn
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.network.RegionCodeFlow
import com.dalnolix.network.region
import com.dalnolix.network.regionSource
import com.dalnolix.opinion.opiniondetails.OpinionReportUseCase
import com.dalnolix.opinion.opiniondetails.OpinionResponseSyncUseCase
import com.dalnolix.opinion.opiniondetails.ReportDialogProvider
import com.dalnolix.opinions.data.OpinionDataModule
import com.dalnolix.user.domain.CurrentUserRepository
import com.squareup.moshi.Moshi
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Opinion details below its screen, which is not in yet: a report sends the chosen reason;
 * deleting my opinion is refused on another's, and an opinion is refused before its entity is rated
 * (the stub's OpinionsArea).
 */
@RunWith(RobolectricTestRunner::class)
class OpinionDetailsTest {
    private val running = RunningApp()
    private val signedIn = SignedIn(running)
    private val backend = running.backend
    /**
     * Every call through this client carries the auth header, added by the interceptor, including
     * the raw call made with callFactory below.
     */
    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("YG-Authorization", "session-token-1").build()) }.build())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build()
    /**
     * A region source with the single region gb-en, shared by the region code flow and the path
     * provider.
     */
    private val regions = regionSource(flowOf(region("gb-en")))
    /**
     * The API, built from Retrofit, the API config, the region code flow and the path provider.
     */
    private val api = OpinionNetworkModule.provideOpinionApi(OpinionDataModule.provideOpinion(retrofit), ApiConfig.INSTANCE,
        RegionCodeFlow(regions), ApiPathProvider(regions, ApiConfig.INSTANCE))
    /**
     * The current user comes from signedIn's database and the app store.
     */
    private val user = CurrentUserRepository(Moshi.Builder().build(), signedIn.database.opinionDao(), running.appStore)
    /**
     * The opinion repository over the same database, on the io scheduler.
     */
    private val stored = OpinionRepositoryModule.provideOpinionRepository(OpinionDatabaseModule.provideOpinionDao(signedIn.database), user,
        IsMyOpinionUseCase(user), Schedulers.io())
    private val reports = ReportDialogProvider(Schedulers.io())

    @After
    fun stop() = signedIn.close()

    @Test(timeout = 60_000)
    fun aReportSendsTheChosenReason() {
        val report = OpinionReportUseCase(api, reports)
        // Reason 1 is stored on the backend as "spam", with no user because the report is on the
        // opinion itself.
        report.reportOpinion("opinion-1", 1).test().await().assertComplete()
        // Reason 4 is stored as "other", with the reported user set.
        report.reportOpinionForUser("opinion-1", "user-3", 4).test().await().assertComplete()

        // Both reports are kept in the order they were sent.
        assertEquals(listOf(mapOf("by" to SignedIn.USER, "user" to null, "reason" to "spam"),
            mapOf("by" to SignedIn.USER, "user" to "user-3", "reason" to "other")), opinion("opinion-1")!!["reports"])
    }

    @Test(timeout = 60_000)
    fun onlyMyOwnOpinionIsDeleted() = runBlocking {
        val delete = OpinionResponseSyncUseCase(api, stored, user, Dispatchers.IO)
        // opinion-1 is not mine, so deleting it errors and the opinion stays on the backend.
        delete.syncResponse("opinion-1", "entity-coffee").test().await().assertError(Throwable::class.java)
        assertTrue(opinion("opinion-1") != null)

        // Submitting before the entity is rated fails.
        assertTrue(runCatching { api.submitOpinionAnswer("Not rated yet.", "entity-coffee") }.isFailure)
        // Rates the entity over HTTP so the next submit is accepted.
        retrofit.callFactory().newCall(Request.Builder().url(backend.baseUrl() + "pubapis/${ApiConfig.INSTANCE.apiVersion}/gb-en/opinions/entities/entity-coffee/rating/")
            .post("{\"id\": 3}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        // The uuid the backend gave my new opinion.
        val mine = api.submitOpinionAnswer("I drink it every day.", "entity-coffee").uuid
        delete.syncResponse(mine, "entity-coffee").test().await().assertComplete()
        // My own opinion is gone from the backend after the delete completes.
        assertNull(opinion(mine))
    }

    /**
     * Returns null when no stored opinion has that uuid.
     */
    @Suppress("UNCHECKED_CAST")
    private fun opinion(uuid: String) =
        (backend.dataObject("opinions")["opinions"] as List<Map<String, Any?>>).firstOrNull { it["uuid"] == uuid }
}
