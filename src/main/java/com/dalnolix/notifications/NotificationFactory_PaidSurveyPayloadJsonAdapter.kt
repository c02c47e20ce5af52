/*
 * Reads and writes NotificationFactory.PaidSurveyPayload, where url is a required string and visa
 * is a nullable string that may be absent. fromJson records in a bit mask whether visa was read.
 * If it was, fromJson calls the primary constructor. Otherwise it calls Kotlin's defaults
 * constructor through reflection, so the class's own default for visa applies. That constructor is
 * looked up once and then cached.
 */
package com.dalnolix.notifications

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
internal class NotificationFactory_PaidSurveyPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationFactory.PaidSurveyPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "visa")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "visa")

  /**
   * Holds the reflectively found constructor. Volatile makes a stored value visible to other
   * threads, and a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<NotificationFactory.PaidSurveyPayload>? = null

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("NotificationFactory.PaidSurveyPayload").append(')') }

  public override fun fromJson(reader: JsonReader): NotificationFactory.PaidSurveyPayload {
    var url: String? = null
    var visa: String? = null
    // Every bit starts set, which means "use the default"; bit 1 (value 2) stands for visa.
    // Reading visa clears that bit, since -1 and -3 gives -3, the value checked after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> {
          visa = nullableStringAdapter.fromJson(reader)
          // Clear the default-value bit for visa.
          mask0 = mask0 and -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input with both url and visa leaves mask0 at -3 and takes this path, while input
    // with only url leaves it at -1 and falls through. An explicit JSON null for visa still counts
    // as present, so it is passed as null rather than replaced by the default.
    if (mask0 == -3) {
      return NotificationFactory.PaidSurveyPayload(
          url = url ?: throw Util.missingProperty("url", "url", reader),
          visa = visa
      )
    }
    // Missing visa: use the synthetic defaults constructor.
    val localConstructorRef: Constructor<NotificationFactory.PaidSurveyPayload> =
        this.constructorRef ?: NotificationFactory.PaidSurveyPayload::class.java
            .getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructorRef.newInstance(
        url ?: throw Util.missingProperty("url", "url", reader),
        visa,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: NotificationFactory.PaidSurveyPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("visa")
    nullableStringAdapter.toJson(writer, value.visa)
    writer.endObject()
  }
}
