/*
 * Converts between a JSON object and SurveyResponse, reading and writing each field through a
 * per-type adapter taken once from the Moshi instance at construction. fromJson gathers values
 * into locals in any key order. It then builds the object with the primary constructor, or, when
 * the optional "endsIn" key was absent, through a cached synthetic defaults constructor so that
 * Kotlin's default for endsIn applies. toJson writes all six keys in a fixed order. The cached
 * constructor is the only state kept between calls.
 */
package com.dalnolix.direct.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes a SurveyResponse as a JSON object. The key "screens" holds screenResponses, and
 * the value of "offerId" is passed as id. Keys not listed in options are skipped when
 * reading. A null for any key except "endsIn", or a missing required key, throws with the JSON
 * path.
 */
class SurveyResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SurveyResponse>() {

  /**
   * Order matters: selectName returns the position of the matched key, and each branch of the when
   * in fromJson is tied to that position, so reordering or inserting names must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("points", "duration",
      "expiresAt", "endsIn", "offerId", "screens")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "points")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "duration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "endsIn")

  private val listOfScreenResponseAdapter: JsonAdapter<List<SurveyResponse.ScreenResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SurveyResponse.ScreenResponse::class.java), emptySet(), "screenResponses")

  /**
   * Set on the first use of the defaults path. It is volatile so that a constructor stored by one
   * thread is visible to others; until it is set, each call may look it up again.
   */
  @Volatile
  private var constructorRef: Constructor<SurveyResponse>? = null

  override fun fromJson(reader: JsonReader): SurveyResponse {
    var points: Long? = null
    var _duration: String? = null
    var _expiresAt: String? = null
    var _endsIn: String? = null
    var _id: String? = null
    var _screenResponses: List<SurveyResponse.ScreenResponse>? = null
    // Bits of parameters with defaults are cleared once they are read
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for keys not in options. A key that appears twice is read again, and
      // the later value wins.
      when (reader.selectName(options)) {
        0 -> points = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("points", "points", reader)
        1 -> _duration = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("duration", "duration", reader)
        2 -> _expiresAt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expiresAt", "expiresAt", reader)
        3 -> {
          _endsIn = nullableStringAdapter.fromJson(reader)
          // Clears bit 3, the position of endsIn among the constructor parameters. The bit is
          // cleared even when the value read is null, so an explicit null replaces the default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> _id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "offerId", reader)
        5 -> _screenResponses = listOfScreenResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("screenResponses", "screens", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with only bit 3 cleared equals 0xfffffff7, which happens only when "endsIn" appeared. For
    // example, a payload without it leaves mask0 at -1 and goes to the reflective branch.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SurveyResponse(
          points = points ?: throw Util.missingProperty("points", "points", reader),
          duration = _duration ?: throw Util.missingProperty("duration", "duration", reader),
          expiresAt = _expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader),
          endsIn = _endsIn,
          id = _id ?: throw Util.missingProperty("id", "offerId", reader),
          screenResponses = _screenResponses ?: throw Util.missingProperty("screenResponses",
              "screens", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SurveyResponse> = this.constructorRef ?:
          SurveyResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments must follow the parameter order given to getDeclaredConstructor. The still-set
      // bit 3 in mask0 tells the synthetic constructor to compute endsIn's default instead of
      // using the null passed here, and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          points ?: throw Util.missingProperty("points", "points", reader),
          _duration ?: throw Util.missingProperty("duration", "duration", reader),
          _expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader),
          _endsIn,
          _id ?: throw Util.missingProperty("id", "offerId", reader),
          _screenResponses ?: throw Util.missingProperty("screenResponses", "screens", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SurveyResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("points")
    longAdapter.toJson(writer, value.points)
    writer.name("duration")
    stringAdapter.toJson(writer, value.duration)
    writer.name("expiresAt")
    stringAdapter.toJson(writer, value.expiresAt)
    writer.name("endsIn")
    nullableStringAdapter.toJson(writer, value.endsIn)
    // The id property is written under "offerId", the same name fromJson reads it from.
    writer.name("offerId")
    stringAdapter.toJson(writer, value.id)
    writer.name("screens")
    listOfScreenResponseAdapter.toJson(writer, value.screenResponses)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(36) {
      append("GeneratedJsonAdapter(").append("SurveyResponse").append(')')
    }
  }
}
