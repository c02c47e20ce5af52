/*
 * Models a features payload parsed by Moshi, where each named section is optional and stays null
 * when its key is absent. The nested Features class builds one notification list from some of
 * those sections. It gathers their items, passes them through NotificationFilters and sorts them
 * by weight, and visibleNotifications then drops items configured off.
 */
package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturesResponse(
    @Json(name = "features")
    val features: Features
) {
    /**
     * JSON keys differ from property names in several places, for example daily_survey_v2 fills
     * dailySurvey and member_insights fills insight.
     */
    @JsonClass(generateAdapter = true)
    data class Features(
        @Json(name = "account")
        val account: Account? = null,
        @Json(name = "paid_survey")
        val paidSurvey: PaidSurvey? = null,
        @Json(name = "daily_survey_v2")
        val dailySurvey: DailySurvey? = null,
        @Json(name = "direct_v2")
        val directV2: Direct? = null,
        @Json(name = "entities")
        val entities: Entities? = null,
        @Json(name = "rewards")
        val rewards: Rewards? = null,
        @Json(name = "opinions")
        val opinions: Opinions? = null,
        @Json(name = "opinions_add")
        val addOpinion: AddOpinion? = null,
        @Json(name = "refer_friend")
        val referFriend: ReferFriend? = null,
        @Json(name = "passive_tracking")
        val passiveTracking: PassiveTracking? = null,
        @Json(name = "feed")
        val feed: Feed? = null,
        @Json(name = "privacy_level")
        val privacyLevels: PrivacyLevels? = null,
        @Json(name = "personal_details")
        val personalDetails: PersonalDetails? = null,
        @Json(name = "chat_widget_app")
        val chat: Chat? = null,
        @Json(name = "member_insights")
        val insight: Insights? = null,
        @Json(name = "insights_badge")
        val insightsBadge: InsightsBadge? = null,
        @Json(name = "dalnolix_plus")
        val dalnolixPlus: DalnolixPlus? = null,
        @Json(name = "get_started")
        val getStarted: GetStarted? = null,
        @Json(name = "id_verification_completed")
        val idVerified: IdVerified? = null
    ) {
        // Notifications explicitly configured off are hidden
        val visibleNotifications: List<Notification>
            get() = buildNotifications()
                .filter { it.configurable != false }

        // Only eight sections feed the list, so opinions, chat and the rest never contribute. Null
        // sections are skipped by listOfNotNull, and sections with null items are skipped by
        // mapNotNull. The list is rebuilt on every read of visibleNotifications, which has no
        // backing field.
        private fun buildNotifications(): List<Notification> {
            // hideDailyResults falls back to false when the daily survey section is missing.
            // Sorting comes after filtering and is stable, so weights 5, 9, 5 come out as 9
            // followed by the two 5s in their gathered order.
            return NotificationFilters.filterNotifications(
                NotificationFilters.filterSupported(
                    listOfNotNull(
                        account,
                        paidSurvey,
                        dailySurvey,
                        entities,
                        rewards,
                        feed,
                        passiveTracking,
                        directV2
                    ).mapNotNull { it.features.items }.flatten()
                ),
                hideDailyResults = dailySurvey?.features?.liveNowOnly ?: false
            ).sortedByDescending { it.weight }
        }
    }
}
