/*
 * Converts between a JSON bubble object and a BankingNotificationBubbleResponse. "theme" is
 * required, while the two titles, the two comment lists, "iconUrl" (stored as imageUrl) and the
 * nested notifications list are optional. fromJson collects each known key into a nullable local,
 * skips unknown keys and constructs the object after endObject. toJson writes all seven keys back
 * in the same order under the same names, so its output reads back to equal fields. Each nested
 * notification is handled by the adapter that Moshi returns for BankingNotificationResponse.
 */
package com.dalnolix.connections.banking.data.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalnolix.connections.banking.data.notification.BankingNotificationsResponse.BankingNotificationBundleResponse.BankingNotificationBubbleResponse
import com.dalnolix.connections.banking.data.notification.BankingNotificationsResponse.BankingNotificationBundleResponse.BankingNotificationBubbleResponse.BankingNotificationResponse

public class BankingNotificationsResponse_BankingNotificationBundleResponse_BankingNotificationBubbleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BankingNotificationBubbleResponse>() {
    /**
     * The position in this list is the branch index in fromJson. Index 5 is the JSON key iconUrl,
     * which is assigned to imageUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("theme", "primaryTitle",
        "primaryComments", "secondaryTitle", "secondaryComments", "iconUrl", "notifications")

    /**
     * This non-null String adapter is used only for theme, the one field where a JSON null is
     * rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "theme")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "primaryTitle")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "primaryComments")

    private val nullableListOfBankingNotificationResponseAdapter:
            JsonAdapter<List<BankingNotificationResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BankingNotificationResponse::class.java),
            emptySet(), "notifications")

    /**
     * The capacity 118 is the exact length of the built text: 21 for the prefix, 96 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(118) {
        append("GeneratedJsonAdapter(").append("BankingNotificationsResponse.BankingNotificationBundleResponse.BankingNotificationBubbleResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BankingNotificationBubbleResponse {
        var theme: String? = null
        var primaryTitle: String? = null
        var primaryComments: List<String>? = null
        var secondaryTitle: String? = null
        var secondaryComments: List<String>? = null
        var imageUrl: String? = null
        var notifications: List<BankingNotificationResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null theme fails here immediately through unexpectedNull. An absent theme
                // is caught only after endObject, through missingProperty.
                0 -> { theme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("theme",
                    "theme", reader) }
                // Optional keys treat a JSON null and an absent key alike: both leave the field
                // null. When a key is repeated, its last value is kept.
                1 -> primaryTitle = nullableStringAdapter.fromJson(reader)
                2 -> primaryComments = nullableListOfStringAdapter.fromJson(reader)
                3 -> secondaryTitle = nullableStringAdapter.fromJson(reader)
                4 -> secondaryComments = nullableListOfStringAdapter.fromJson(reader)
                5 -> imageUrl = nullableStringAdapter.fromJson(reader)
                6 -> notifications = nullableListOfBankingNotificationResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"theme":"t","iconUrl":null,"k":2} gives theme t and every other field null,
        // and k is skipped.
        return BankingNotificationBubbleResponse(
                theme = theme ?: throw Util.missingProperty("theme", "theme", reader),
                primaryTitle = primaryTitle,
                primaryComments = primaryComments,
                secondaryTitle = secondaryTitle,
                secondaryComments = secondaryComments,
                imageUrl = imageUrl,
                notifications = notifications
                )
    }

    override fun toJson(writer: JsonWriter, value_: BankingNotificationBubbleResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("theme")
        stringAdapter.toJson(writer, value_.theme)
        writer.name("primaryTitle")
        // A null optional field goes through the nullable adapter as a JSON null. Whether its key
        // then appears in the output follows the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.primaryTitle)
        writer.name("primaryComments")
        nullableListOfStringAdapter.toJson(writer, value_.primaryComments)
        writer.name("secondaryTitle")
        nullableStringAdapter.toJson(writer, value_.secondaryTitle)
        writer.name("secondaryComments")
        nullableListOfStringAdapter.toJson(writer, value_.secondaryComments)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("notifications")
        nullableListOfBankingNotificationResponseAdapter.toJson(writer, value_.notifications)
        writer.endObject()
    }
}
