/*
 * Converts BankingConnectionSessionTokenRequestBody to and from JSON and keeps the Kotlin default
 * for appType when that key is absent. fromJson records in a bit mask which defaultable keys were
 * seen. It then either calls the primary constructor or calls the constructor Kotlin adds for
 * default arguments, caching that reflective lookup in constructorRef. toJson always writes both
 * keys.
 */
package com.dalnolix.connections.banking.data.provider.plaid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class BankingConnectionSessionTokenRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BankingConnectionSessionTokenRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("relatedActionId", "appType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "actionId")

    /**
     * Volatile so a constructor found on one thread is seen by the others; two threads racing may
     * both look it up, but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BankingConnectionSessionTokenRequestBody>? = null

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("BankingConnectionSessionTokenRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): BankingConnectionSessionTokenRequestBody {
        var actionId: String? = null
        var appType: String? = null
        // All bits set means every defaultable parameter still needs its default; bit 1 (value 2)
        // belongs to appType, the second parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionId",
                        "relatedActionId", reader)
                }
                1 -> {
                    appType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appType",
                        "appType", reader)
                    // Clears bit 1 so appType is no longer defaulted: -1 becomes 0xfffffffd.
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when appType was read, so the cast below cannot meet null.
        if (mask == 0xfffffffd.toInt()) {
            return BankingConnectionSessionTokenRequestBody(
                actionId = actionId ?: throw Util.missingProperty("actionId", "relatedActionId", reader),
                appType = appType as String
            )
        } else {
            // Example: {"relatedActionId":"a1"} leaves mask at -1, so this constructor receives
            // appType null with bit 1 set and fills in "android".
            val localConstructor: Constructor<BankingConnectionSessionTokenRequestBody> =
            this.constructorRef ?:
                BankingConnectionSessionTokenRequestBody::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot; actionId has no
            // default, so its absence still throws missingProperty.
            return localConstructor.newInstance(
                actionId ?: throw Util.missingProperty("actionId", "relatedActionId", reader),
                appType,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BankingConnectionSessionTokenRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("relatedActionId")
        stringAdapter.toJson(writer, value.actionId)
        writer.name("appType")
        stringAdapter.toJson(writer, value.appType)
        writer.endObject()
    }
}
