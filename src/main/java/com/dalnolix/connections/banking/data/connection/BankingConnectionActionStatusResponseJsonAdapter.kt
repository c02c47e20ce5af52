/*
 * Maps JSON objects to BankingConnectionActionStatusResponse and back with Moshi; "status" is
 * required and "nextAction" is optional. While reading, mask0 notes whether nextAction appeared.
 * That decides between the normal constructor and a reflected default-argument constructor, which
 * fills nextAction with its declared null default. The reflected constructor is kept in
 * constructorRef after its first lookup.
 */
package com.dalnolix.connections.banking.data.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * This class returns
 * "GeneratedJsonAdapter(BankingConnectionActionStatusResponse)" for [toString].
 */
public class BankingConnectionActionStatusResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BankingConnectionActionStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "nextAction")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    /**
     * A nullable adapter, so "nextAction": null is stored as null instead of throwing as a null
     * status does.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nextAction")

    @Volatile
    private var constructorRef: Constructor<BankingConnectionActionStatusResponse>? = null

    override fun fromJson(reader: JsonReader): BankingConnectionActionStatusResponse {
        var status: String? = null
        var nextAction: String? = null
        // -1 sets all bits, and each set bit asks the default-argument constructor to use the
        // default for that parameter position.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("status", "status", reader)
                1 -> {
                    nextAction = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1, the nextAction position, which leaves 0xfffffffd; the result
                    // is the same whether the key appears once or several times.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality with 0xfffffffd means nextAction was seen, so every value is known and no
        // reflection is needed.
        if (mask0 == 0xfffffffd.toInt()) {
            return BankingConnectionActionStatusResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                nextAction = nextAction
            )
        } else {
            // The parameter list is two strings, an int mask and the marker class. If it does not
            // match the data class, getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                 BankingConnectionActionStatusResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                /* status = */status ?: throw Util.missingProperty("status", "status", reader),
                /* nextAction = */nextAction,
                /* mask0 = */mask0,
                /* constructor_marker = */null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BankingConnectionActionStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("nextAction")
        nullableStringAdapter.toJson(writer, value_.nextAction)
        writer.endObject()
    }

    public override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("BankingConnectionActionStatusResponse").append(')')
    }
}
