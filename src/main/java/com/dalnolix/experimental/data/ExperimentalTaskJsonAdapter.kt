/*
 * Parses and writes ExperimentalTask, and handles the default for dismissed when the JSON omits
 * it. When dismissed is present, the primary constructor is called directly. Otherwise a reflected
 * constructor that takes a bit mask fills in the default, and that constructor is looked up once
 * and cached.
 */
package com.dalnolix.experimental.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExperimentalTaskJsonAdapter(moshi: Moshi) : JsonAdapter<ExperimentalTask>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "dismissed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "dismissed")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others. A race between
   * threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ExperimentalTask>? = null

  override fun fromJson(reader: JsonReader): ExperimentalTask {
    var url: String? = null
    var dismissed: Boolean? = false
    // Each set bit marks a parameter that should take its default. The mask starts at -1 with
    // every bit set, and bit 1 stands for dismissed.
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        1 -> {
          dismissed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dismissed", "dismissed", reader)

          // Clears bit 1, so -1 becomes 0xfffffffd, which records that dismissed was supplied.
          mask = 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Only url can still be missing, and it has no default, so once dismissed is read the plain
    // constructor is enough.
    if (mask == 0xfffffffd.toInt()) {
      return ExperimentalTask(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        dismissed = dismissed!!
      )
    }
    val localConstructor: Constructor<ExperimentalTask> = this.constructorRef
    ?: ExperimentalTask::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // dismissed still holds its placeholder false here. With bit 1 set, the constructor ignores
    // that value and applies the declared default, and the trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
        url ?: throw Util.missingProperty("url", "url", reader),
        dismissed,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExperimentalTask?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("dismissed")
    booleanAdapter.toJson(writer, value_.dismissed)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ExperimentalTask").append(')')
    }
}
