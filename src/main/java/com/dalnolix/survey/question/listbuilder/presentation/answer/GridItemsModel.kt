/*
 * Pairs the suggested and the selected grid items as one value.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

data class GridItemsModel(
    val suggested: List<GridItem>,
    val selected: List<GridItem>,
)
