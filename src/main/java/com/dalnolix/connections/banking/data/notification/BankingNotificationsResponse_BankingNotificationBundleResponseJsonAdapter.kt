/*
 * Converts between a JSON object with the keys "id" and "notificationsBubbles" and a
 * BankingNotificationBundleResponse, storing notificationsBubbles in the bubbles property.
 * fromJson reads each known key into a local, skips unknown keys and builds the result only after
 * endObject, so both required fields are checked at the end. toJson writes the two keys back in a
 * fixed order and hands each bubble to whatever adapter Moshi supplies for the bubble type.
 */
package com.dalnolix.connections.banking.data.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalnolix.connections.banking.data.notification.BankingNotificationsResponse.BankingNotificationBundleResponse
import com.dalnolix.connections.banking.data.notification.BankingNotificationsResponse.BankingNotificationBundleResponse.BankingNotificationBubbleResponse

public class BankingNotificationsResponse_BankingNotificationBundleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BankingNotificationBundleResponse>() {
    /**
     * The position of each name here is the branch number that selectName returns in fromJson, so
     * adding or reordering a name means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "notificationsBubbles")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val listOfBankingNotificationBubbleResponseAdapter:
            JsonAdapter<List<BankingNotificationBubbleResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            BankingNotificationBubbleResponse::class.java), emptySet(), "bubbles")

    /**
     * The capacity 84 is the exact length of the built text: 21 for the prefix, 62 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(84) {
        append("GeneratedJsonAdapter(").append("BankingNotificationsResponse.BankingNotificationBundleResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BankingNotificationBundleResponse {
        var id: String? = null
        var bubbles: List<BankingNotificationBubbleResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A JSON null for either key throws here
            // at once, while an absent key is only detected after endObject.
            when (reader.selectName(options)) {
                0 -> { id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader) }
                1 -> { bubbles = listOfBankingNotificationBubbleResponseAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("bubbles", "notificationsBubbles", reader) }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id":"a","x":1,"notificationsBubbles":[]} the x entry is skipped and the result
        // holds id a and an empty list. For {"id":"a"} bubbles stays null, so missingProperty is
        // thrown.
        return BankingNotificationBundleResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader), bubbles =
                bubbles ?: throw Util.missingProperty("bubbles", "notificationsBubbles",
                    reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: BankingNotificationBundleResponse?) {
         if (value_ == null) {
             throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
         }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("notificationsBubbles")
        listOfBankingNotificationBubbleResponseAdapter.toJson(writer, value_.bubbles)
        writer.endObject()
    }
}
