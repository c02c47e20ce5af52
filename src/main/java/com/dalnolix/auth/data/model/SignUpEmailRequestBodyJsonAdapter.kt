/*
 * Converts SignUpEmailRequestBody to and from JSON with the keys email, password and agreed_to,
 * reading the last through the TermsAndConditionsAgreement adapter. email and password are
 * required. agreed_to may be absent, in which case a bit mask tells the class's default-argument
 * constructor to supply the default; that constructor is found by reflection and cached. Writing
 * always emits all three keys.
 */
package com.dalnolix.auth.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class SignUpEmailRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignUpEmailRequestBody>() {
  private val options: Options = Options.of("email", "password", "agreed_to")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "email"
  )

  private val termsAndConditionsAgreementAdapter: JsonAdapter<TermsAndConditionsAgreement> =
    moshi.adapter(
    TermsAndConditionsAgreement::class.java,
    emptySet(),
    "agreement"
  )

  /**
   * Holds the cached reflective constructor; it is volatile so other threads see it once set, and
   * a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SignUpEmailRequestBody>? = null

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("SignUpEmailRequestBody").append(')')
  }

  override fun fromJson(reader: JsonReader): SignUpEmailRequestBody {
    var email: String? = null
    var password: String? = null
    var agreement: TermsAndConditionsAgreement? = null
    // With every bit set, every defaulted parameter still uses its default; bit 2 (value 4) stands
    // for agreement, the third parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> email =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
              "email", reader)
        1 -> password =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
              "password", reader)
        2 -> {
          agreement =
            termsAndConditionsAgreementAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agreement",
              "agreed_to", reader)
          // Clear the bit of the defaulted "agreement" parameter.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of exactly 0xfffffffb means agreed_to was read, so the plain constructor gets all
    // three values and the cast cannot fail.
    if (mask0 == 0xfffffffb.toInt()) {
      return SignUpEmailRequestBody(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        agreement = agreement as TermsAndConditionsAgreement
      )
    }
    // Otherwise mask0 is still -1 and agreement is null. This constructor takes the three fields,
    // the int mask and a marker, so Kotlin fills in TermsAndConditionsAgreement(true).
    val localConstructor: Constructor<SignUpEmailRequestBody> = this.constructorRef ?:
        SignUpEmailRequestBody::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, TermsAndConditionsAgreement::class.java,
        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // The trailing null fills the marker slot; a missing email or password still throws before the
    // constructor runs.
    return localConstructor.newInstance(
      email ?: throw Util.missingProperty("email", "email", reader),
      password ?: throw Util.missingProperty("password", "password", reader),
      agreement,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: SignUpEmailRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("agreed_to")
    termsAndConditionsAgreementAdapter.toJson(writer, value.agreement)
    writer.endObject()
  }
}
