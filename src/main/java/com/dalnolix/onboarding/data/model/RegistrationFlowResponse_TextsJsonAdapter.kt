/*
 * Maps a JSON object of UI strings to RegistrationFlowResponse.Texts and back with Moshi. All
 * seventeen keys hold strings: thirteen are required and non-null, while the four find_out_more
 * keys may be absent or null. fromJson collects each value into a nullable local as the keys
 * arrive, in any order. Only after the object closes does it check the required ones and call the
 * constructor. toJson writes all seventeen keys in table order, and both directions share the two
 * delegate adapters created once from the Moshi instance.
 */
package com.dalnolix.onboarding.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class RegistrationFlowResponse_TextsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationFlowResponse.Texts>() {
  /**
   * The indices follow this list: 0 is default_error, 12 to 15 are the optional find_out_more keys
   * and 16 is back_button. The when branches in fromJson rely on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("default_error",
      "login_button", "register_button", "change_button", "country_selector_header",
      "tutorial_page_1_title", "tutorial_page_2_title", "tutorial_page_3_title", "search",
      "done_button", "points_balance", "try_again_button", "find_out_more_header",
      "find_out_more_para1", "find_out_more_para2", "find_out_more_para3", "back_button")

  /**
   * One adapter serves all thirteen required string properties, and the callers do the null checks
   * rather than the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "defaultError")

  /**
   * Used only for the four find_out_more properties, whose nulls are kept rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "findOutMoreHeader")

  /**
   * 52 = 21 characters of prefix + 30 for "RegistrationFlowResponse.Texts" + 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RegistrationFlowResponse.Texts").append(')')
    }

  override fun fromJson(reader: JsonReader): RegistrationFlowResponse.Texts {
    reader.beginObject()
    // Every local starts as null. After the loop, null means the key never appeared or, for the
    // four optional keys, was JSON null.
    var defaultError: String? = null
    var loginButton: String? = null
    var registerButton: String? = null
    var changeButton: String? = null
    var countrySelectorHeader: String? = null
    var tutorialPage1Title: String? = null
    var tutorialPage2Title: String? = null
    var tutorialPage3Title: String? = null
    var search: String? = null
    var doneButton: String? = null
    var pointsBalance: String? = null
    var tryAgainButton: String? = null
    var findOutMoreHeader: String? = null
    var findOutMoreParagraph1: String? = null
    var findOutMoreParagraph2: String? = null
    var findOutMoreParagraph3: String? = null
    var backButton: String? = null
    while (reader.hasNext()) {
      // selectName matches the key against the prepared table and returns its index, or -1 for
      // names not listed.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader on the next key, so extra keys
          // in the input never fail the parse.
          reader.skipValue()
        }
        // A key that is present but JSON null fails immediately, with an error naming both the
        // Kotlin property and the JSON key. A key given twice keeps its last value.
        0 -> defaultError = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("defaultError", "default_error", reader)
        1 -> loginButton = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("loginButton", "login_button", reader)
        2 -> registerButton = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("registerButton", "register_button", reader)
        3 -> changeButton = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("changeButton", "change_button", reader)
        // The property name in the error text is countrySelector_header, which matches the
        // constructor parameter used below rather than the local's name.
        4 -> countrySelectorHeader = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("countrySelector_header", "country_selector_header", reader)
        5 -> tutorialPage1Title = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tutorialPage1Title", "tutorial_page_1_title", reader)
        6 -> tutorialPage2Title = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tutorialPage2Title", "tutorial_page_2_title", reader)
        7 -> tutorialPage3Title = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tutorialPage3Title", "tutorial_page_3_title", reader)
        8 -> search = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("search", "search",
            reader)
        9 -> doneButton = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("doneButton", "done_button", reader)
        10 -> pointsBalance = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pointsBalance", "points_balance", reader)
        11 -> tryAgainButton = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tryAgainButton", "try_again_button", reader)
        // Branches 12 to 15 take the value as it is, so a JSON null and an absent key both end as
        // null.
        12 -> findOutMoreHeader = nullableStringAdapter.fromJson(reader)
        13 -> findOutMoreParagraph1 = nullableStringAdapter.fromJson(reader)
        14 -> findOutMoreParagraph2 = nullableStringAdapter.fromJson(reader)
        15 -> findOutMoreParagraph3 = nullableStringAdapter.fromJson(reader)
        16 -> backButton = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("backButton", "back_button", reader)
      }
    }
    // endObject runs before the required-field checks, so a missing key is reported only after the
    // whole object has been consumed.
    reader.endObject()
    // Arguments are evaluated top to bottom. If both default_error and back_button are missing,
    // the thrown error names default_error.
    return RegistrationFlowResponse.Texts(
        defaultError = defaultError ?: throw Util.missingProperty("defaultError", "default_error",
            reader),
        loginButton = loginButton ?: throw Util.missingProperty("loginButton", "login_button",
            reader),
        registerButton = registerButton ?: throw Util.missingProperty("registerButton",
            "register_button", reader),
        changeButton = changeButton ?: throw Util.missingProperty("changeButton", "change_button",
            reader),
        countrySelector_header = countrySelectorHeader ?: throw
            Util.missingProperty("countrySelector_header", "country_selector_header", reader),
        tutorialPage1Title = tutorialPage1Title ?: throw
            Util.missingProperty("tutorialPage1Title", "tutorial_page_1_title", reader),
        tutorialPage2Title = tutorialPage2Title ?: throw
            Util.missingProperty("tutorialPage2Title", "tutorial_page_2_title", reader),
        tutorialPage3Title = tutorialPage3Title ?: throw
            Util.missingProperty("tutorialPage3Title", "tutorial_page_3_title", reader),
        search = search ?: throw Util.missingProperty("search", "search", reader),
        doneButton = doneButton ?: throw Util.missingProperty("doneButton", "done_button", reader),
        pointsBalance = pointsBalance ?: throw Util.missingProperty("pointsBalance",
            "points_balance", reader),
        tryAgainButton = tryAgainButton ?: throw Util.missingProperty("tryAgainButton",
            "try_again_button", reader),
        findOutMoreHeader = findOutMoreHeader,
        findOutMoreParagraph1 = findOutMoreParagraph1,
        findOutMoreParagraph2 = findOutMoreParagraph2,
        findOutMoreParagraph3 = findOutMoreParagraph3,
        backButton = backButton ?: throw Util.missingProperty("backButton", "back_button", reader)
    )
  }

  /**
   * Emits the keys in the same order as the options table, each through the adapter that matches
   * its nullability. A null value_ is rejected before anything is written.
   */
  override fun toJson(writer: JsonWriter, value_: RegistrationFlowResponse.Texts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default_error")
    stringAdapter.toJson(writer, value_.defaultError)
    writer.name("login_button")
    stringAdapter.toJson(writer, value_.loginButton)
    writer.name("register_button")
    stringAdapter.toJson(writer, value_.registerButton)
    writer.name("change_button")
    stringAdapter.toJson(writer, value_.changeButton)
    writer.name("country_selector_header")
    stringAdapter.toJson(writer, value_.countrySelector_header)
    writer.name("tutorial_page_1_title")
    stringAdapter.toJson(writer, value_.tutorialPage1Title)
    writer.name("tutorial_page_2_title")
    stringAdapter.toJson(writer, value_.tutorialPage2Title)
    writer.name("tutorial_page_3_title")
    stringAdapter.toJson(writer, value_.tutorialPage3Title)
    writer.name("search")
    stringAdapter.toJson(writer, value_.search)
    writer.name("done_button")
    stringAdapter.toJson(writer, value_.doneButton)
    writer.name("points_balance")
    stringAdapter.toJson(writer, value_.pointsBalance)
    writer.name("try_again_button")
    stringAdapter.toJson(writer, value_.tryAgainButton)
    // Optional properties are still written by name when they are null. Whether the null pair
    // appears in the output depends on the writer's null-serialization setting.
    writer.name("find_out_more_header")
    nullableStringAdapter.toJson(writer, value_.findOutMoreHeader)
    writer.name("find_out_more_para1")
    nullableStringAdapter.toJson(writer, value_.findOutMoreParagraph1)
    writer.name("find_out_more_para2")
    nullableStringAdapter.toJson(writer, value_.findOutMoreParagraph2)
    writer.name("find_out_more_para3")
    nullableStringAdapter.toJson(writer, value_.findOutMoreParagraph3)
    writer.name("back_button")
    stringAdapter.toJson(writer, value_.backButton)
    // The keys written here are the same ones fromJson accepts, so this output parses back through
    // the same adapter.
    writer.endObject()
  }
}
