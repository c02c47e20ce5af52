package com.dalnolix.flash.survey;

import com.dalnolix.app.JsonConfigLoader;

/**
 * Sets injected members on the survey fragment.
 */
public abstract class SurveyBinder {
  /**
   * Plain field assignment that overwrites any earlier loader and accepts null.
   */
  public static void injectJsonConfigLoader(SurveyFragment surveyFragment, JsonConfigLoader jsonConfigLoader) {
    surveyFragment.lottieTintableCompose = jsonConfigLoader;
  }
}
