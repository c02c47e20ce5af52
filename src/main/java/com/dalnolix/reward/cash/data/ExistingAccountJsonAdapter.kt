/*
 * Converts ExistingAccount to and from a JSON object with the required fields id and labels
 * through Moshi. fromJson collects each field into a nullable local, skips unknown names, and
 * builds the object only after the closing brace. It fails if either field is absent or null.
 * toJson writes both fields in a fixed order.
 */
package com.dalnolix.reward.cash.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ExistingAccount].
 */
internal class ExistingAccountJsonAdapter(moshi: Moshi) : JsonAdapter<ExistingAccount>() {
    /**
     * selectName returns the index in this list, so 0 means id and 1 means labels.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "labels")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "labels")

    override fun toString(): String =
            buildString(37) {
                append("GeneratedJsonAdapter(")
                append("ExistingAccount")
                append(')')
            }

    override fun fromJson(reader: JsonReader): ExistingAccount {
        var id: String? = null
        var labels: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull here, while a field that never appears throws
                // missingProperty when the object is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)

                1 -> labels = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("labels", "labels", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built only after endObject, so if a name appears more than once, the last
        // value read wins.
        return ExistingAccount(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                labels = labels ?: throw Util.missingProperty("labels", "labels", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExistingAccount?) {
        // Only non-null values are accepted; wrap the adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("labels")
        listOfStringAdapter.toJson(writer, value_.labels)
        writer.endObject()
    }
}
