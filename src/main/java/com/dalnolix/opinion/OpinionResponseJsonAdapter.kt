/*
 * Reads and writes OpinionResponse as a JSON object of six keys, mapping the "content" key to the
 * opinion property. Strings and the Long timestamp use plain delegates, while the entity,
 * statistics and user objects are each handed to the Moshi adapter for their type, so nested
 * parsing errors surface from those adapters. Every property is required: fromJson holds each in a
 * nullable local and checks them only after the whole object is read.
 */
package com.dalnolix.opinion

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.auth.data.model.UserResponse
import com.dalnolix.entity.data.EntityResponse

@StabilityInferred(parameters = 0)
class OpinionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OpinionResponse>() {
  /**
   * The order fixes the selectName indices matched in fromJson, with "content" at index 1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("uuid", "content", "timestamp", "entity", "statistics", "user")

  /**
   * One instance is shared by both the uuid and the content properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  private val entityResponseAdapter: JsonAdapter<EntityResponse> =
      moshi.adapter(EntityResponse::class.java, emptySet(), "entity")

  private val statisticsAdapter: JsonAdapter<OpinionResponse.Statistics> =
      moshi.adapter(OpinionResponse.Statistics::class.java, emptySet(), "statistics")

  private val userResponseAdapter: JsonAdapter<UserResponse> = moshi.adapter(UserResponse::class.java,
      emptySet(), "user")

  /**
   * The capacity 37 equals the 21-character prefix, the 15-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("OpinionResponse").append(')')
  }

  /**
   * Unknown keys are skipped, name and value together, so extra fields do not break parsing, and a
   * repeated known key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): OpinionResponse {
    var uuid: String? = null
    var opinion: String? = null
    var timestamp: Long? = null
    var entity: EntityResponse? = null
    var statistics: OpinionResponse.Statistics? = null
    var user: UserResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        // Error messages name both the property (opinion) and the JSON key (content), since the
        // two differ.
        1 -> opinion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opinion",
            "content", reader)
        2 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        3 -> entity = entityResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entity",
            "entity", reader)
        4 -> statistics = statisticsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statistics",
            "statistics", reader)
        5 -> user = userResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
            "user", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in the order written, so when several keys are absent the exception names
    // uuid before the others.
    return OpinionResponse(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        opinion = opinion ?: throw Util.missingProperty("opinion", "content", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        entity = entity ?: throw Util.missingProperty("entity", "entity", reader),
        statistics = statistics ?: throw Util.missingProperty("statistics", "statistics", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  /**
   * Writes all six keys in declaration order, and a null OpinionResponse is rejected rather than
   * written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: OpinionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("content")
    stringAdapter.toJson(writer, value.opinion)
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.name("entity")
    entityResponseAdapter.toJson(writer, value.entity)
    writer.name("statistics")
    statisticsAdapter.toJson(writer, value.statistics)
    writer.name("user")
    userResponseAdapter.toJson(writer, value.user)
    writer.endObject()
  }
}
