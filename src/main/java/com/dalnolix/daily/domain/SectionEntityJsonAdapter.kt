/*
 * Maps SectionEntity to and from a JSON object with eight keys, translating data_key and
 * mobile_icon_url to camelCase properties. Four adapters, fetched once from Moshi in the
 * constructor, do the per-value work: a list adapter for columns, one for IconEntity, one String
 * adapter shared by dataKey, header, key and mobileIconUrl, and one Int adapter shared by order
 * and position. fromJson accepts keys in any order, skips unknown ones, and constructs the entity
 * only after endObject, once every key has been seen. toJson writes all eight keys in declaration
 * order.
 */
package com.dalnolix.daily.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class SectionEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SectionEntity>() {
  /**
   * A key's position in this list is the index selectName returns, and branches 0 to 7 in fromJson
   * depend on it. A key added here needs a matching branch and a matching constructor argument.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("columns", "data_key", "header",
      "icon", "key", "mobile_icon_url", "order", "position")

  private val listOfColumnEntityAdapter: JsonAdapter<List<ColumnEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ColumnEntity::class.java),
      emptySet(), "columns")

  /**
   * Created under the name dataKey but also used for header, key and mobileIconUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dataKey")

  private val iconEntityAdapter: JsonAdapter<IconEntity> = moshi.adapter(IconEntity::class.java,
      emptySet(), "icon")

  /**
   * Uses the primitive int type because order and position are non-null Int in SectionEntity.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "order")

  /**
   * Throws on null instead of writing a JSON null; wrap the adapter with nullSafe() to allow null.
   */
  override fun toJson(writer: JsonWriter, value: SectionEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("columns")
    listOfColumnEntityAdapter.toJson(writer, value.columns)
    writer.name("data_key")
    stringAdapter.toJson(writer, value.dataKey)
    writer.name("header")
    stringAdapter.toJson(writer, value.header)
    writer.name("icon")
    iconEntityAdapter.toJson(writer, value.icon)
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("mobile_icon_url")
    stringAdapter.toJson(writer, value.mobileIconUrl)
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("position")
    intAdapter.toJson(writer, value.position)
    writer.endObject()
  }

  /**
   * Each slot stays null until its key is read; if data_key appears twice, the second value wins.
   */
  override fun fromJson(reader: JsonReader): SectionEntity {
    var columns: List<ColumnEntity>? = null
    var dataKey: String? = null
    var header: String? = null
    var icon: IconEntity? = null
    var key: String? = null
    var mobileIconUrl: String? = null
    var order: Int? = null
    var position: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key whose value is a JSON null throws here immediately, before any later keys are read.
      when (reader.selectName(this.options)) {
        0 -> columns = listOfColumnEntityAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("columns", "columns", reader)
        1 -> dataKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dataKey", "data_key", reader)
        2 -> header = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("header_", "header", reader)
        3 -> icon = iconEntityAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("icon", "icon", reader)
        4 -> key = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("key", "key", reader)
        5 -> mobileIconUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mobileIconUrl", "mobile_icon_url", reader)
        6 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        7 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The missing-key checks run in constructor argument order, so if both header and icon are
    // absent, the error reports header.
    reader.endObject()
    return SectionEntity(
        columns = columns ?: throw Util.missingProperty("columns", "columns", reader),
        dataKey = dataKey ?: throw Util.missingProperty("dataKey", "data_key", reader),
        header = header ?: throw Util.missingProperty("header_", "header", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        mobileIconUrl = mobileIconUrl ?: throw Util.missingProperty("mobileIconUrl",
            "mobile_icon_url", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader)
    )
  }

  /**
   * 35 characters: 21 for the prefix, 13 for SectionEntity and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SectionEntity").append(')') }
}
