/*
 * Converts Rewards.Widget to and from a JSON object whose required integer weight and optional
 * string-to-integer map are keyed weight and weight_boosts. fromJson reads keys in any order into
 * locals and validates weight only after endObject; toJson writes weight first, then
 * weight_boosts.
 */
package com.dalnolix.features

class Rewards_WidgetJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<Rewards.Widget>() {
    private val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of("weight", "weight_boosts")

    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> =
            moshi.adapter(kotlin.Int::class.java, kotlin.collections.emptySet(), "weight")

    private val nullableMapOfStringIntAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.Map<kotlin.String,
            kotlin.Int>?> =
            moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.Map::class.java,
            kotlin.String::class.java, kotlin.Int::class.javaObjectType),
            kotlin.collections.emptySet(), "weightBoosts")

    /**
     * Capacity 36 equals the output length: 21 prefix characters, 14 for the type name, one
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("Rewards.Widget").append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Rewards.Widget {
        var weight: kotlin.Int? = null
        var weightBoosts: kotlin.collections.Map<kotlin.String, kotlin.Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null weight fails immediately with a JsonDataException naming the JSON
                    // path.
                    weight = intAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("weight", "weight",
                            reader)
                }
                // A null or absent weight_boosts leaves the property null; a repeated key keeps
                // the last map read.
                1 -> weightBoosts = nullableMapOfStringIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing weight throws here, after the full object has been read.
        return Rewards.Widget(
                weight = weight ?: throw
                        com.squareup.moshi.internal.Util.missingProperty("weight", "weight", reader),
                weightBoosts = weightBoosts)
    }

    /**
     * Throws for a null widget; callers wanting null output must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: Rewards.Widget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("weight")
        intAdapter.toJson(writer, value_.weight)
        writer.name("weight_boosts")
        nullableMapOfStringIntAdapter.toJson(writer, value_.weightBoosts)
        writer.endObject()
    }
}
