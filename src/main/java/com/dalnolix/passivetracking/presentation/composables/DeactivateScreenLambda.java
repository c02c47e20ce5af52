/*
 * Captures every argument of one titled-screen call, callbacks and Compose flag ints included, so
 * Compose can rerun that screen on recomposition. The constructor stores each value in a final
 * field. invoke passes them back unchanged to TitledScreenKt.recomposeTitledScreen, together with
 * the Composer and int that Compose supplies.
 */
package com.dalnolix.passivetracking.presentation.composables;

import androidx.compose.runtime.Composer;

import com.dalnolix.passivetracking.presentation.onboarding.OnboardingState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeactivateScreenLambda implements Function2 {
   /**
    * Screen state and texts are fixed at construction, so a changed title needs a new instance.
    */
   public final OnboardingState onboardingState;
   public final String title;
   public final String subtitle;
   public final String primaryText;
   public final String secondaryText;
   public final String tertiaryText;
   public final Function2 topBarContent;
   public final Function2 textContent;
   public final Function2 bottomContent;
   public final Function0 onPrimaryClick;
   public final Function0 onSecondaryClick;
   public final Function0 onTertiaryClick;
   public final Function0 onCloseClick;
   public final Function0 onBackClick;
   /**
    * The three flag ints are never read here; they are forwarded as-is, so the recomposed call
    * sees the same changed and default bits as the original call.
    */
   public final int changedFlags;
   public final int changedFlags1;
   public final int defaultFlags;

   public DeactivateScreenLambda(OnboardingState onboardingState, String title, String subtitle, String primaryText, String secondaryText, String tertiaryText, Function2 topBarContent, Function2 textContent, Function2 bottomContent, Function0 onPrimaryClick, Function0 onSecondaryClick, Function0 onTertiaryClick, Function0 onCloseClick, Function0 onBackClick, int changedFlags, int changedFlags1, int defaultFlags) {
      this.onboardingState = onboardingState;
      this.title = title;
      this.subtitle = subtitle;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.tertiaryText = tertiaryText;
      this.topBarContent = topBarContent;
      this.textContent = textContent;
      this.bottomContent = bottomContent;
      this.onPrimaryClick = onPrimaryClick;
      this.onSecondaryClick = onSecondaryClick;
      this.onTertiaryClick = onTertiaryClick;
      this.onCloseClick = onCloseClick;
      this.onBackClick = onBackClick;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
      this.defaultFlags = defaultFlags;
   }

   // Recomposes the titled screen with the captured arguments.
   @Override
   public final Object invoke(Object p1, Object p2) {
      // The second argument must be an Integer for this cast to succeed.
      return TitledScreenKt.recomposeTitledScreen(this.onboardingState, this.title, this.subtitle, this.primaryText, this.secondaryText, this.tertiaryText, this.topBarContent, this.textContent, this.bottomContent, this.onPrimaryClick, this.onSecondaryClick, this.onTertiaryClick, this.onCloseClick, this.onBackClick, this.changedFlags, this.changedFlags1, this.defaultFlags, (Composer)p1, (Integer)p2);
   }
}
