/*
 * Converts Chat.Widget to and from a JSON object with the keys weight and weightBoosts. fromJson
 * records in mask0 whether weightBoosts appeared. If it did, fromJson calls the constructor
 * directly. If it did not, fromJson finds the Widget constructor that takes extra mask and marker
 * arguments, caches it in constructorRef and calls it, so the class's own default for weightBoosts
 * applies. toJson writes both keys every time.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Chat_WidgetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Chat.Widget>() {
  private val options: JsonReader.Options = JsonReader.Options.of("weight", "weightBoosts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "weight")

  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType),
      emptySet(), "weightBoosts")

  @Volatile
  private var constructorRef: Constructor<Chat.Widget>? = null

  public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("Chat.Widget").append(')') }

  public override fun fromJson(reader: JsonReader): Chat.Widget {
    var weight: Int? = null
    var weightBoosts: Map<String, Int>? = null
    // All bits start set; bit 1 still being set at the end means weightBoosts never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
            reader)
        1 -> {
          weightBoosts = nullableMapOfStringIntAdapter.fromJson(reader)
          // Clearing bit 1 marks weightBoosts as supplied, even when its JSON value is null; for
          // example, -1 and 0x2.inv() gives 0xFFFFFFFD.
          mask0 = mask0 and 0x0000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xFFFFFFFD.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Chat.Widget(
          weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
          weightBoosts = weightBoosts
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Chat.Widget> = this.constructorRef
          ?: Chat.Widget::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor receives mask0 with bit 1 still set, which makes it use the declared
      // default for weightBoosts instead of the null passed here.
      @Suppress("UNCHECKED_CAST")
      return localConstructor.newInstance(
          weight ?: throw Util.missingProperty("weight", "weight", reader),
          weightBoosts,
          mask0,
          null
      ) as Chat.Widget
    }
  }

  public override fun toJson(writer: JsonWriter, `value_`: Chat.Widget?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weight")
    intAdapter.toJson(writer, `value_`.weight)
    writer.name("weightBoosts")
    nullableMapOfStringIntAdapter.toJson(writer, `value_`.weightBoosts)
    writer.endObject()
  }
}
