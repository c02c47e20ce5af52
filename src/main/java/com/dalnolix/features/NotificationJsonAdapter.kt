/*
 * Converts Notification to and from a JSON object with "id", "weight" and "configurable". id and
 * weight are required and decoded by Moshi adapters for their types. configurable is optional, and
 * mask0 records whether it appeared so fromJson can pick the primary constructor or the bitmask
 * one that applies its declared default of null.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NotificationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Notification>() {
  /**
   * Option indexes 0, 1 and 2 match the constructor parameter positions, so bit 2 of mask0 belongs
   * to configurable.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "weight", "configurable")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "weight")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "configurable")

  @Volatile
  private var constructorRef: Constructor<Notification>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Notification").append(')') }

  public override fun fromJson(reader: JsonReader): Notification? {
    var id: String? = null
    var weight: Int? = null
    var configurable: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws at once via unexpectedNull. An absent key is caught only after the
        // object ends, through missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight", reader)
        2 -> {
          configurable = nullableBooleanAdapter.fromJson(reader)
          // Assigned rather than combined because configurable is the only optional parameter:
          // starting from -1, clearing bit 2 gives 0xfffffffb.
          mask0 = 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffb.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return Notification(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        configurable = configurable
      )
    } else {
      // When configurable was absent, mask0 is still -1. Its bits for id and weight do nothing
      // because those parameters have no defaults, and bit 2 makes configurable null.
      val localConstructorRef = constructorRef ?:
          Notification::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      return localConstructorRef.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        weight ?: throw Util.missingProperty("weight", "weight", reader),
        configurable,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Notification?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("weight")
    intAdapter.toJson(writer, value_.weight)
    writer.name("configurable")
    // When configurable is null, the writer's serializeNulls setting decides whether this pair
    // appears in the output.
    nullableBooleanAdapter.toJson(writer, value_.configurable)
    writer.endObject()
  }
}
