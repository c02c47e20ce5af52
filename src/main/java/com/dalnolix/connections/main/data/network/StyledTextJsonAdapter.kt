/*
 * Converts StyledText to and from a JSON object with one "tokens" key, passing the list itself to
 * the adapter Moshi resolves for List<StyledText.StyledToken>. Reading keeps the last "tokens"
 * value it sees, ignores every other key and fails on a null or missing list.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** tokens is required; each token goes through StyledText_StyledTokenJsonAdapter. */
class StyledTextJsonAdapter(moshi: Moshi) : JsonAdapter<StyledText>() {
    /**
     * Pre-encoded key set: selectName returns 0 for "tokens" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tokens")
    private val listOfStyledTokenAdapter: JsonAdapter<List<StyledText.StyledToken>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StyledText.StyledToken::class.java), emptySet(), "tokens")

    override fun toString(): String = "GeneratedJsonAdapter(StyledText)"

    override fun fromJson(reader: JsonReader): StyledText {
        var tokens: List<StyledText.StyledToken>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once; a second "tokens" key overwrites the first.
                0 -> tokens = listOfStyledTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokens", "tokens", reader)
                -1 -> {
                    // The name and the value are both skipped so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs only after endObject, so the whole object has been consumed
        // first.
        return StyledText(tokens = tokens ?: throw Util.missingProperty("tokens", "tokens", reader))
    }

    override fun toJson(writer: JsonWriter, value_: StyledText?) {
        // Null values are rejected here; callers that need them wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokens")
        listOfStyledTokenAdapter.toJson(writer, value_.tokens)
        writer.endObject()
    }
}
