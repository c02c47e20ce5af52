/*
 * Feature switch whose isEnabled check is hard-coded to return true.
 */
package com.dalnolix.paidSurvey.presentation.survey;

public abstract class HiltSurveyFlags {
   public static boolean isEnabled() {
      return true;
   }
}
