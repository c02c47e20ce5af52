/*
 * Converts a DailyWeightedResultsEntity into the Success state for the weighted results screen.
 * map builds the header info from the survey date and total, turns the sections into a
 * key-to-header map of selection choices, and delegates to buildQuestions. For every question,
 * buildQuestions produces a list of option results for each section key. Options in the default
 * section carry a single percentage. Options in any other section also carry the default section's
 * percentage plus one group per column of that section. Most missing data is logged with Timber
 * and then thrown as IllegalStateException, but a missing column value falls back to 0.
 */
package com.dalnolix.daily.presentation.results.weighted

import com.dalnolix.app.extensions.formatPercent
import com.dalnolix.app.presentation.DateTextFormatter
import com.dalnolix.daily.domain.DailyWeightedResultsEntity
import com.dalnolix.daily.domain.SectionEntity
import com.dalnolix.daily.presentation.results.QuestionResults
import timber.log.Timber
import java.text.NumberFormat

/**
 * A single percentFormat instance is shared by every percentage text this mapper produces.
 */
class WeightedResultsMapper(
    private val dateFormatter: DateTextFormatter,
    private val percentFormat: NumberFormat,
) {
    /**
     * survey.date must be non-null, since the !! throws otherwise; errors thrown from
     * buildQuestions also propagate out of map uncaught.
     */
    fun map(
        weightedResults: DailyWeightedResultsEntity,
        panelName: String,
        userSelection: Map<String, String>,
    ): WeightedResultsState.Success {
        val defaultSection = weightedResults.defaultSection

        val infoAboutResults: WeightedResultsState.Success.InfoAboutResults =
            WeightedResultsState.Success.InfoAboutResults(
                total = weightedResults.total,
                panelName = panelName,
                date = dateFormatter.formatDate(weightedResults.survey.date!!),
            )

        // mutableMapOf preserves insertion order, so the choices follow the order of the sections;
        // if two sections share a key, the later header overwrites the earlier one.
        val selectionOptions = mutableMapOf<String, String>()
        weightedResults.sections.onEach { selectionOptions[it.key] = it.header }

        val questions =
            buildQuestions(
                entity = weightedResults,
                sectionEntities = weightedResults.sections,
                userSelection = userSelection,
            )

        return WeightedResultsState.Success(
            defaultSection = defaultSection,
            questions = questions,
            selectionOptions = selectionOptions,
            infoAboutResults = infoAboutResults,
        )
    }

    private fun buildQuestions(
        entity: DailyWeightedResultsEntity,
        sectionEntities: List<SectionEntity>,
        userSelection: Map<String, String>,
    ): List<QuestionResults> {
        // associate keeps the last entry for a duplicated section key, and each list holds one
        // result per option in the question's option order.
        return entity.results.questions.map { questionEntity ->

            val data =
                sectionEntities.associate { sectionEntity ->
                    sectionEntity.key to
                        questionEntity.options.map { optionEntity ->
                            // check if its filtered option
                            if (sectionEntity.key != entity.defaultSection) {
                                // The headline percentage of a filtered option is looked up by key
                                // in the default section, not in the section being built.
                                val filteredOption =
                                    optionEntity.sections.firstOrNull { it.key == entity.defaultSection } ?: run {
                                        Timber.e("Failed to find section with key ${entity.defaultSection}")
                                        error("Failed to find section with key ${entity.defaultSection}")
                                    }
                                // The first data value is a whole percentage, so 45 becomes
                                // percentage 0.45f.
                                val percent =
                                    filteredOption.data.firstOrNull() ?: run {
                                        Timber.e("Failed to find data in section with key ${entity.defaultSection}")
                                        error("Failed to find data in section with key ${entity.defaultSection}")
                                    }
                                // Here sections are indexed by sectionEntity.position, whereas the
                                // key lookup above uses entity.defaultSection. Column positions
                                // are 1-based, so a column at position 3 reads data[2].
                                val columns =
                                    sectionEntity.columns.map { columnEntity ->
                                        val value =
                                            optionEntity
                                                .sections
                                                .getOrNull(sectionEntity.position)
                                                ?.data
                                                ?.getOrNull(columnEntity.position - 1)
                                                ?: run {
                                                    Timber.e(
                                                        "Failed to find data for column at position " +
                                                            "${columnEntity.position - 1} in section at " +
                                                            "position ${sectionEntity.position}",
                                                    )
                                                    // A missing column value gives a zero-width bar
                                                    // instead of aborting the whole mapping.
                                                    0
                                                }

                                        QuestionResults.Option.FilteredOption.Group(
                                            barColor = columnEntity.color,
                                            percentage = value / 100f,
                                            percentageText = value.formatPercent(percentFormat),
                                            label = columnEntity.label,
                                        )
                                    }
                                // The isSelected test is equivalent to
                                // userSelection[questionEntity.uuid] == optionEntity.uuid.
                                QuestionResults.Option.FilteredOption(
                                    percentage = percent / 100f,
                                    percentageText = percent.formatPercent(percentFormat),
                                    text = optionEntity.label,
                                    groups = columns,
                                    isSelected = userSelection.any { it.key == questionEntity.uuid && it.value == optionEntity.uuid },
                                )
                            } else {
                                // A missing section is only logged here; it becomes null and then
                                // hits the error thrown below, so both cases end in an exception.
                                val sectionVote =
                                    optionEntity
                                        .sections
                                        .getOrNull(sectionEntity.position)
                                        ?: run {
                                            Timber.e("Failed to find section at position ${sectionEntity.position}")
                                            null
                                        }
                                val dataEntry =
                                    sectionVote
                                        ?.data
                                        ?.firstOrNull()
                                        ?: run {
                                            val position = sectionEntity.position
                                            Timber.e(
                                                "Failed to find data in section at position $position",
                                            )
                                            error("Failed to find data for section at position $position")
                                        }
                                QuestionResults.Option.NonFilteredOption(
                                    percentage = dataEntry / 100f,
                                    percentageText = dataEntry.formatPercent(percentFormat),
                                    text = optionEntity.label,
                                    isSelected = userSelection.any { it.key == questionEntity.uuid && it.value == optionEntity.uuid },
                                )
                            }
                        }
                }
            QuestionResults(
                questionText = questionEntity.label,
                results =
                    QuestionResults.Votes.WeightedVotes(
                        votes = data,
                    ),
            )
        }
    }
}
