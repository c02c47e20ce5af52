/*
 * Reads and writes BankAccountData for Moshi. fromJson walks the object once, matching each key
 * against a fixed option table by index and holding values in nullable locals. It builds the data
 * class only after the object closes and throws if any of the three properties never appeared.
 * toJson writes the same three keys in a fixed order. The child adapters are resolved once at
 * construction and reused on every call.
 */
package com.dalnolix.reward.cash.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalnolix.reward.data.Field

internal class BankAccountDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BankAccountData>() {

    /**
     * The indices 0, 1 and 2 that selectName returns follow this order and must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "fields", "existingAccounts")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    private val listOfFieldAdapter: JsonAdapter<List<Field>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Field::class.java
        ), emptySet(), "fieldList"
    )
    private val listOfExistingAccountAdapter: JsonAdapter<List<ExistingAccount>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ExistingAccount::class.java
        ), emptySet(), "existingAccountList"
    )

    /**
     * Produces GeneratedJsonAdapter(BankAccountData); 37 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BankAccountData").append(')')
    }

    override fun fromJson(reader: JsonReader): BankAccountData {
        var label: String? = null
        var fieldList: List<Field>? = null
        var existingAccountList: List<ExistingAccount>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for a known key throws unexpectedNull immediately instead of
            // being stored.
            when (reader.selectName(options)) {
                0 ->
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "label", "label", reader
                    )
                1 ->
                    fieldList = listOfFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fieldList", "fields", reader
                    )
                2 -> existingAccountList = listOfExistingAccountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "existingAccountList",
                        "existingAccounts",
                        reader
                    )
                -1 -> {
                    // An unknown key gives -1; skipping both its name and its value keeps the
                    // reader positioned on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appears twice keeps its last value; a key never seen throws missingProperty,
        // naming both the property and the JSON key.
        return BankAccountData(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            fieldList = fieldList ?: throw Util.missingProperty("fieldList", "fields", reader),
            existingAccountList = existingAccountList ?: throw Util.missingProperty(
                "existingAccountList",
                "existingAccounts",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: BankAccountData?) {
        // A null value is rejected here, so nullable writes need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("fields")
        listOfFieldAdapter.toJson(writer, value.fieldList)
        writer.name("existingAccounts")
        listOfExistingAccountAdapter.toJson(writer, value.existingAccountList)
        writer.endObject()
    }
}
