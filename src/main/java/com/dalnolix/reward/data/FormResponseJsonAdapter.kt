/*
 * Converts FormResponse to and from a JSON object with four optional keys, each decoded by a
 * nested adapter obtained from the Moshi instance at construction. fromJson walks the object's
 * names and matches them against a fixed options table. It stores each match in a local that
 * starts as null, then builds the result once the object ends. toJson writes the same four keys in
 * a fixed order, and standardData and payPalAccountData reuse the UserData adapter that userData
 * uses.
 */
package com.dalnolix.reward.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dalnolix.reward.cash.data.BankAccountData

class FormResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FormResponse>() {
    /**
     * The position of each name here is the index selectName returns, so the numbered branches in
     * fromJson must follow this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userData",
        "bankAccountData",
        "standardData",
        "payPalAccountData")
    private val nullableUserDataAdapter: JsonAdapter<UserData?> =
        moshi.adapter(UserData::class.java, emptySet(), "userData")
    private val nullableBankAccountDataAdapter: JsonAdapter<BankAccountData?> =
        moshi.adapter(BankAccountData::class.java, emptySet(), "bankAccountData")

    override fun fromJson(reader: JsonReader): FormResponse {
        reader.beginObject()
        var userData: UserData? = null
        var bankAccountData: BankAccountData? = null
        var standardData: UserData? = null
        var paypalAccountData: UserData? = null
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, and an absent key leaves that field
            // null.
            when (reader.selectName(options)) {
                0 -> userData = nullableUserDataAdapter.fromJson(reader)
                1 -> bankAccountData = nullableBankAccountDataAdapter.fromJson(reader)
                2 -> standardData = nullableUserDataAdapter.fromJson(reader)
                3 -> paypalAccountData = nullableUserDataAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value must be skipped so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FormResponse(userData,
                bankAccountData,
                standardData,
                paypalAccountData)
    }

    override fun toJson(writer: JsonWriter, value_: FormResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userData")
        nullableUserDataAdapter.toJson(writer, value_.userData)
        writer.name("bankAccountData")
        nullableBankAccountDataAdapter.toJson(writer, value_.bankAccountData)
        writer.name("standardData")
        nullableUserDataAdapter.toJson(writer, value_.standardData)
        writer.name("payPalAccountData")
        nullableUserDataAdapter.toJson(writer, value_.paypalAccountData)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length of the built text: 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FormResponse").append(')')
    }
}
