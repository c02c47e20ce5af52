/*
 * Reads and writes DalnolixPlusBonusResponse as a JSON object with optional weekly_bonus and
 * anniversary_bonus entries. Each inner value is handed to the adapter Moshi resolves for its
 * nested type, so that adapter's rules apply inside it. Unlike the other adapters, this one
 * accepts missing keys and stores results without a null check.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DalnolixPlusBonusResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DalnolixPlusBonusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("weekly_bonus",
      "anniversary_bonus")

  /**
   * The nullable type argument lets the nested adapter's result be assigned to a nullable local
   * without a throw.
   */
  private val nullableWeeklyBonusResponseAdapter: JsonAdapter<WeeklyBonusResponse?> =
      moshi.adapter<WeeklyBonusResponse?>(WeeklyBonusResponse::class.java, emptySet(),
      "weeklyBonusResponse")

  private val nullableAnniversaryBonusResponseAdapter: JsonAdapter<AnniversaryBonusResponse?> =
      moshi.adapter<AnniversaryBonusResponse?>(AnniversaryBonusResponse::class.java, emptySet(),
      "anniversaryBonusResponse")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DalnolixPlusBonusResponse").append(')') }

  public override fun fromJson(reader: JsonReader): DalnolixPlusBonusResponse {
    reader.beginObject()
    var weeklyBonusResponse: WeeklyBonusResponse? = null
    var anniversaryBonusResponse: AnniversaryBonusResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // With no null check here, a missing key or an explicit null both leave the field null.
        // Errors inside a malformed inner object still propagate from the nested adapter.
        0 -> weeklyBonusResponse = nullableWeeklyBonusResponseAdapter.fromJson(reader)
        1 -> anniversaryBonusResponse = nullableAnniversaryBonusResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Any key never seen stays null. For example, {} yields both fields null.
    reader.endObject()
    return DalnolixPlusBonusResponse(
      weeklyBonusResponse = weeklyBonusResponse,
      anniversaryBonusResponse = anniversaryBonusResponse
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DalnolixPlusBonusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are always written. Whether a null field appears as a key with JSON null or is
    // dropped depends on the writer's serializeNulls setting.
    writer.name("weekly_bonus")
    nullableWeeklyBonusResponseAdapter.toJson(writer, value_.weeklyBonusResponse)
    writer.name("anniversary_bonus")
    nullableAnniversaryBonusResponseAdapter.toJson(writer, value_.anniversaryBonusResponse)
    writer.endObject()
  }
}
