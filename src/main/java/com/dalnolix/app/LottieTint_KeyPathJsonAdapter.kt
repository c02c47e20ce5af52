/*
 * Reads and writes LottieTint.KeyPath as a JSON object with a string list under schema and a
 * string-to-string map under color_variants, both required and non-null. Unknown keys are skipped
 * on read, and on write both keys are always emitted in that order. The delegate adapters are
 * built once per instance and reused on every call.
 */
package com.dalnolix.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
class LottieTint_KeyPathJsonAdapter(moshi : Moshi) : JsonAdapter<LottieTint.KeyPath>() {
    /**
     * Index 0 selects schema and index 1 selects color_variants in fromJson's branches.
     */
    private val options : JsonReader.Options = JsonReader.Options.of("schema","color_variants")
    private val listOfStringAdapter : JsonAdapter<List<String>>
    private val mapOfStringStringAdapter : JsonAdapter<Map<String,String>>

    init {
        val listOfStringType = Types.newParameterizedType(List::class.java, String::class.java)
        val mapOfStringStringType = Types.newParameterizedType(Map::class.java,String::class.java,String::class.java)
        val emptySet = emptySet<Annotation>()
        listOfStringAdapter = moshi.adapter(listOfStringType,emptySet,"schema")
        mapOfStringStringAdapter = moshi.adapter(mapOfStringStringType,emptySet,"colorVariants")
    }

    override fun fromJson(reader : JsonReader) : LottieTint.KeyPath {
        reader.beginObject()
        var schema : List<String>? = null
        var colorVariants : Map<String,String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    schema = listOfStringAdapter.fromJson(reader)
                    // For example {"schema":null,"color_variants":{}} fails here with a
                    // JsonDataException naming schema.
                    if (schema == null) throw Util.unexpectedNull("schema","schema",reader)
                }
                1 -> {
                    colorVariants = mapOfStringStringAdapter.fromJson(reader)
                    // An empty object {} is accepted; only a JSON null is rejected.
                    if (colorVariants == null) throw Util.unexpectedNull("colorVariants","color_variants",reader)
                }
            }
        }
        reader.endObject()
        // The Elvis checks run in argument order, so {} reports schema missing, while
        // {"schema":["a"]} reports colorVariants missing under its JSON name color_variants.
        return LottieTint.KeyPath(schema = schema ?: throw Util.missingProperty("schema","schema",reader),
                                  colorVariants = colorVariants ?: throw Util.missingProperty("colorVariants","color_variants",reader))
    }

    override fun toJson(writer : JsonWriter, value_ : LottieTint.KeyPath?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("schema")
        listOfStringAdapter.toJson(writer, value_.schema)
        writer.name("color_variants")
        mapOfStringStringAdapter.toJson(writer, value_.colorVariants)
        writer.endObject()
    }

    override fun toString() : String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LottieTint.KeyPath").append(')')
    }
}
