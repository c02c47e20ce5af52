/*
 * Reads and writes LottieTint as a JSON object with keys variants, base_variant and key_paths,
 * delegating each value to a Moshi adapter created once in init. fromJson skips unknown keys and
 * requires variants and key_paths to be present and non-null, while base_variant may be absent or
 * null. toJson writes all three keys in that fixed order, including a null base_variant.
 */
package com.dalnolix.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
class LottieTintJsonAdapter(moshi: Moshi) : JsonAdapter<LottieTint>() {
    /**
     * Indices 0, 1 and 2 of these names are the branches matched in fromJson, so reordering the
     * names requires reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("variants","base_variant","key_paths")
    private val listOfStringAdapter: JsonAdapter<List<String>>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val listOfKeyPathAdapter: JsonAdapter<List<LottieTint.KeyPath>>
    init {
        val type = Types.newParameterizedType(List::class.java,String::class.java)
        val emptySet = emptySet<Annotation>()
        // The trailing string names the property in Moshi's adapter lookup errors.
        listOfStringAdapter = moshi.adapter(type,emptySet,"variants")
        // Moshi's built-in String and collection adapters are null-safe, so a JSON null comes back
        // as null here and in the list adapters.
        nullableStringAdapter = moshi.adapter(String::class.java,emptySet,"baseVariant")
        listOfKeyPathAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,LottieTint.KeyPath::class.java),emptySet,"keyPaths")
    }

    override fun fromJson(reader: JsonReader): LottieTint {
        reader.beginObject()
        var variants: List<String>? = null
        var baseVariant: String? = null
        var keyPaths: List<LottieTint.KeyPath>? = null
        // A key that appears more than once overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name needs both its name and its value skipped so the reader
                    // lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for variants is rejected with a JsonDataException naming both
                    // the Kotlin and the JSON property names.
                    variants = listOfStringAdapter.fromJson(reader)
                    if (variants == null) throw Util.unexpectedNull("variants", "variants", reader)
                }
                1 -> baseVariant = nullableStringAdapter.fromJson(reader)
                2 -> {
                    keyPaths = listOfKeyPathAdapter.fromJson(reader)
                    if (keyPaths == null) throw Util.unexpectedNull("keyPaths","key_paths", reader)
                }
            }
        }
        reader.endObject()
        // Missing required keys are only detected after the whole object is consumed; for example
        // {"key_paths":[]} fails on variants, and {} also fails on variants because it is checked
        // first.
        return LottieTint(
                variants = variants ?: throw Util.missingProperty("variants", "variants", reader),
                baseVariant = baseVariant,
                keyPaths = keyPaths ?: throw Util.missingProperty("keyPaths","key_paths", reader))
    }

    override fun toJson(writer: JsonWriter, value_: LottieTint?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("variants")
        listOfStringAdapter.toJson(writer, value_.variants)
        writer.name("base_variant")
        nullableStringAdapter.toJson(writer, value_.baseVariant)
        writer.name("key_paths")
        listOfKeyPathAdapter.toJson(writer, value_.keyPaths)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("LottieTint").append(')')
    }
}
