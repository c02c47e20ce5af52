/*
 * Converts SafeSessionUpdate to and from JSON. fromJson reads fields into nullable locals and
 * clears a bit in a mask for each defaulted flag that appears. When both flags were present it
 * calls the ordinary constructor; otherwise it calls a cached reflective constructor that applies
 * Kotlin defaults for the absent flags. toJson writes all eight keys in a fixed order. The three
 * delegate adapters come from the Moshi instance passed in at construction.
 */
package com.dalnolix.safe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SafeSessionUpdateJsonAdapter public constructor(moshi: Moshi) :
    JsonAdapter<SafeSessionUpdate>() {
  @Volatile
  private var constructorRef: Constructor<SafeSessionUpdate>? = null

  /**
   * Order matters: selectName returns the index of the matched name, and the when branches in
   * fromJson use these indices 0 through 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("public_token", "connection_id","user_id",
      "client_connection_id", "client_action_id", "metadata", "aborted", "proceed_with_replacement")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(),
      "publicToken")

  /**
   * The value type is Object, so the delegate adapter reads metadata values as generic JSON
   * values.
   */
  private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, Any::class.javaObjectType), setOf(), "metadata")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      setOf(), "aborted")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SafeSessionUpdate").append(')') }

  public override fun fromJson(reader: JsonReader): SafeSessionUpdate {
    var publicToken: String? = null
    var connectionId: String? = null
    var userId: String? = null
    var clientConnectionId: String? = null
    var clientActionId: String? = null
    var metadata: Map<String, Any?>? = null
    // The flags start false, matching the declared defaults; the mask, not these values, decides
    // whether defaults are applied.
    var aborted: Boolean = false
    var proceedWithReplacement: Boolean = false
    // Bits still set mark parameters that take their default value
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any present field throws here; only an absent key reaches the
        // missing-property checks after the loop.
        0 -> publicToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicToken",
            "public_token", reader)
        1 -> connectionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectionId",
            "connection_id", reader)
        2 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        3 -> clientConnectionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientConnectionId",
            "client_connection_id", reader)
        4 -> clientActionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientActionId",
            "client_action_id", reader)
        5 -> metadata = mapOfStringNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
            "metadata", reader)
        6 -> {
          aborted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aborted", "aborted", reader)
          // A present key clears its bit even when its value equals the default false.
          mask = mask and 0x40.inv()
        }
        7 -> {
          proceedWithReplacement = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "proceedWithReplacement", "proceed_with_replacement", reader)
          mask = mask and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bit 6 (0x40) stands for aborted and bit 7 (0x80) for proceedWithReplacement. When both keys
    // are present, -1 with those bits cleared is 0xFFFFFF3F, so no default is needed. For example,
    // if only "aborted" is present, mask is 0xFFFFFFBF and parsing takes the reflective path.
    if (mask == 0xFFFFFF3F.toInt()) {
      return SafeSessionUpdate(
          publicToken = publicToken ?: throw Util.missingProperty("publicToken", "public_token", reader),
          connectionId = connectionId ?: throw Util.missingProperty("connectionId", "connection_id", reader),
          userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
          clientConnectionId = clientConnectionId ?: throw Util.missingProperty("clientConnectionId", "client_connection_id", reader),
          clientActionId = clientActionId ?: throw Util.missingProperty("clientActionId", "client_action_id", reader),
          metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
          aborted = aborted,
          proceedWithReplacement = proceedWithReplacement
      )
    } else {
      // Synthetic constructor that fills in the defaults selected by the mask
      val localConstructor: Constructor<SafeSessionUpdate> = this.constructorRef ?:
          SafeSessionUpdate::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Map::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor's declared parameter order, then the mask and a null
      // marker. Required fields still throw if missing, so only the two flags can be defaulted.
      return localConstructor.newInstance(
          publicToken ?: throw Util.missingProperty("publicToken", "public_token", reader),
          connectionId ?: throw Util.missingProperty("connectionId", "connection_id", reader),
          userId ?: throw Util.missingProperty("userId", "user_id", reader),
          clientConnectionId ?: throw Util.missingProperty("clientConnectionId", "client_connection_id", reader),
          clientActionId ?: throw Util.missingProperty("clientActionId", "client_action_id", reader),
          metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
          aborted,
          proceedWithReplacement,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: SafeSessionUpdate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Writes every field, including false flags, so the output carries all eight keys.
    writer.beginObject()
    writer.name("public_token")
    stringAdapter.toJson(writer, value.publicToken)
    writer.name("connection_id")
    stringAdapter.toJson(writer, value.connectionId)
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userId)
    writer.name("client_connection_id")
    stringAdapter.toJson(writer, value.clientConnectionId)
    writer.name("client_action_id")
    stringAdapter.toJson(writer, value.clientActionId)
    writer.name("metadata")
    mapOfStringNullableAnyAdapter.toJson(writer, value.metadata)
    writer.name("aborted")
    booleanAdapter.toJson(writer, value.aborted)
    writer.name("proceed_with_replacement")
    booleanAdapter.toJson(writer, value.proceedWithReplacement)
    writer.endObject()
  }
}
