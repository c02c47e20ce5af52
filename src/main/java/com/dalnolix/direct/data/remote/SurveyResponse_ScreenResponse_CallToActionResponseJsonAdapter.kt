/*
 * Reads and writes a call-to-action JSON object with the keys "title", "description" and "link"
 * through Moshi, and stores "link" in the url property. fromJson gathers each known field into a
 * local and records in a bitmask which optional parameters actually appeared. It then builds the
 * object with the plain constructor, or, if something was absent, with a defaults constructor
 * found by reflection and cached in constructorRef. toJson writes the same three keys back, so a
 * round trip restores "link" from url.
 */
package com.dalnolix.direct.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UnusedImport", "RedundantVisibilityModifier", "LocalVariableName",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "LongLineComment")
@StabilityInferred(parameters = 0)
public class SurveyResponse_ScreenResponse_CallToActionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SurveyResponse.ScreenResponse.CallToActionResponse>() {
  public override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("SurveyResponse.ScreenResponse.CallToActionResponse").append(')')
    }

  /**
   * The index of each key here is what selectName returns in fromJson: 0 is title, 1 is
   * description, 2 is link, and any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Holds the constructor after the first reflective lookup, so later objects that lack a
   * description skip getDeclaredConstructor; Volatile makes a stored reference visible to other
   * threads.
   */
  @Volatile
  private var constructorRef:
      Constructor<SurveyResponse.ScreenResponse.CallToActionResponse>? = null

  public override fun fromJson(reader: JsonReader): SurveyResponse.ScreenResponse.CallToActionResponse {
    var title: String? = null
    var description: String? = null
    var url: String? = null
    // Every bit starts set, which means "use the default". Bit 1 belongs to description, the
    // second constructor parameter, and it is the only bit this method ever clears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A title that is present but null is rejected at once, while an absent title is only
            // caught after the loop by missingProperty.
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
        1 -> {
            description = nullableStringAdapter.fromJson(reader)
            // The bit is cleared even when the value read is null, so an explicit null is passed
            // on instead of the default.
            mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
            url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "link",
                reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with only bit 1 cleared, meaning description was present. For
    // {"title":"a","link":"b"} the mask stays -1, so the reflective path below runs.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SurveyResponse.ScreenResponse.CallToActionResponse(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          description = description,
          url = url ?: throw Util.missingProperty("url", "link",
              reader)
        )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<SurveyResponse.ScreenResponse.CallToActionResponse> = 
        this.constructorRef ?: SurveyResponse.ScreenResponse.CallToActionResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The mask tells the constructor which arguments to replace with their defaults; the trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(
        title ?: throw Util.missingProperty("title", "title", reader),
        description,
        url ?: throw Util.missingProperty("url", "link",
            reader),
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SurveyResponse.ScreenResponse.CallToActionResponse?) {
    if (value_ == null) {
      // A null object is refused rather than written as a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("link")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
