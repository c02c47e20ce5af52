/*
 * Converts PrivacyLevels.Widget to and from a JSON object holding a required integer weight and an
 * optional map from string to integer under weightBoosts. fromJson gathers fields in any order
 * into locals and builds the widget after the object closes; toJson writes both names in fixed
 * order.
 */
package com.dalnolix.features

class PrivacyLevels_WidgetJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<PrivacyLevels.Widget>() {
    /**
     * selectName yields 0 for weight, 1 for weightBoosts and -1 for any other name.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of("weight", "weightBoosts")

    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> =
            moshi.adapter(kotlin.Int::class.java, kotlin.collections.emptySet(), "weight")

    /**
     * Map values use the boxed Integer class because generic type arguments cannot be primitive.
     */
    private val nullableMapOfStringIntAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.Map<kotlin.String,
            kotlin.Int>?> =
            moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.Map::class.java,
            kotlin.String::class.java, kotlin.Int::class.javaObjectType),
            kotlin.collections.emptySet(), "weightBoosts")

    /**
     * Capacity 42 is the exact output length: 21 prefix characters, 20 for the type name, one
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PrivacyLevels.Widget").append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PrivacyLevels.Widget {
        var weight: kotlin.Int? = null
        var weightBoosts: kotlin.collections.Map<kotlin.String, kotlin.Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for weight throws at once; a repeated key overwrites the earlier
                    // value.
                    weight = intAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("weight", "weight",
                            reader)
                }
                1 -> weightBoosts = nullableMapOfStringIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws here if weight never appeared; weightBoosts stays null when absent or null.
        return PrivacyLevels.Widget(
                weight = weight ?: throw
                        com.squareup.moshi.internal.Util.missingProperty("weight", "weight", reader),
                weightBoosts = weightBoosts)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PrivacyLevels.Widget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("weight")
        intAdapter.toJson(writer, value_.weight)
        writer.name("weightBoosts")
        nullableMapOfStringIntAdapter.toJson(writer, value_.weightBoosts)
        writer.endObject()
    }
}
