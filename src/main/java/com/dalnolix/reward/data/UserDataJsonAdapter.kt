/*
 * Converts UserData to and from JSON with Moshi, reading the label and fields keys in any order
 * into local nullables and building the object only after the whole object is read. A missing key,
 * or one holding null, raises an exception, and unknown keys are skipped. toJson writes both keys
 * back under their JSON names and hands the list to a Field list adapter from the same Moshi
 * instance.
 */
package com.dalnolix.reward.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@StabilityInferred(parameters = 0)
class UserDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserData>() {
    /**
     * Index 0 is label and index 1 is fields, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "fields")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "label"
    )

    /**
     * Built from a parameterized List<Field> type so Moshi can resolve an element adapter for
     * Field; a bare List class would lose the element type.
     */
    private val listOfFieldAdapter: JsonAdapter<List<Field>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Field::class.java),
        emptySet(), "fieldList"
    )

    override fun fromJson(reader: JsonReader): UserData {
        var label: String? = null
        var fieldList: List<Field>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for label or fields throws at once, naming both the
                // property and the key.
                0 -> label = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "label", "label", reader
                )
                1 -> fieldList = listOfFieldAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "fieldList", "fields", reader
                )
                -1 -> {
                    // Skips the unrecognized name and its whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys surface here as missing-property errors, since only the end of the object
        // proves they never came.
        return UserData(
            label = label ?: throw missingProperty("label", "label", reader),
            fieldList = fieldList ?: throw missingProperty(
                "fieldList", "fields", reader
            )
        )
    }

    /**
     * Refuses a null UserData, so the output always has both keys.
     */
    override fun toJson(writer: JsonWriter, value_: UserData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("fields")
        listOfFieldAdapter.toJson(writer, value_.fieldList)
        writer.endObject()
    }

    /**
     * Capacity 30 matches "GeneratedJsonAdapter(UserData)": 20 + 1 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserData").append(')')
    }
}
