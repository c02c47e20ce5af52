/*
 * Reads and writes BankingConnectionActionResponse with Moshi, requiring "actionId" and treating
 * "id" as an optional connectionId. fromJson records in mask0 whether "id" appeared. If it did,
 * the constructor is called directly; otherwise a reflected default-argument constructor is called
 * so the declared null default applies. toJson writes both keys in a fixed order and passes
 * connectionId to the nullable adapter even when it is null.
 */
package com.dalnolix.connections.banking.data.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * This class returns "GeneratedJsonAdapter(BankingConnectionActionResponse)" for [toString].
 */
public class BankingConnectionActionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BankingConnectionActionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actionId", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "actionId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "connectionId")

    @Volatile
    private var constructorRef: Constructor<BankingConnectionActionResponse>? = null

    override fun fromJson(reader: JsonReader): BankingConnectionActionResponse {
        var actionId: String? = null
        var connectionId: String? = null
        // Every bit starts set, which means "use the default"; clearing bit 1 records that
        // connectionId, at parameter index 1, was present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actionId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("actionId", "actionId", reader)
                1 -> {
                    connectionId = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffd is -1 with the bit of value 2 cleared. A repeated "id" clears it
                    // again and changes nothing.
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
        // {"actionId":"a","id":"c"} takes this branch, while {"actionId":"a"} leaves mask0 at -1
        // and uses the reflective path.
        if (mask0 == 0xfffffffd.toInt()) {
            return BankingConnectionActionResponse(
                actionId = actionId ?: throw Util.missingProperty("actionId", "actionId", reader),
                connectionId = connectionId
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                 BankingConnectionActionResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The set bit 1 in the mask makes the constructor substitute the null default for
            // connectionId, and the marker argument is passed as null.
            return localConstructor.newInstance(
                /* actionId = */actionId ?: throw Util.missingProperty("actionId", "actionId",
                    reader),
                /* connectionId = */connectionId,
                /* mask0 = */mask0,
                /* constructor_marker = */null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BankingConnectionActionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionId")
        stringAdapter.toJson(writer, value_.actionId)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.connectionId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("BankingConnectionActionResponse").append(')')
    }
}
