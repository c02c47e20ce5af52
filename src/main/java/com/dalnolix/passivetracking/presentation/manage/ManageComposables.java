/*
 * Wraps the ImageContent singleton in a composable lambda once, at class load, and getContent
 * returns that shared lambda.
 */
package com.dalnolix.passivetracking.presentation.manage;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ManageComposables {
  public static final ManageComposables INSTANCE = new ManageComposables();

  public static Function2 imageLambda =
      ComposableLambdaKt.composableLambdaInstance(
          -1836905607, false, ImageContent.INSTANCE);

  public final Function2 getContent() {
    return imageLambda;
  }
}
