/*
 * Converts DailyWeightedResultsEntity to and from a JSON object with the keys default_section,
 * total, results, sections and survey, handing each value to an adapter taken from the Moshi
 * instance. fromJson gathers each field into a nullable local and records in a bit mask whether
 * default_section was read. If default_section is absent, it builds the entity through a cached
 * reflective constructor so the class supplies that value. Unknown keys are skipped; a JSON null,
 * or any other missing key, throws.
 */
package com.dalnolix.daily.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DailyWeightedResultsEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DailyWeightedResultsEntity>() {
  /**
   * The position of each name here is the branch number in fromJson's when, so reordering these
   * strings means reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("default_section", "total",
      "results", "sections", "survey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "defaultSection")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "total")

  private val resultsEntityAdapter: JsonAdapter<ResultsEntity> =
      moshi.adapter(ResultsEntity::class.java, emptySet(), "results")

  private val listOfSectionEntityAdapter: JsonAdapter<List<SectionEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SectionEntity::class.java),
      emptySet(), "sections")

  private val surveyEntityAdapter: JsonAdapter<SurveyEntity> =
      moshi.adapter(SurveyEntity::class.java, emptySet(), "survey")

  /**
   * Holds the defaults constructor after its first reflective lookup so later reads skip
   * getDeclaredConstructor; volatile makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<DailyWeightedResultsEntity>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("DailyWeightedResultsEntity").append(')') }

  override fun fromJson(reader: JsonReader): DailyWeightedResultsEntity {
    var defaultSection: String? = null
    var total: Long? = null
    var results: ResultsEntity? = null
    var sections: List<SectionEntity>? = null
    var survey: SurveyEntity? = null
    // All bits start set, meaning every defaultable parameter is absent; bit 0 stands for
    // defaultSection and is cleared only after a non-null default_section is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          defaultSection = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultSection", "default_section", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> total = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
        2 -> results = resultsEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "results", reader)
        3 -> sections = listOfSectionEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections",
            "sections", reader)
        4 -> survey = surveyEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("survey",
            "survey", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffffe exactly when bit 0 was cleared, which is also what makes the cast to
    // String below hold; if default_section never appeared, mask0 stays -1 and the reflective path
    // runs.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DailyWeightedResultsEntity(
          defaultSection = defaultSection as String,
          total = total ?: throw Util.missingProperty("total", "total", reader),
          results = results ?: throw Util.missingProperty("results", "results", reader),
          sections = sections ?: throw Util.missingProperty("sections", "sections", reader),
          survey = survey ?: throw Util.missingProperty("survey", "survey", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          DailyWeightedResultsEntity::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaPrimitiveType, ResultsEntity::class.java, List::class.java,
          SurveyEntity::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells this constructor which parameters take their declared defaults: with mask0
      // of -1, bit 0 is set, so the null defaultSection passed here is ignored; the marker
      // argument is passed as null.
      return localConstructor.newInstance(
          /* defaultSection = */ defaultSection,
          /* total = */ total ?: throw Util.missingProperty("total", "total", reader),
          /* results = */ results ?: throw Util.missingProperty("results", "results", reader),
          /* sections = */ sections ?: throw Util.missingProperty("sections", "sections", reader),
          /* survey = */ survey ?: throw Util.missingProperty("survey", "survey", reader),
          /* mask1 = */ mask0,
          /* mask2 = */ null
      )
    }
  }

  /**
   * Writes all five keys on every call, in a fixed order; a null entity throws instead of
   * producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: DailyWeightedResultsEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default_section")
    stringAdapter.toJson(writer, value_.defaultSection)
    writer.name("total")
    longAdapter.toJson(writer, value_.total)
    writer.name("results")
    resultsEntityAdapter.toJson(writer, value_.results)
    writer.name("sections")
    listOfSectionEntityAdapter.toJson(writer, value_.sections)
    writer.name("survey")
    surveyEntityAdapter.toJson(writer, value_.survey)
    writer.endObject()
  }
}
