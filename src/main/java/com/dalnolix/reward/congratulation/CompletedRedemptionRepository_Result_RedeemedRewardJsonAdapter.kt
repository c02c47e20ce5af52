/*
 * Converts between RedeemedReward and a JSON object with the keys description, learnMore, type and
 * animate. fromJson matches each key by its position in the options list, reads it into a local
 * variable and uses a bitmask to track whether animate was present. When animate was read, it
 * calls the constructor directly; otherwise it looks up, through reflection, the constructor that
 * takes a mask and fills in defaults, and caches it for later calls. toJson writes all four fields
 * in a fixed order.
 */
package com.dalnolix.reward.congratulation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
  "DEPRECATION",
  "UNCHECKED_CAST",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN"
)
class CompletedRedemptionRepository_Result_RedeemedRewardJsonAdapter(moshi: Moshi) :
    JsonAdapter<CompletedRedemptionRepository.Result.RedeemedReward>() {
  /**
   * The order of these names fixes the indexes 0 to 3 that selectName returns, and that fromJson's
   * branches use.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "learnMore",
      "type", "animate")

  /**
   * Shared by description and type; if either holds an explicit JSON null, fromJson throws instead
   * of storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "learnMore")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "animate")

  @Volatile
  private var constructorRef: Constructor<CompletedRedemptionRepository.Result.RedeemedReward>? =
      null

  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("CompletedRedemptionRepository.Result.RedeemedReward")
      append(')')
  }

  override fun fromJson(reader: JsonReader): CompletedRedemptionRepository.Result.RedeemedReward {
    var description: String? = null
    var learnMore: String? = null
    var type: String? = null
    var animate: Boolean? = false
    // All bits start set; reading animate clears bit 3 (0x8), so -1 and 0xfffffff7 gives
    // 0xfffffff7, which marks animate as supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are skipped, so extra JSON fields do not cause an error.
          reader.skipValue()
        }
        0 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
        }
        1 -> {
          // An explicit null and a missing key both leave learnMore null.
          learnMore = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        3 -> {
          animate = booleanAdapter.fromJson(reader)
          if (animate == null) {
            throw Util.unexpectedNull("animate", "animate", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Only bit 3 is tracked, so this holds exactly when the JSON contained animate.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return CompletedRedemptionRepository.Result.RedeemedReward(
          description = description ?: throw Util.missingProperty("description", "description",
              reader),
          learnMore = learnMore,
          type = type ?: throw Util.missingProperty("type", "type", reader),
          animate = animate as Boolean
      )
    } else {
      // animate was absent, so bit 3 stays set in the mask passed below; the constructor then uses
      // its own default, not the false held here.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          CompletedRedemptionRepository.Result.RedeemedReward::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          description ?: throw Util.missingProperty("description", "description", reader),
          learnMore,
          type ?: throw Util.missingProperty("type", "type", reader),
          animate,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CompletedRedemptionRepository.Result.RedeemedReward?) {
    // Null values are rejected here; nullable callers need nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("learnMore")
    nullableStringAdapter.toJson(writer, value_.learnMore)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("animate")
    booleanAdapter.toJson(writer, value_.animate)
    writer.endObject()
  }
}
