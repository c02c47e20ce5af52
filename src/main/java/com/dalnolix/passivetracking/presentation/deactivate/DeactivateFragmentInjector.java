/*
 * Contract that performs member injection into a DeactivateFragment.
 */
package com.dalnolix.passivetracking.presentation.deactivate;

public interface DeactivateFragmentInjector {
   void injectDeactivateFragment(DeactivateFragment fragment);
}
