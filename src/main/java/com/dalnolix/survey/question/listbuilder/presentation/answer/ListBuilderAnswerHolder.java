/*
 * Holds one shared instance; the private constructor stops any other being created.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer;

public final class ListBuilderAnswerHolder {
    private ListBuilderAnswerHolder() {
    }

    public static final ListBuilderAnswerHolder instance = new ListBuilderAnswerHolder();
}
