/*
 * Builds a real FeedRepository on the running app's stub backend through Retrofit. It uses a fixed
 * region, a survey repository on the signed-in database and an entity repository on the same
 * database. loadPage is driven through its RxJava test observer. An OkHttp interceptor reads the
 * mutable token field on every request, so one repository can have a page fail and the next one
 * succeed. signedIn is closed after each test.
 */
package com.dalnolix.feed

import com.dalnolix.RunningApp
import com.dalnolix.app.Clock
import com.dalnolix.daily.data.DailyModule
import com.dalnolix.daily.data.DailyRemoteModule
import com.dalnolix.entity.data.EntityLocalRepository
import com.dalnolix.feed.data.FeedFilter
import com.dalnolix.feed.data.FeedModule
import com.dalnolix.feed.data.FeedRepository
import com.dalnolix.feed.data.FeedServiceFactory
import com.dalnolix.feed.data.LastSeenGenerator
import com.dalnolix.feed.data.OffsetGenerator
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.network.RegionCodeFlow
import com.dalnolix.network.region
import com.dalnolix.network.regionSource
import com.dalnolix.survey.data.SurveyDatabaseModule
import com.dalnolix.survey.data.SurveyRepositoryModule
import com.squareup.moshi.Moshi
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The feed's paging (FeedRepository over the stub's my_feed): a failed page leaves the feed open
 * to the next try, and the last page ends it.
 */
@RunWith(RobolectricTestRunner::class)
class FeedPagingTest {
    private val running = RunningApp()
    private val signedIn = SignedIn(running)
    private val backend = running.backend
    private var token = "session-token-1"
    /**
     * The interceptor reads token when each request is sent, not when the client is built, so
     * reassigning the field changes the header on the next call.
     */
    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("YG-Authorization", token).build()) }.build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build()
    /**
     * One fixed region flow feeds both the API path provider and the daily data source's region
     * code.
     */
    private val regions = regionSource(flowOf(region("gb-en")))
    private val feed = FeedRepository(FeedFilter(),
        FeedModule.provideFeedService(FeedServiceFactory.create(retrofit), ApiPathProvider(regions, ApiConfig.INSTANCE), Dispatchers.IO),
        OffsetGenerator(Clock()), LastSeenGenerator(),
        SurveyRepositoryModule.provideSurveyRepository(SurveyDatabaseModule.provideSurveyDao(signedIn.database),
            DailyRemoteModule.provideDailyDataSource(DailyModule.provideDailyRepository(retrofit), ApiConfig.INSTANCE, RegionCodeFlow(regions)),
            Schedulers.io()),
        EntityLocalRepository(signedIn.database.entityDao(), Schedulers.io()), FeedModule.provideFeedScout(),
        Schedulers.computation(), Schedulers.io(), Dispatchers.IO)

    @After
    fun stop() = signedIn.close()

    @Test
    fun aFailedPageKeepsTheFeedOpenAndTheLastPageEndsIt() {
        token = "expired"
        // await() blocks until the load terminates. The test then requires an error, and the
        // repository must not yet consider the end reached.
        feed.loadPage().test().await().assertError(Throwable::class.java)
        assertFalse(feed.isEndReached())

        // Restoring the accepted token lets the same repository retry the page it failed on.
        token = "session-token-1"
        // single() requires the retry to emit exactly one page. Its widgets and the first widget's
        // questions must arrive in the stub's order.
        val page = feed.loadPage().test().await().values().single()
        assertEquals(listOf("feed-habits", "feed-brands", "feed-lists"), page.widgets.map { it.effectiveSurvey!!.uuid })
        assertEquals(listOf("feed-coffee", "feed-news", "feed-rate"), page.widgets.first().effectiveSurvey!!.questions.map { it.uuid })
        // After this one page the end is reached, so the stub serves the whole feed as its last
        // page.
        assertTrue(feed.isEndReached())
    }
}
