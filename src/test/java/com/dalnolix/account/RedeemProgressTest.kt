/*
 * Checks the redeem progress that the app's graph hands to SurveyCoordinator: the stored points
 * balance measured against the cheapest reward in the stub backend's catalogue. The test stores a
 * region and a session token, builds the component and refreshes the rewards. It then reads the
 * coordinator's private RedeemProgressSource by reflection. Two balances are written in turn, and
 * the first state carrying each one is checked for its message and the amount still needed.
 */
package com.dalnolix.account

import com.dalnolix.AppStrings
import com.dalnolix.PluralStrings
import com.dalnolix.RunningApp
import com.dalnolix.account.presentation.redeemprogress.RedeemProgressSource
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.presentation.BalanceMessage
import com.dalnolix.flash.survey.SurveyCoordinator
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.dalnolix.reward.data.RewardRepository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Redeem progress as the app component hands it to its one reader, the native survey's
 * SurveyCoordinator: the stored balance against the cheapest reward of the backend's catalogue.
 */
@RunWith(RobolectricTestRunner::class)
class RedeemProgressTest {
    private val running = RunningApp()

    @After
    fun stopBackend() = running.backend.stop()

    @Test
    fun theBalanceCountsAgainstTheCheapestRewardUntilItIsEnough() {
        runBlocking {
            running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en")))
            running.sessionStore.put(PreferenceKeys.token, "session-token-1")
        }
        // The component is built after the region and token are stored, so the graph starts from
        // them.
        val component = running.app.generatedComponent()
        fun <T> built(name: String) = component.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(component) as T
        // Loads the stub's catalogue into the app before progress is read, so the source and the
        // cheapest value below draw on the same rewards.
        runBlocking { built<RewardRepository>("rewardRepository").refreshRewards() }
        val source = SurveyCoordinator::class.java.getDeclaredField("ygRedeemProgressValuesProvider")
            .apply { isAccessible = true }.get(built<SurveyCoordinator>("surveyCoordinator")) as RedeemProgressSource
        // The cheapest price comes from the stub's data, so the test follows the catalogue; with a
        // cheapest of 500, for example, the first balance written is 460.
        val cheapest = running.backend.dataObject("rewards").let { rewards ->
            (rewards["rewards"] as List<*>).minOf { ((it as Map<*, *>)["points"] as Number).toLong() }
        }

        runBlocking { running.appStore.put(PreferenceKeys.userPoints, cheapest - 40) }
        // The filter skips states that still carry an earlier balance, and blockingFirst blocks
        // until one with this balance arrives.
        val short = source.getState().filter { it.balance == cheapest - 40 }.blockingFirst()
        // Short by 40: a Regular message with the shortfall as text.
        assertEquals(BalanceMessage.Regular("40", AppStrings.notEnoughBalanceMessage), short.balanceStatus)
        assertEquals(40L, short.amountStillNeeded)

        runBlocking { running.appStore.put(PreferenceKeys.userPoints, cheapest) }
        val enough = source.getState().filter { it.balance == cheapest }.blockingFirst()
        // At exactly the cheapest price, the plural message takes the balance both as text and as
        // the count.
        assertEquals(BalanceMessage.Plurals(cheapest.toString(), PluralStrings.enoughBalanceMessagePlural, cheapest.toInt()),
            enough.balanceStatus)
    }
}
