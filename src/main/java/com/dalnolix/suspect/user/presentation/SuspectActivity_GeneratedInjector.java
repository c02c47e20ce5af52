/*
 * Contract for injecting dependencies into a SuspectActivity instance.
 */
package com.dalnolix.suspect.user.presentation;

public interface SuspectActivity_GeneratedInjector {
  void injectActivity(SuspectActivity suspectActivity);
}
