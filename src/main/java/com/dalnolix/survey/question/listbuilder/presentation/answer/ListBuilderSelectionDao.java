package com.dalnolix.survey.question.listbuilder.presentation.answer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room stores one selected-item set per question, keyed by questionUuid.
 */
public interface ListBuilderSelectionDao {
    Object insert(ListBuilderSelection answer, Continuation<? super Unit> continuation);

    Object delete(String questionUuid, Continuation<? super Unit> continuation);

    /**
     * Unlike insert and delete, this takes no continuation and does not suspend.
     */
    Flow get(String questionUuid);
}
