/*
 * Contract for injecting dependencies into a SuspectFragment instance.
 */
package com.dalnolix.suspect.user.presentation;

public interface SuspectFragment_GeneratedInjector {
  void injectFragment(SuspectFragment suspectFragment);
}
