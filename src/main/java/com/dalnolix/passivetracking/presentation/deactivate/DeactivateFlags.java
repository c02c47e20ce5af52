/*
 * Feature switch whose isEnabled check always returns true.
 */
package com.dalnolix.passivetracking.presentation.deactivate;

public abstract class DeactivateFlags {
   public static boolean isEnabled() {
      return true;
   }
}
