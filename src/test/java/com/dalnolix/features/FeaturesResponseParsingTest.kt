/*
 * Runs the Moshi adapter for FeaturesResponse against one sample payload that holds the known
 * features plus an unknown one. The tests check the mapping from snake_case JSON names, the
 * derived visibleNotifications list, a serialize-then-parse round trip, and the exact
 * JsonDataException messages for missing or null required values. The shared json string feeds the
 * first two tests. The error cases pass their own minimal documents through assertThrowsData.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class FeaturesResponseParsingTest {
    /**
     * The adapter is for the top-level response, so every document must wrap its features in a
     * features object; the bare {} case shows that this is required.
     */
    private val adapter = Moshi.Builder().build().adapter(FeaturesResponse::class.java)

    /**
     * some_future_feature must be skipped without an error, and feed is left out, so features.feed
     * stays null.
     */
    private val json = """
        {"features": {
          "account": {"configuration": {"settings": [{"id": "nickname", "section": 1, "weight": 3}],
            "notifications": [{"id": "paid_survey_available", "weight": 5, "configurable": false}]}},
          "daily_survey_v2": {"configuration": {"methodology_url": "https://example.test/m",
            "live_now_only": true, "notifications": [
              {"id": "daily_survey_available", "weight": 7},
              {"id": "daily_results_available", "weight": 9}]}},
          "rewards": {"configuration": {"notifications": [{"id": "reward_ready", "weight": 20}], "version": 2}},
          "passive_tracking": {"configuration": {"notifications": [{"id": "tracking_running", "weight": 7, "configurable": true}],
            "pause_minutes": [15, 60], "register_configuration": {"password": "pw", "suffix": "-yg"},
            "extended_onboarding": {"battery": {"step1": {"manufacturers": {"samsung": {"min_sdk": 28, "zendesk_article": 360001}}}}}}},
          "privacy_level": {"configuration": {"privacy_options": ["PUBLIC", "HIDDEN"]}},
          "member_insights": {"configuration": {"enabled": true}},
          "some_future_feature": {"configuration": {}}
        }}
    """.trimIndent()

    @Test
    fun parsesFeaturesAndBuildsVisibleNotifications() {
        val features = adapter.fromJson(json)!!.features

        // daily_survey_v2 maps to dailySurvey. Here and for rewards and passive tracking, the JSON
        // configuration object is read through a property named features; privacy level exposes it
        // as configuration instead.
        assertEquals("https://example.test/m", features.dailySurvey!!.features.methodologyUrl)
        assertEquals(2, features.rewards!!.features.version)
        val tracking = features.passiveTracking!!.features
        assertEquals(listOf(15, 60), tracking.pauseMinutes)
        assertEquals("-yg", tracking.registerConfiguration!!.suffix)
        // extended_onboarding is a nested map keyed by section and then by step, and each step
        // holds a map of manufacturers; the article number comes back as a Long.
        assertEquals(360001L, tracking.extendedOnboarding!!["battery"]!!["step1"]!!.manufacturers["samsung"]!!.zendeskArticle)
        assertEquals(listOf("PUBLIC", "HIDDEN"), features.privacyLevels!!.configuration.privacyOptions)
        // member_insights keeps its configuration as an untyped map, so enabled is compared as a
        // plain Boolean value.
        assertEquals(true, features.insight!!.getConfiguration()!!["enabled"])
        // feed is absent from the sample, so its property is null and not a default object.
        assertNull(features.feed)

        // Unsupported ids, configurable=false and (live now only) daily results are dropped;
        // equal weights keep their listing order.
        assertEquals(listOf("daily_survey_available", "tracking_running"), features.visibleNotifications.map { it.id })
    }

    @Test
    fun roundTripsThroughTheAdapters() {
        // Serializing the parsed response and parsing that output again must give an equal object,
        // so every field read is written back under the JSON name it was read from.
        val parsed = adapter.fromJson(json)!!
        assertEquals(parsed, adapter.fromJson(adapter.toJson(parsed)))
    }

    @Test
    fun missingOrNullRequiredFieldsThrow() {
        // Each expected message pins Moshi's wording and JSON path. A missing key reports Required
        // value, an explicit null reports Non-null value was null, and a renamed property also
        // names its JSON name.
        assertThrowsData("Required value 'configuration' missing at \$.features.account",
            """{"features": {"account": {"settings": []}}}""")
        assertThrowsData("Non-null value 'id' was null at \$.features.rewards.configuration.notifications[0].id",
            """{"features": {"rewards": {"configuration": {"notifications": [{"id": null, "weight": 1}]}}}}""")
        assertThrowsData("Non-null value 'configuration' was null at \$.features.feed.configuration",
            """{"features": {"feed": {"configuration": null}}}""")
        assertThrowsData("Required value 'privacyOptions' (JSON name 'privacy_options') missing at \$.features.privacy_level.configuration",
            """{"features": {"privacy_level": {"configuration": {}}}}""")
        // An empty document fails at the root path $, because features itself is required.
        assertThrowsData("Required value 'features' missing at \$", "{}")
    }

    /**
     * Fails if parsing succeeds. Only JsonDataException is caught, so any other exception, and the
     * AssertionError from fail, still fails the test.
     */
    private fun assertThrowsData(message: String, json: String) {
        try {
            adapter.fromJson(json)
            fail("expected JsonDataException for $json")
        } catch (e: JsonDataException) {
            assertEquals(message, e.message)
        }
    }
}
