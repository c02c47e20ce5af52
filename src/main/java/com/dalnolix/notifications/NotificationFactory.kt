/*
 * Maps a push data map to the NotificationData for one of four message types, chosen by its "type"
 * entry. For a known type, the entry keyed by that same type string holds JSON, which the matching
 * Moshi adapter parses. The result supplies the title or text, a fixed channel and id for the
 * type, and a PendingIntent that opens an activity over its parent stack. Adapters are lazy, so
 * each is built on first use of its type, and parse failures are not caught here.
 */
package com.dalnolix.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.daily.presentation.results.weighted.WeightedResultsActivity
import com.dalnolix.daily.presentation.survey.DailySurveyActivity
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.paidSurvey.presentation.survey.SurveyAnalytics
import timber.log.Timber

class NotificationFactory(
    moshi: Moshi,
    private val context: Context,
    private val paidAndFlashSurveyEventsTracker: SurveyAnalytics
) {

    private val paidSurveyPayloadAdapter by lazy {
        moshi.adapter(PaidSurveyPayload::class.java)
    }

    private val dailySurveyPayloadAdapter by lazy {
        moshi.adapter(DailySurveyPayload::class.java)
    }

    private val directSurveyPayloadAdapter by lazy {
        moshi.adapter(DirectSurveyPayload::class.java)
    }

    /**
     * Returns null when "type" is absent or unknown, logging a warning in both cases; an unknown
     * type logs twice. Example:
     * {"type":"live_survey","live_survey":"{\"survey_uuid\":\"a1\",\"survey_name\":\"Poll\"}"}
     * gives id 1 on channel "daily" with text "Poll", opening the survey a1.
     */
    fun createNotification(data: Map<String, String>): NotificationData? {
        val typePayload = data["type"]

        val notification = when (typePayload) {
            DAILY_SURVEY_TYPE -> createLiveSurveyNotification(data)
            DIRECT_SURVEY_TYPE -> createDirectSurveyNotification(data)
            LIVE_RESULTS_TYPE -> createLiveResultsNotification(data)
            FLASH_SURVEY_TYPE -> createGryphonNotification(data)
            null -> null
            else -> {
                Timber.w("Unsupported push message type: $typePayload. Payload: $data")
                null
            }
        }

        return when {
            notification != null -> notification
            else -> {
                Timber.w("Unspecified push message type. Payload: $data")
                null
            }
        }
    }

    /**
     * Parses the "gryphon" entry as PaidSurveyPayload and passes its visa, which may be null, to
     * analytics. The tap opens HomeActivity, and the title and text are fixed strings.
     */
    private fun createGryphonNotification(payload: Map<String, String>): NotificationData {
        // getValue throws NoSuchElementException when the type names this key but the key is
        // absent. checkNotNull turns a null parse result into IllegalStateException.
        val payloadValue = payload.getValue(FLASH_SURVEY_TYPE)
        val parsedGryphonPayload = checkNotNull(paidSurveyPayloadAdapter.fromJson(payloadValue))

        val gryphonActivityIntent = HomeActivity.buildIntent(context)

        // Tracking happens when the notification is built, before the caller checks notification
        // permission, so it is recorded even if nothing is posted.
        paidAndFlashSurveyEventsTracker.trackAvailablePushNotification(parsedGryphonPayload.visa)

        return object : NotificationData {

            override val id: Int = GRYPHON_ID

            override val channelId: String = GRYPHON_CHANNEL_ID

            override val icon: Int = DrawableResources.notificationIcon

            override val contentIntent: PendingIntent? = createPendingIntent(gryphonActivityIntent)

            override val title: String = context.getString(AppStrings.paidSurveyNotificationTitle)

            override val text: String = context.getString(AppStrings.paidSurveyNotificationText)

            override val isDismissible: Boolean = true

            override val isSilent: Boolean = false
        }
    }

    /**
     * Reads the "live_survey" entry. The survey name becomes the text, and the uuid is passed to
     * DailySurveyActivity.createIntent.
     */
    private fun createLiveSurveyNotification(payload: Map<String, String>): NotificationData {
        val parsedSurveyPayload = checkNotNull(
            value = dailySurveyPayloadAdapter.fromJson(payload.getValue(DAILY_SURVEY_TYPE))
        )

        val surveyIntent = DailySurveyActivity.createIntent(context, parsedSurveyPayload.uuid)

        return object : NotificationData {

            override val id: Int = DAILY_SURVEY_ID

            override val channelId: String = DAILY_SURVEY_CHANNEL

            override val title: String = context.getString(AppStrings.liveSurveyNotificationTitle)

            override val text: String = parsedSurveyPayload.name

            override val icon: Int = DrawableResources.notificationIcon

            override val contentIntent: PendingIntent? = createPendingIntent(surveyIntent)

            override val isDismissible: Boolean = true

            override val isSilent: Boolean = false
        }
    }

    /**
     * Reuses the DailySurveyPayload adapter for the "live_results" entry, so that entry needs the
     * same survey_uuid and survey_name keys. The uuid goes to WeightedResultsActivity.
     */
    private fun createLiveResultsNotification(payload: Map<String, String>): NotificationData {
        val parsedResultsPayload = checkNotNull(
            value = dailySurveyPayloadAdapter.fromJson(payload.getValue(LIVE_RESULTS_TYPE))
        )

        val resultsIntent = WeightedResultsActivity.createIntent(context, parsedResultsPayload.uuid)

        return object : NotificationData {

            override val id: Int = LIVE_RESULTS_ID

            override val channelId: String = LIVE_RESULTS_CHANNEL

            override val title: String = context.getString(AppStrings.liveResultsNotificationTitle)

            override val text: String = parsedResultsPayload.name

            override val icon: Int = DrawableResources.notificationIcon

            override val contentIntent: PendingIntent? = createPendingIntent(resultsIntent)

            override val isDismissible: Boolean = true

            override val isSilent: Boolean = false
        }
    }

    /**
     * Title and description come straight from the payload, and the tap opens HomeActivity rather
     * than a survey screen.
     */
    private fun createDirectSurveyNotification(payload: Map<String, String>): NotificationData {
        val parsedSurveyPayload = checkNotNull(
            value = directSurveyPayloadAdapter.fromJson(payload.getValue(DIRECT_SURVEY_TYPE))
        )

        val dashboardIntent = HomeActivity.buildIntent(context)

        return DirectSurveyNotification(parsedSurveyPayload, this, dashboardIntent)
    }

    /**
     * Request code 0 is shared by all types. With FLAG_UPDATE_CURRENT, a matching existing
     * PendingIntent has its extras replaced, and FLAG_IMMUTABLE stops the receiver from altering
     * the intent. addNextIntentWithParentStack puts the target's declared parent activities
     * beneath it, so Back leads into the app.
     */
    private fun createPendingIntent(intent: Intent): PendingIntent? {
        return TaskStackBuilder.create(context)
            .run {
                addNextIntentWithParentStack(intent)
                getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            }
    }

    /**
     * The fields map to the JSON keys survey_uuid and survey_name, and both are required and
     * non-null.
     */
    @JsonClass(generateAdapter = true)
    internal data class DailySurveyPayload(

        @Json(name = "survey_uuid")
        val uuid: String,

        @Json(name = "survey_name")
        val name: String
    )

    /**
     * Only url is required; visa defaults to null when its key is missing.
     */
    @JsonClass(generateAdapter = true)
    internal data class PaidSurveyPayload(

        @Json(name = "url")
        val url: String,

        @Json(name = "visa")
        val visa: String? = null
    )

    @JsonClass(generateAdapter = true)
    internal data class DirectSurveyPayload(

        @Json(name = "title")
        val title: String,

        @Json(name = "description")
        val description: String
    )

    /**
     * Nested so it can call the factory's private createPendingIntent; all values are fixed at
     * construction.
     */
    private class DirectSurveyNotification(
        payload: DirectSurveyPayload,
        factory: NotificationFactory,
        intent: Intent
    ) : NotificationData {

        override val channelId: String = DIRECT_SURVEY_CHANNEL

        override val id: Int = DIRECT_SURVEY_ID

        override val title: String = payload.title

        override val text: String = payload.description

        override val contentIntent: PendingIntent? = factory.createPendingIntent(intent)

        override val icon: Int = DrawableResources.notificationIcon

        override val isDismissible: Boolean = true

        override val isSilent: Boolean = false
    }

    /**
     * The type strings also serve as the data keys that hold each JSON payload. Ids 0 to 3 are
     * distinct, so the four types never replace each other's notifications, while repeats of one
     * type do.
     */
    companion object {

        private const val DAILY_SURVEY_TYPE = "live_survey"
        private const val DIRECT_SURVEY_TYPE = "direct_survey"
        private const val LIVE_RESULTS_TYPE = "live_results"
        private const val FLASH_SURVEY_TYPE = "gryphon"

        private const val DAILY_SURVEY_CHANNEL = "daily"
        private const val LIVE_RESULTS_CHANNEL = "daily_results"
        private const val DIRECT_SURVEY_CHANNEL = "direct_survey"
        private const val GRYPHON_CHANNEL_ID = "gryphon"

        private const val DAILY_SURVEY_ID = 1
        private const val LIVE_RESULTS_ID = 2
        private const val DIRECT_SURVEY_ID = 3
        private const val GRYPHON_ID = 0
    }
}
