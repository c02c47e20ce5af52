/*
 * Reads and writes one Library as a JSON object. The key "libraryName" maps onto the name
 * property, and each other key maps onto the property of the same name. While reading, values go
 * into local variables so the keys can arrive in any order. All of them are checked together once
 * the object ends. The five text fields reject both an explicit null and an absent key. licenseUrl
 * accepts either and then stays null. Writing always emits all six keys in a fixed order.
 */
package com.dalnolix.account.presentation.about

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LibraryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Library>() {
    private val options: JsonReader.Options = JsonReader.Options.of("libraryName",
            "url", "copyrightStatement", "license", "normalizedLicense", "licenseUrl")

    /**
     * One shared instance serves all five required text fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "licenseUrl")

    override fun fromJson(reader: JsonReader): Library {
        var name: String? = null
        var url: String? = null
        var copyrightStatement: String? = null
        var license: String? = null
        var normalizedLicense: String? = null
        var licenseUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once. The error names both the property
                // "name" and the JSON key "libraryName".
                0 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "libraryName", reader)
                1 -> url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> copyrightStatement = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("copyrightStatement",
                                "copyrightStatement", reader)
                3 -> license = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("license", "license", reader)
                4 -> normalizedLicense = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("normalizedLicense",
                                "normalizedLicense", reader)
                // A JSON null here leaves licenseUrl null, just as an absent key does.
                5 -> licenseUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and its whole value, including any nested object or array,
                    // leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Library(
            name = name ?: throw Util.missingProperty("name", "libraryName", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            copyrightStatement = copyrightStatement ?: throw Util.missingProperty("copyrightStatement",
                    "copyrightStatement", reader),
            license = license ?: throw Util.missingProperty("license", "license", reader),
            normalizedLicense = normalizedLicense ?: throw Util.missingProperty("normalizedLicense",
                    "normalizedLicense", reader),
            licenseUrl = licenseUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: Library?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as the options list, so the output layout does
        // not depend on the input.
        writer.beginObject()
        writer.name("libraryName")
        stringAdapter.toJson(writer, value_.name)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("copyrightStatement")
        stringAdapter.toJson(writer, value_.copyrightStatement)
        writer.name("license")
        stringAdapter.toJson(writer, value_.license)
        writer.name("normalizedLicense")
        stringAdapter.toJson(writer, value_.normalizedLicense)
        writer.name("licenseUrl")
        nullableStringAdapter.toJson(writer, value_.licenseUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Library").append(')')
    }
}
