/*
 * Reads and writes Field as JSON through Moshi and hands each property to a typed sub-adapter.
 * Reading matches each key against a fixed name table and records in a bit mask which defaulted
 * properties appeared. It then calls the primary constructor if all of them appeared, or else
 * Kotlin's default-arguments constructor, which is found by reflection once and cached. Required
 * properties throw if they are null or missing. Writing emits all eleven keys in the table's
 * order.
 */
package com.dalnolix.reward.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalnolix.onboarding.data.model.InputType
import java.lang.reflect.Constructor

class FieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Field>() {
    @Volatile
    private var constructorRef: Constructor<Field>? = null

    /**
     * Each name's position is the index that selectName returns and that fromJson's when matches,
     * so reordering or inserting a name here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "label",
        "placeholder",
        "value",
        "inputType",
        "isEnabled",
        "validationType",
        "mask",
        "options",
        "prefix",
        "hint"
    )
    /**
     * id and label share this adapter. The third argument only names the property in Moshi's error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "placeholder"
    )
    private val inputTypeAdapter: JsonAdapter<InputType> = moshi.adapter<InputType>(
        InputType::class.java,
        emptySet(),
        "inputType"
    )
    /**
     * The boxed Boolean type lets a JSON null for isEnabled stay null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "isEnabled"
    )
    /**
     * The parameterized type keeps Option as the element type, which a plain List class literal
     * cannot express.
     */
    private val nullableListOfOptionAdapter: JsonAdapter<List<Option>?> = moshi.adapter<List<Option>?>(
        Types.newParameterizedType(
            List::class.java,
            Option::class.java
        ),
        emptySet(),
        "optionList"
    )

    override fun toJson(writer: JsonWriter, value_: Field?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, including keys whose value is
        // null.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("placeholder")
        nullableStringAdapter.toJson(writer, value_.placeholder)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("inputType")
        inputTypeAdapter.toJson(writer, value_.inputType)
        writer.name("isEnabled")
        nullableBooleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("validationType")
        nullableStringAdapter.toJson(writer, value_.validationType)
        writer.name("mask")
        nullableStringAdapter.toJson(writer, value_.mask)
        writer.name("options")
        nullableListOfOptionAdapter.toJson(writer, value_.optionList)
        writer.name("prefix")
        nullableStringAdapter.toJson(writer, value_.prefix)
        writer.name("hint")
        nullableStringAdapter.toJson(writer, value_.hint)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Field {
        reader.beginObject()
        // A bit stays set for every defaulted parameter missing from the JSON
        var mask0 = -1
        var id: String? = null
        var label: String? = null
        var placeholder: String? = null
        var value: String? = null
        var inputType: InputType? = null
        var isEnabled: Boolean? = null
        var validationType: String? = null
        var mask: String? = null
        var optionList: List<Option>? = null
        var prefix: String? = null
        var hint: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra server fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // This error is for an explicit JSON null on a required property. A required key
                // that never appears is reported separately after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "label",
                    "label",
                    reader
                )

                2 -> {
                    placeholder = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> inputType = inputTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "inputType",
                    "inputType",
                    reader
                )

                // isEnabled has no default, so it clears no mask bit, and an absent key leaves it
                // null.
                5 -> isEnabled = nullableBooleanAdapter.fromJson(reader)
                6 -> {
                    validationType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    mask = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    optionList = nullableListOfOptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    prefix = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    hint = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // All defaulted parameters were present, so the primary constructor can be used
        if (mask0 == -1997) {
            return Field(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                label = label ?: throw Util.missingProperty("label", "label", reader),
                placeholder = placeholder,
                value = value,
                inputType = inputType ?: throw Util.missingProperty("inputType", "inputType", reader),
                isEnabled = isEnabled,
                validationType = validationType,
                mask = mask,
                optionList = optionList,
                prefix = prefix,
                hint = hint
            )
        }
        // The default-arguments constructor takes the eleven properties, then the mask and a
        // marker argument. It substitutes the declared default for each parameter whose bit is
        // still set. The parameter types listed here must match Field's declaration order exactly.
        val localConstructor: Constructor<Field> = this.constructorRef
            ?: Field::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                InputType::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, JSON lacking only hint leaves bit 0x400 set, so mask0 is -973 and hint gets
        // its default null. The required properties are still checked before the call.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            label ?: throw Util.missingProperty("label", "label", reader),
            placeholder,
            value,
            inputType ?: throw Util.missingProperty("inputType", "inputType", reader),
            isEnabled,
            validationType,
            mask,
            optionList,
            prefix,
            hint,
            mask0,
            null
        )
    }

    override fun toString() = "GeneratedJsonAdapter(Field)"
}
