/*
 * Serialises RegistrationFlow's ConsentLink as a JSON object whose key, label and link entries are
 * all required strings. fromJson reads the object in one pass, placing values by option index,
 * discarding unknown names and throwing if any entry is null or absent. toJson writes key, label
 * and link in that order through one shared String adapter.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.dalnolix.onboarding.data.model.RegistrationFlow.Scenario.Step.Intro.ConsentLink

public class RegistrationFlow_Scenario_Step_Intro_ConsentLinkJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConsentLink>() {
  /**
   * Capacity 70 equals 21 prefix characters, 48 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("RegistrationFlow.Scenario.Step.Intro.ConsentLink").append(')')
      }

  private val options: JsonReader.Options = JsonReader.Options.of("key", "label", "link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  public override fun fromJson(reader: JsonReader): ConsentLink {
    var key: String? = null
    var label: String? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        2 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next name; for
          // example, a nested object under an extra key is passed over whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing entries surface here rather than in the loop; for example, {"key":"k","label":"l"}
    // throws missingProperty for link.
    return ConsentLink(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ConsentLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }
}
