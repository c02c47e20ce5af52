/*
 * isEnabled returns true unconditionally and reads nothing.
 */
package com.dalnolix.flash.survey;

public abstract class SurveyFeatureGate {
  static public boolean isEnabled() {
    return true;
  }
}
