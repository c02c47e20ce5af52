/*
 * Checks the account hub's item list as the running app's generated component builds it from the
 * stored region and feature set. Before any test runs, the init block stores a region and a
 * feature set with account, member insights and the insights badge. Each test then emits user
 * events on the bus or changes stored preferences, and reads the next Success state from the state
 * provider. The provider and the event bus come out of the component by reflection on its declared
 * accessor methods, so the test reads the graph the app itself builds.
 */
package com.dalnolix.account

import com.dalnolix.RunningApp
import com.dalnolix.account.presentation.AccountState
import com.dalnolix.account.presentation.AccountStateProvider
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.dalnolix.suspect.user.data.UserEvent
import com.dalnolix.suspect.user.data.UserEventBus
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hub's items as the running app's component builds them from the stored features. */
@RunWith(RobolectricTestRunner::class)
class AccountItemsTest {
    private val running = RunningApp()
    private val component = running.app.generatedComponent()
    /**
     * Reflection finds the accessor by name; if the name is absent, getDeclaredMethod throws
     * NoSuchMethodException while the test class is being constructed.
     */
    private val states = bound<AccountStateProvider>("accountStateProvider")
    private val userEvents = bound<UserEventBus>("userEventBus")

    init {
        runBlocking {
            // The region goes in through RegionCodec, so the preference holds the encoded form and
            // not a raw code.
            running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en")))
            // Three features with empty configurations; the badge test later rewrites this set
            // without insights_badge.
            features("""{"account":{"configuration":{}},"member_insights":{"configuration":{}},"insights_badge":{"configuration":{}}}""")
        }
    }

    @After
    fun stopBackend() = running.backend.stop()

    @Test
    fun onlySignOutShowsUntilTheUserIsLoaded() = runBlocking {
        // With the user cleared, the hub holds sign_out alone.
        userEvents.emitEvent(UserEvent.UserClearedEvent)
        assertEquals(listOf("sign_out"), items().map { it.id })
        // Once the user is loaded, every group comes in; the expected order is the flattened order
        // of the groups' values.
        userEvents.emitEvent(UserEvent.UserLoadedEvent)
        assertEquals(listOf("member_insights", "personal_details", "my_profile", "my_history", "settings", "support",
            "permissions", "privacy", "terms", "about", "sign_out"), items().map { it.id })
    }

    @Test
    fun theInsightsBadgeShowsWithTheFeatureUntilAcknowledged() = runBlocking {
        // The badge shows with insights_badge in the feature set and displayInsightsBadge not set
        // to false.
        assertEquals(true, insights().hasNewBadge)
        // Storing false hides the badge while the feature stays enabled.
        running.appStore.put(PreferenceKeys.displayInsightsBadge, false)
        assertEquals(false, insights().hasNewBadge)
        running.appStore.put(PreferenceKeys.displayInsightsBadge, true)
        // With displayInsightsBadge true again but insights_badge gone from the features, the
        // badge stays hidden, so both conditions are needed.
        features("""{"account":{"configuration":{}},"member_insights":{"configuration":{}}}""")
        assertEquals(false, insights().hasNewBadge)
    }

    private suspend fun features(json: String) = running.appStore.put(PreferenceKeys.featureSet, json)

    /**
     * single throws if member_insights is missing or appears twice.
     */
    private suspend fun insights() = items().single { it.id == "member_insights" }

    /**
     * first suspends until a Success arrives and skips other states; each value in items is cast
     * to a list and the lists are joined in map order.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun items() = (states.accountState().first { it is AccountState.Success } as AccountState.Success)
        .items.values.flatMap { it as List<AccountState.Success.AccountItem> }

    @Suppress("UNCHECKED_CAST")
    private fun <T> bound(name: String) = component.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(component) as T
}
