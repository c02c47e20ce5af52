/*
 * Converts a DalnoLixPlusTask to and from a JSON object with ten required fields, using String,
 * Long and Int adapters fetched once from the Moshi instance. Reading matches each key against a
 * fixed name table and stores its value in a nullable local. The task is built only after the
 * whole object has been consumed, so an absent field is reported after endObject. Writing emits
 * all ten fields in a fixed order, and in both directions the JSON key "rating" maps to the
 * panelRating property.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DalnoLixPlusTaskJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DalnoLixPlusTask>() {
  /**
   * The position of a name in this table is the index that selectName returns, so this order must
   * match the numbered branches in fromJson; for example "points" is index 4 and is read with
   * longAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "category", "title",
      "description", "points", "duration", "callToAction", "url", "rating", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "points")

  /**
   * Duration is read as an Int, so a number that does not fit, such as 3000000000, is rejected
   * here, while the same value would be accepted for points as a Long.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "duration")

  override fun toString(): String = "GeneratedJsonAdapter(DalnoLixPlusTask)"

  override fun fromJson(reader: JsonReader): DalnoLixPlusTask {
    // Each field starts as null so fromJson can tell a key that never appeared; if a key appears
    // twice, the later value overwrites the earlier one.
    var id: String? = null
    var category: String? = null
    var title: String? = null
    var description: String? = null
    var points: Long? = null
    var duration: Int? = null
    var callToAction: String? = null
    var url: String? = null
    var rating: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull instead of being treated like a
        // missing key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        4 -> points = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
            reader)
        5 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        6 -> callToAction = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("callToAction", "callToAction", reader)
        7 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        8 -> rating = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating",
            reader)
        9 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped, or the next selectName would land on the
          // leftover value instead of a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required-field checks run in this order after the object is closed, so {"id":"a"} is
    // fully read and then fails naming "category".
    return DalnoLixPlusTask(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        points = points ?: throw Util.missingProperty("points", "points", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        callToAction = callToAction ?: throw Util.missingProperty("callToAction", "callToAction",
            reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        panelRating = rating ?: throw Util.missingProperty("rating", "rating", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DalnoLixPlusTask?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written and none is omitted, so this output carries every key that fromJson
    // requires.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("points")
    longAdapter.toJson(writer, value.points)
    writer.name("duration")
    intAdapter.toJson(writer, value.duration)
    writer.name("callToAction")
    stringAdapter.toJson(writer, value.callToAction)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("rating")
    stringAdapter.toJson(writer, value.panelRating)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
