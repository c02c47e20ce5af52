/*
 * Reads and writes PaidSurveyEntity as a JSON object without reflecting over its fields. fromJson
 * walks the object once, matching each name against a prebuilt options table. It then builds the
 * entity directly or, when visaId was absent, through a cached reflective constructor that applies
 * the default for visa. toJson writes the five names in a fixed order. The per-type adapters are
 * fetched from Moshi once, at construction, and reused on every call.
 */
package com.dalnolix.paidSurvey.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PaidSurveyEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaidSurveyEntity>() {
    /**
     * Index positions here are the cases of selectName in fromJson, so reordering the names would
     * route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "timestamp",
            "description", "isWelcome", "visaId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "url")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "timestamp")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isWelcome")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "visa")

    /**
     * Looked up lazily on the first object that lacks visaId; volatile so a constructor found on
     * one thread is seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaidSurveyEntity>? = null

    override fun fromJson(reader: JsonReader): PaidSurveyEntity {
        var url: String? = null
        var timestamp: Long? = null
        var description: String? = null
        var isWelcome: Boolean? = null
        var visa: String? = null
        // Every bit starts set, meaning that parameter takes its default; bit 4 (0x10) stands for
        // visa, the fifth parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here as unexpectedNull, while a url missing from
                    // the object fails later as missingProperty.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }
                1 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp",
                            reader)
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                            "description", reader)
                }
                3 -> {
                    isWelcome = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWelcome", "isWelcome",
                            reader)
                }
                4 -> {
                    visa = nullableStringAdapter.fromJson(reader)
                    // Clear the bit of the optional "visaId" parameter: it was present
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Names outside the options table are skipped together with their values, so
                    // extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with visaId present, -1 and 0xffffffef gives 0xffffffef and the plain
        // constructor runs; without it mask0 stays -1, and the else branch lets visa default to
        // null.
        if (mask0 == 0xffffffef.toInt()) {
            return PaidSurveyEntity(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                isWelcome = isWelcome ?: throw Util.missingProperty("isWelcome", "isWelcome", reader),
                visa = visa,
            )
        } else {
            // Absent optional parameters are filled in by the synthetic default-arguments constructor
            val localConstructor: Constructor<PaidSurveyEntity> = this.constructorRef
                ?: PaidSurveyEntity::class.java.getDeclaredConstructor(String::class.java,
                        Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with their defaults; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                url ?: throw Util.missingProperty("url", "url", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                isWelcome ?: throw Util.missingProperty("isWelcome", "isWelcome", reader),
                visa,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaidSurveyEntity?) {
        // Null has to be handled by a wrapping adapter; this adapter only writes non-null
        // entities.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("isWelcome")
        booleanAdapter.toJson(writer, value_.isWelcome)
        // The visaId name is always written, and its value comes from the nullable adapter.
        writer.name("visaId")
        nullableStringAdapter.toJson(writer, value_.visa)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("PaidSurveyEntity").
                append(')').toString()
    }
}
