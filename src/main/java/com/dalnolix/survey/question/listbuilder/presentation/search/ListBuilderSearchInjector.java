/*
 * Contract for injecting dependencies into a ListBuilderSearchActivity instance.
 */
package com.dalnolix.survey.question.listbuilder.presentation.search;

public interface ListBuilderSearchInjector {
  void injectActivity(ListBuilderSearchActivity listBuilderSearchActivity);
}
