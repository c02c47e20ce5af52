/*
 * Converts one task object between JSON and DalnoLixPlusTaskResponse through Moshi's streaming
 * reader and writer. Reading matches each key against a fixed name table and holds its value in a
 * nullable local. The object is built only after the closing brace, so key order in the JSON does
 * not matter. All ten fields are required and non-null, and unknown keys are skipped. Writing
 * emits all ten fields in a fixed order through three delegate adapters, which are looked up once
 * from the Moshi instance passed in.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DalnoLixPlusTaskResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DalnoLixPlusTaskResponse>() {
  /**
   * Each name's position here is its branch number in fromJson's when. Adding or reordering names
   * must be mirrored there: "points" is index 4 and lands in the Long slot.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "category", "title",
      "description", "points", "duration", "callToAction", "url", "rating", "status")

  /**
   * One String adapter serves all eight text fields, including rating, which is therefore read as
   * text rather than as a number.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * points is read as a Long while duration uses Int. A value such as 3000000000 is therefore
   * accepted for points but fails for duration.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "points")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "duration")

  override public fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DalnoLixPlusTaskResponse").append(')') }

  override public fun fromJson(reader: JsonReader): DalnoLixPlusTaskResponse {
    // Null here means the key has not been seen yet. A JSON null is rejected while reading, so a
    // null left at the end always means the key was absent.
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
      // selectName returns the key's index in options, or -1 for a key not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, so unknown nested objects or arrays of any depth
          // are ignored.
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws at once instead of being stored. If a key repeats, the later value
          // overwrites the earlier one.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          
        }
        1 -> {
          category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
          
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          
        }
        3 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          
        }
        4 -> {
          points = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points", reader)
          
        }
        5 -> {
          duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
          
        }
        6 -> {
          callToAction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callToAction",
              "callToAction", reader)
          
        }
        7 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          
        }
        8 -> {
          rating = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
          
        }
        9 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
          
        }
        else -> {
        }
      }
    }
    // Consuming the closing brace leaves the reader just after this object, so an enclosing list
    // adapter can read the next element.
    reader.endObject()
    // Fields are checked in declaration order, so when several keys are missing the error names
    // the first one, for example id before category.
    return DalnoLixPlusTaskResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        points = points ?: throw Util.missingProperty("points", "points", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        callToAction = callToAction ?: throw Util.missingProperty("callToAction", "callToAction", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  /**
   * Key names written here match the options table, so fromJson can read back what this writes.
   */
  public override fun toJson(writer: JsonWriter, value_: DalnoLixPlusTaskResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("points")
    longAdapter.toJson(writer, value_.points)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("callToAction")
    stringAdapter.toJson(writer, value_.callToAction)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("rating")
    stringAdapter.toJson(writer, value_.rating)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
