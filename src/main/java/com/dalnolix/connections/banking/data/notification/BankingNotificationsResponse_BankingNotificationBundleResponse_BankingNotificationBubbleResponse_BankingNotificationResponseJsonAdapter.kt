/*
 * Converts between a JSON notification object and a BankingNotificationResponse with five optional
 * fields: two titles, two comment lists, and an image URL that is read from and written to the key
 * "primaryImageUrl" but held in the imageUrl property. No field is required, so fromJson never
 * raises a missing-property error. It fills nullable locals from the known keys, skips the rest
 * and builds the object after endObject. toJson writes all five keys in the same order in which
 * they are read.
 */
package com.dalnolix.connections.banking.data.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dalnolix.connections.banking.data.notification.BankingNotificationsResponse.BankingNotificationBundleResponse.BankingNotificationBubbleResponse.BankingNotificationResponse

public class BankingNotificationsResponse_BankingNotificationBundleResponse_BankingNotificationBubbleResponse_BankingNotificationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BankingNotificationResponse>() {
    /**
     * The position in this list is the branch number in fromJson. Index 4 is assigned to imageUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("primaryTitle",
        "primaryComments", "secondaryTitle", "secondaryComments", "primaryImageUrl")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "primaryTitle")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "primaryComments")

    /**
     * The capacity 146 is the exact length of the built text: 21 for the prefix, 124 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(146) {
        append("GeneratedJsonAdapter(").append("BankingNotificationsResponse.BankingNotificationBundleResponse.BankingNotificationBubbleResponse.BankingNotificationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BankingNotificationResponse {
        var primaryTitle: String? = null
        var primaryComments: List<String>? = null
        var secondaryTitle: String? = null
        var secondaryComments: List<String>? = null
        var primaryImageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An empty object {} yields an instance whose fields are all null. A duplicated key
            // keeps its last value.
            when (reader.selectName(options)) {
                0 -> primaryTitle = nullableStringAdapter.fromJson(reader)
                1 -> primaryComments = nullableListOfStringAdapter.fromJson(reader)
                2 -> secondaryTitle = nullableStringAdapter.fromJson(reader)
                3 -> secondaryComments = nullableListOfStringAdapter.fromJson(reader)
                4 -> primaryImageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BankingNotificationResponse(
                primaryTitle = primaryTitle,
                primaryComments = primaryComments,
                secondaryTitle = secondaryTitle,
                secondaryComments = secondaryComments,
                imageUrl = primaryImageUrl
                )
    }

    override fun toJson(writer: JsonWriter, value_: BankingNotificationResponse?) {
        // A null value is refused rather than written as JSON null. The message points to
        // nullSafe(), which wraps this adapter and handles nulls before they reach this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primaryTitle")
        nullableStringAdapter.toJson(writer, value_.primaryTitle)
        writer.name("primaryComments")
        nullableListOfStringAdapter.toJson(writer, value_.primaryComments)
        writer.name("secondaryTitle")
        nullableStringAdapter.toJson(writer, value_.secondaryTitle)
        writer.name("secondaryComments")
        nullableListOfStringAdapter.toJson(writer, value_.secondaryComments)
        writer.name("primaryImageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
