package com.dalnolix.opinion

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.ViewIds
import com.dalnolix.account.presentation.about.AboutActivity
import com.dalnolix.feed.SignedIn
import com.dalnolix.network.ApiConfig
import com.dalnolix.opinion.opiniondetails.OpinionDetailsFragment
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.network.RegionCodeFlow
import com.dalnolix.network.region
import com.dalnolix.network.regionSource
import com.dalnolix.opinions.data.OpinionDataModule
import com.dalnolix.user.domain.CurrentUserRepository
import com.squareup.moshi.Moshi
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The opinion details screen (job 9) on the running app and the stub's OpinionsArea: the opinion
 * with its statistics and responses, my response added and deleted, a report with its reason, and
 * my own opinion deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class OpinionDetailsScreenTest {
    private val running = RunningApp()
    private val signedIn = SignedIn(running)
    private val backend = running.backend

    @After
    fun stop() {
        signedIn.database.close()
        backend.stop()
    }

    @Test(timeout = 120_000)
    fun anOpinionShowsItsStatisticsTakesMyResponseAndIsReported() = openDetails("opinion-1") { screen ->
        running.waitFor("the opinion") { screen.text(ViewIds.bodyText) == "Strong and smooth, my usual morning cup." }
        running.waitFor("the responses") { screen.responses() == listOf("Same here, it never goes bitter.") }
        assertEquals("1 response", screen.text(ViewIds.detailText))
        assertEquals("Strongly agree (1)", screen.text(ViewIds.thirdLevelView, ViewIds.L0))

        screen.view<EditText>(ViewIds.S0).setText("Too strong for me.")
        running.waitFor("the send button") { screen.view<View>(ViewIds.v).isEnabled }
        screen.view<ViewGroup>(ViewIds.v).let { it.touchables.first { b -> b is Button } }.performClick()
        running.waitFor("my response") { screen.responses() == listOf("Too strong for me.", "Same here, it never goes bitter.") }
        assertEquals("Too strong for me.", response("opinion-1", SignedIn.USER)?.get("content"))

        screen.responseRow(0).findViewById<View>(ViewIds.responseAction).performClick()
        confirm(DialogInterface.BUTTON_POSITIVE)
        running.waitFor("my response deleted") { screen.responses() == listOf("Same here, it never goes bitter.") }
        assertEquals("", response("opinion-1", SignedIn.USER)?.get("content"))

        screen.view<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(ViewIds.opinionMenuAction, 0)
        running.waitFor("the report reasons") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 2, 2L) }
        confirm(DialogInterface.BUTTON_POSITIVE)
        running.waitFor("the report") { reports("opinion-1").isNotEmpty() }
        assertEquals(mapOf("by" to SignedIn.USER, "user" to null, "reason" to "off_topic"), reports("opinion-1").single())
    }

    @Test(timeout = 120_000)
    fun myOwnOpinionIsDeletedFromItsDetails() {
        post("opinions/entities/entity-coffee/rating/", "{\"id\": 2}")
        post("opinions/entities/entity-coffee/text/", "{\"content\": \"Best with oat milk.\"}")
        val mine = opinions().first { it["user"] == SignedIn.USER }["uuid"] as String
        openDetails(mine) { screen ->
            running.waitFor("my opinion") { screen.text(ViewIds.bodyText) == "Best with oat milk." }
            assertEquals("Your opinion", screen.text(ViewIds.agreeText))
            screen.view<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(ViewIds.responseMenuAction, 0)
            confirm(DialogInterface.BUTTON_POSITIVE)
            running.waitFor("my opinion deleted") { opinions().none { it["uuid"] == mine } }
        }
        assertNull(opinions().firstOrNull { it["user"] == SignedIn.USER })
    }

    /** Stores the entity's opinions as the entity page does, then opens the details of one. */
    private fun openDetails(opinionUuid: String, check: (Screen) -> Unit) {
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("YG-Authorization", "session-token-1").build()) }.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build()
        val regions = regionSource(flowOf(region("gb-en")))
        val api = OpinionNetworkModule.provideOpinionApi(OpinionDataModule.provideOpinion(retrofit), ApiConfig.INSTANCE,
            RegionCodeFlow(regions), ApiPathProvider(regions, ApiConfig.INSTANCE))
        val user = CurrentUserRepository(Moshi.Builder().build(), signedIn.database.opinionDao(), running.appStore)
        runBlocking {
            OpinionRepositoryModule.provideOpinionRepository(OpinionDatabaseModule.provideOpinionDao(signedIn.database), user,
                IsMyOpinionUseCase(user), Schedulers.io())
                .insertAnswer(OpinionListState.Builder().setOpinions(api.fetchOpinionSummary("entity-coffee", null).blockingGet()).build())
        }
        ActivityScenario.launch<AboutActivity>(AboutActivity.createIntent(running.app)).use { scenario ->
            scenario.onActivity {
                it.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, OpinionDetailsFragment().apply { arguments = bundleOf("opinionUuid" to opinionUuid) })
                    .commitNow()
            }
            lateinit var root: View
            scenario.onActivity { root = it.findViewById<View>(ViewIds.opinionInputView).rootView }
            check(Screen(root))
        }
    }

    private fun confirm(button: Int) {
        running.waitFor("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        running.waitFor("the dialog closed") { ShadowDialog.getLatestDialog()?.isShowing != true }
    }

    private class Screen(val root: View) {
        fun <T : View> view(id: Int): T = root.findViewById(id)
        fun text(vararg ids: Int): String = ids.fold(root) { view, id -> view.findViewById(id) }.let { (it as TextView).text.toString() }
        fun responseRow(position: Int): View = view<RecyclerView>(ViewIds.recyclerView).getChildAt(position)
        fun responses(): List<String> = view<RecyclerView>(ViewIds.recyclerView).let { list ->
            if (list.visibility != View.VISIBLE) emptyList()
            else (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(ViewIds.responseText).text.toString() }
        }
    }

    private fun post(path: String, body: String) = OkHttpClient().newCall(Request.Builder()
        .url(backend.baseUrl() + "pubapis/${ApiConfig.INSTANCE.apiVersion}/gb-en/" + path).header("YG-Authorization", "session-token-1")
        .post(body.toRequestBody("application/json".toMediaType())).build()).execute().close()

    @Suppress("UNCHECKED_CAST")
    private fun opinions() = backend.dataObject("opinions")["opinions"] as List<Map<String, Any?>>

    @Suppress("UNCHECKED_CAST")
    private fun response(opinion: String, user: String) =
        (opinions().first { it["uuid"] == opinion }["responses"] as Map<String, Map<String, Any?>>)[user]

    @Suppress("UNCHECKED_CAST")
    private fun reports(opinion: String) = opinions().first { it["uuid"] == opinion }["reports"] as List<Map<String, Any?>>
}
