/*
 * Maps ConsentLink to and from a JSON object holding the string keys key, label and link. Decoding
 * fills three nullable locals in whatever order the names arrive, skips unknown names, and then
 * requires all three before constructing the model. Encoding writes them back in list order. One
 * String adapter covers every field.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.dalnolix.onboarding.data.model.RegistrationFlowResponse.Scenario.Step.Intro.ConsentLink

public class RegistrationFlowResponse_Scenario_Step_Intro_ConsentLinkJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConsentLink>() {
  public override fun toString(): String = buildString(78) {
      append("GeneratedJsonAdapter(").append("RegistrationFlowResponse.Scenario.Step.Intro.ConsentLink").append(')') }

  /**
   * selectName turns these names into 0, 1 and 2 for the branches below, and a name outside the
   * list yields -1.
   */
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
        // A key that is present with a null value throws at once, while a repeated key keeps the
        // last value read.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        2 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key is reported only after endObject, so the reader has already consumed the
    // entire object.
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
