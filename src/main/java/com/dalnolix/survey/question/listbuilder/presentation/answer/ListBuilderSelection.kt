/*
 * Room entity that stores one set of selected items per question, keyed by the question UUID.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ListBuilderSelection(
    @PrimaryKey val questionUuid: String,
    val selectedItemSet: Set<SelectedItem>
)
