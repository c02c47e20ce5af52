/*
 * Converts CompletedSurveyResponse to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches each key against the fixed options table. It reads the three required fields
 * through one shared String adapter and blockchainLink through a nullable one, and records in
 * mask0 whether blockchainLink was seen. When it was seen, the class constructor is called
 * directly. When it was not, a Kotlin defaults constructor is found by reflection, cached, and
 * applies the declared default. toJson writes the four keys back in a fixed order.
 */
package com.dalnolix.flash.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CompletedSurveyResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CompletedSurveyResponse>() {
  /**
   * selectName returns the position in this list: 0 respondedAt, 1 offerId, 2 displayTitle, 3
   * blockchainLink. The when branches in fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("respondedAt", "offerId",
      "displayTitle", "blockchainLink")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "respondedAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "blockchainUrl")

  @Volatile
  private var constructorRef: Constructor<CompletedSurveyResponse>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CompletedSurveyResponse").append(')') }

  override fun fromJson(reader: JsonReader): CompletedSurveyResponse {
    var respondedAt: String? = null
    var id: String? = null
    var title: String? = null
    var blockchainUrl: String? = null
    // Each set bit marks a defaulted parameter not yet read. -1 starts with every bit set, and
    // only bit 3 (0x8, the fourth parameter, blockchainUrl) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice overwrites the earlier value. A JSON null for a required field throws at
      // once, while a key that never appears is only caught after endObject.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          respondedAt = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("respondedAt", "respondedAt", reader)
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "offerId",
              reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "displayTitle", reader)
        }
        3 -> {
          blockchainUrl = nullableStringAdapter.fromJson(reader)
          // The parameter has a default, so its bit in the mask is cleared once it is read
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Example: input lacking blockchainLink leaves mask0 at -1, so the else branch passes -1 and
    // the defaults constructor uses null for blockchainUrl. An explicit "blockchainLink": null
    // clears bit 3 and takes this branch with null.
    if (mask0 == 0xfffffff7.toInt()) {
      // Every parameter with a default was read
      return CompletedSurveyResponse(
          respondedAt = respondedAt ?: throw Util.missingProperty("respondedAt", "respondedAt",
              reader),
          id = id ?: throw Util.missingProperty("id", "offerId", reader),
          title = title ?: throw Util.missingProperty("title", "displayTitle", reader),
          blockchainUrl = blockchainUrl)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<CompletedSurveyResponse> = this.constructorRef ?:
          CompletedSurveyResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments mirror the lookup above: the four properties, then the mask, then null for
      // the marker parameter. Required fields are still checked for null before the call.
      return localConstructor.newInstance(
          respondedAt ?: throw Util.missingProperty("respondedAt", "respondedAt", reader),
          id ?: throw Util.missingProperty("id", "offerId", reader),
          title ?: throw Util.missingProperty("title", "displayTitle", reader),
          blockchainUrl,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: CompletedSurveyResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("respondedAt")
    stringAdapter.toJson(writer, value.respondedAt)
    writer.name("offerId")
    stringAdapter.toJson(writer, value.id)
    writer.name("displayTitle")
    stringAdapter.toJson(writer, value.title)
    // blockchainLink is always named here; whether a null value is written or dropped is up to the
    // JsonWriter's serializeNulls setting.
    writer.name("blockchainLink")
    nullableStringAdapter.toJson(writer, value.blockchainUrl)
    writer.endObject()
  }
}
