/*
 * Converts UserResponse to and from JSON, mapping the "id" key to memberId and sharing one adapter
 * per value type. Reading fills locals plus a bit mask that records which of the four defaulted
 * fields appeared. After the object ends, the mask selects either the plain constructor or
 * Kotlin's defaults constructor, which is found by reflection and cached in constructorRef.
 * Writing emits the six keys in a fixed order.
 */
package com.dalnolix.auth.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantNullableReturnType")
class UserResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid",
      "avatar",
      "timestamp",
      "id",
      "panelist_id",
      "person_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableAvatarAdapter: JsonAdapter<Avatar?> = moshi.adapter(Avatar::class.java,
      emptySet(), "avatar")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  // Cached defaults constructor, looked up on first use
  @Volatile
  private var constructorRef: Constructor<UserResponse>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UserResponse").append(')') }

  override fun fromJson(reader: JsonReader): UserResponse {
    var uuid: String? = null
    var avatar: Avatar? = null
    var timestamp: Long? = 0L
    var memberId: Long? = 0L
    var panelistId: Long? = 0L
    var personId: String? = null
    // Starts with every bit set; bits 2 to 5 stand for timestamp, memberId, panelistId and
    // personId, and each is cleared when its key is read, so a set bit means use the default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // uuid has no default, so a null value throws here and an absent key throws
        // missingProperty when the object is built.
        0 -> uuid = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        // A missing or null avatar leaves null, since avatar is nullable and has no mask bit.
        1 -> avatar = nullableAvatarAdapter.fromJson(reader)
        2 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          memberId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberId", "id",
      reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          panelistId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("panelistId",
              "panelist_id", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          personId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personId",
              "person_id", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc3 is all bits set except bits 2 to 5, meaning all four defaulted keys were present;
    // no default is needed, and personId is known to be non-null.
    if (mask == 0xffffffc3.toInt()) {
      return UserResponse(
          uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          avatar = avatar,
          timestamp = timestamp!!,
          memberId = memberId!!,
          panelistId = panelistId!!,
          personId = personId as String
      )
    } else {
      // Example: JSON with only uuid and timestamp leaves mask 0xfffffffb, so bits 3 to 5 stay set
      // and the defaults constructor gives memberId 0, panelistId 0 and personId "UNDEFINED" in
      // place of the passed zeros and null. The lookup is cached, but concurrent callers may each
      // perform it once.
      val localConstructor: Constructor<UserResponse> = this.constructorRef
          ?: UserResponse::class.java.getDeclaredConstructor(String::class.java,
          Avatar::class.java,
          Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          avatar,
          timestamp,
          memberId,
          panelistId,
          personId,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("avatar")
    nullableAvatarAdapter.toJson(writer, value_.avatar)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("id")
    longAdapter.toJson(writer, value_.memberId)
    writer.name("panelist_id")
    longAdapter.toJson(writer, value_.panelistId)
    writer.name("person_id")
    stringAdapter.toJson(writer, value_.personId)
    writer.endObject()
  }
}
