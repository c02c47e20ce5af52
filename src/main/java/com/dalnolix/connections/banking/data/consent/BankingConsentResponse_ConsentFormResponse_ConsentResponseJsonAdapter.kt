/*
 * Maps one consent item between JSON and ConsentResponse. fromJson collects up to six fields into
 * nullable locals as their keys appear, in any order, and then builds the object. It throws if id,
 * defaultValue, name or required is absent or null. label and description are left null when they
 * are absent or null. toJson writes all six keys in a fixed order.
 */
package com.dalnolix.connections.banking.data.consent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalnolix.connections.banking.data.consent.BankingConsentResponse.ConsentFormResponse.ConsentResponse

@Suppress("ClassName", "unused")
class BankingConsentResponse_ConsentFormResponse_ConsentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConsentResponse>() {

    /**
     * The index order here fixes the branch numbers below: 0 id, 1 defaultValue, 2 label, 3 name,
     * 4 description, 5 required.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "defaultValue", "label", "name", "description", "required")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One boolean adapter is shared by defaultValue and required.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "value")

    /**
     * This is the same String lookup as stringAdapter, but its result is stored without a null
     * check, so label may end up null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * The element type is the boxed String class. A null description array is kept as null rather
     * than rejected.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.javaObjectType), emptySet(), "description")

    override fun fromJson(reader: JsonReader): ConsentResponse? {
        var id: String? = null
        var value: Boolean? = null
        var label: String? = null
        var name: String? = null
        var description: List<String>? = null
        var required: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // The JSON key defaultValue fills the property value, and error messages name that
                // property value__.
                1 -> value = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "defaultValue", reader)
                2 -> label = nullableStringAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // Unlike the required fields, a null description is stored as null, and so is a
                // missing one.
                4 -> description = nullableListOfStringAdapter.fromJson(reader)
                5 -> required = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required", "required", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-property checks run only after the object closes. For example, an item with id,
        // name and required but no defaultValue throws for defaultValue. An item lacking only
        // label and description still builds.
        return ConsentResponse(
            id ?: throw Util.missingProperty("id", "id", reader),
            value ?: throw Util.missingProperty("value__", "defaultValue", reader),
            label,
            name ?: throw Util.missingProperty("name", "name", reader),
            description,
            required ?: throw Util.missingProperty("required", "required", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConsentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("defaultValue")
        booleanAdapter.toJson(writer, value.value)
        // label and description are passed unchanged, null included, to their nullable adapters.
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableListOfStringAdapter.toJson(writer, value.description)
        writer.name("required")
        booleanAdapter.toJson(writer, value.required)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BankingConsentResponse.ConsentFormResponse.ConsentResponse)"
    }

}
